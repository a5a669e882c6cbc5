// Stand-in for the engine's texture source: an image that a texture is made from.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {

	/** Width of the image. */
	int b();

	/** Height of the image. */
	int c();
}
