// Stand-in for the engine's colour background: the colour is kept, nothing is drawn.
package org.anddev.andengine.entity.scene.background;

public class c {

	final float red;
	final float green;
	final float blue;

	public c(final float pRed, final float pGreen, final float pBlue) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
	}
}
