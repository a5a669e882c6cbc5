// Stand-in for the engine's font: a platform typeface at a size, used to measure texts.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a {

	private final Paint paint = new Paint();

	public a(final Typeface pTypeface, final float pSize) {
		this.paint.setTypeface(pTypeface);
		this.paint.setTextSize(pSize);
	}

	/** Width of the text in this font. */
	public float a(final String pText) {
		return this.paint.measureText(pText);
	}

	/** Height of a line. */
	public float a() {
		// Gives the text size, unlike the engine's font, whose line height is ascent plus descent.
		return this.paint.getTextSize();
	}
}
