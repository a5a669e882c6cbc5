// Stand-in for the engine's changeable text: a text whose string can be set again.
package org.anddev.andengine.entity.b;

public class a extends b {

	public a(final float pX, final org.anddev.andengine.opengl.font.a pFont, final String pText) {
		super(pX, 0, pFont, pText);
	}

	/** Sets the text. */
	public void a(final String pText) {
		this.text = pText;
		this.width = this.font.a(pText);
	}
}
