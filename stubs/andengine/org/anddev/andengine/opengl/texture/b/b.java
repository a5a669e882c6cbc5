// Stand-in for the engine's texture region: the size of its image, and the image's name.
package org.anddev.andengine.opengl.texture.b;

public class b {

	private final String name;
	private final int width;
	private final int height;

	public b(final String pName, final int pWidth, final int pHeight) {
		this.name = pName;
		this.width = pWidth;
		this.height = pHeight;
	}

	/** Width of the image. */
	public int b() {
		return this.width;
	}

	/** Height of the image. */
	public int c() {
		return this.height;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
