// Stand-in for the engine's sprite: a rectangle showing a texture region.
package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

public class b extends org.anddev.andengine.entity.shape.a {

	private final org.anddev.andengine.opengl.texture.b.b region;

	public b(final float pX, final float pY, final float pWidth, final float pHeight,
			final org.anddev.andengine.opengl.texture.b.b pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		this.region = pTextureRegion;
	}

	public b(final float pX, final float pY, final org.anddev.andengine.opengl.texture.b.b pTextureRegion) {
		this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion);
	}

	/**
	 * Draws nothing, unlike the engine's sprite, which draws its texture region.
	 */
	@Override
	protected void a(final GL10 pGL) {
	}

	@Override
	public String toString() {
		return this.region + " " + super.toString();
	}
}
