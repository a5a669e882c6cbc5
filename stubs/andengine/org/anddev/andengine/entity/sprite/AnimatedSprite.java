// Stand-in for the engine's animated sprite: shows one tile of a tiled region at a time, and
// advances the tiles with the engine's clock.
package org.anddev.andengine.entity.sprite;

public class AnimatedSprite extends b {

	/** Told when an animation with a limited number of loops has played them all. */
	public interface IAnimationListener {
		void a(AnimatedSprite pAnimatedSprite);
	}

	private final org.anddev.andengine.opengl.texture.b.g tiledRegion;
	private int tileIndex;
	private boolean animationRunning;
	private long[] frameDurations;
	private int firstTile;
	private int lastTile;
	private int loopsLeft;
	private IAnimationListener listener;
	private long frameMillis;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final org.anddev.andengine.opengl.texture.b.g pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.tiledRegion = pTiledTextureRegion;
	}

	/** Its tiled region. */
	public org.anddev.andengine.opengl.texture.b.g O() {
		return this.tiledRegion;
	}

	/** The tile shown. */
	public int P() {
		return this.tileIndex;
	}

	/** Loops the tiles first to last without end, each for its duration in ms. */
	public void a(final long[] pFrameDurations, final int pFirstTile, final int pLastTile) {
		this.a(pFrameDurations, pFirstTile, pLastTile, -1, null);
	}

	/** Plays the tiles first to last as often as the loops say, then tells the listener. */
	public void a(final long[] pFrameDurations, final int pFirstTile, final int pLastTile, final int pLoops,
			final IAnimationListener pListener) {
		this.frameDurations = pFrameDurations;
		this.firstTile = pFirstTile;
		this.lastTile = pLastTile;
		this.loopsLeft = pLoops;
		this.listener = pListener;
		this.tileIndex = pFirstTile;
		this.frameMillis = 0;
		this.animationRunning = true;
	}

	/** Stops the animation on the given tile. */
	public void b(final int pTileIndex) {
		this.animationRunning = false;
		this.tileIndex = pTileIndex;
	}

	@Override
	public void e(final float pSecondsElapsed) {
		if (!this.animationRunning) {
			return;
		}
		this.frameMillis += (long) (pSecondsElapsed * 1000);
		long duration;
		while (this.animationRunning
				&& this.frameMillis >= (duration = this.frameDurations[this.tileIndex - this.firstTile])) {
			this.frameMillis -= duration;
			if (this.tileIndex < this.lastTile) {
				this.tileIndex++;
			} else if (this.loopsLeft < 0 || --this.loopsLeft > 0) {
				this.tileIndex = this.firstTile;
			} else {
				this.animationRunning = false;
				if (this.listener != null) {
					this.listener.a(this);
				}
			}
		}
	}

	@Override
	public String toString() {
		return super.toString() + " tile " + this.tileIndex + (this.j() != 0 ? " rotation " + this.j() : "");
	}
}
