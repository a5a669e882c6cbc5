// Stand-in for the engine's text: a string in a font, sized by that font.
package org.anddev.andengine.entity.b;

public class b extends org.anddev.andengine.entity.shape.a {

	protected final org.anddev.andengine.opengl.font.a font;
	protected String text;

	public b(final float pX, final float pY, final org.anddev.andengine.opengl.font.a pFont, final String pText) {
		super(pX, pY, pFont.a(pText), pFont.a());
		this.font = pFont;
		this.text = pText;
	}

	@Override
	public String toString() {
		return "text \"" + this.text + "\" " + super.toString();
	}
}
