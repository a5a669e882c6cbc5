// Stand-in for the engine's touch event, in camera coordinates.
package org.anddev.andengine.input.touch;

public class a {

	private final int action;
	private final float x;
	private final float y;

	public a(final int pAction, final float pX, final float pY) {
		this.action = pAction;
		this.x = pX;
		this.y = pY;
	}

	/** X in the camera. */
	public float b() {
		return this.x;
	}

	/** Y in the camera. */
	public float c() {
		return this.y;
	}

	/** Action: 0 down, 1 up, 2 move. */
	public int e() {
		return this.action;
	}
}
