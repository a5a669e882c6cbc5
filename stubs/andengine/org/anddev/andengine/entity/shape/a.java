// Stand-in for the engine's rectangular shape, the base of sprites and texts. Nothing is drawn:
// position, size, alpha, visibility and rotation are kept as plain state.
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

public abstract class a {

	private float x;
	private float y;
	protected float width;
	protected float height;
	private float alpha = 1.0f;
	private boolean visible = true;
	private float rotation;

	protected a(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	/** X of the left edge. */
	public float q_() {
		return this.x;
	}

	/** Y of the top edge. */
	public float d() {
		return this.y;
	}

	/** Width. */
	public float o() {
		return this.width;
	}

	/** Height. */
	public float n() {
		return this.height;
	}

	/** Alpha. */
	public float m() {
		return this.alpha;
	}

	/** Sets the alpha. */
	public void f(final float pAlpha) {
		this.alpha = pAlpha;
	}

	/** Sets the position of the top left corner. */
	public void a(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	/** Sets whether it is visible. */
	public void a_(final boolean pVisible) {
		this.visible = pVisible;
	}

	/** Whether it is visible. */
	public boolean k() {
		return this.visible;
	}

	/** Sets the rotation in degrees. */
	public void c(final float pRotation) {
		this.rotation = pRotation;
	}

	/** Rotation in degrees. */
	public float j() {
		return this.rotation;
	}

	/** Whether this collides with the other shape: their boxes overlap. */
	public boolean a(final a pOther) {
		// Rotation is ignored: both boxes are compared unrotated, unlike AndEngine, which checks
		// the rotated corners.
		return org.anddev.andengine.a.a.a(this.x, this.y, this.x + this.width, this.y + this.height,
				pOther.x, pOther.y, pOther.x + pOther.width, pOther.y + pOther.height);
	}

	/** Whether the point lies inside. */
	public boolean b(final float pX, final float pY) {
		// This also ignores rotation.
		return pX >= this.x && pX <= this.x + this.width && pY >= this.y && pY <= this.y + this.height;
	}

	/** Advances by the seconds of one frame. */
	public void e(final float pSecondsElapsed) {
	}

	/** Draw hook; the stand-in has no GL and draws nothing. */
	protected void a(final GL10 pGL) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at (" + (int) this.x + ", " + (int) this.y + ") " + (int) this.width + "x"
				+ (int) this.height + (this.alpha < 1 ? " alpha " + this.alpha : "");
	}
}
