// Stand-in for the engine's texture source of a drawable resource: reads the image's size.
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;
import android.graphics.BitmapFactory;

public class d implements ITextureSource {

	private final int width;
	private final int height;

	public d(final Context pContext, final int pDrawableResourceID) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID, options);
		this.width = options.outWidth;
		this.height = options.outHeight;
	}

	@Override
	public int b() {
		return this.width;
	}

	@Override
	public int c() {
		return this.height;
	}
}
