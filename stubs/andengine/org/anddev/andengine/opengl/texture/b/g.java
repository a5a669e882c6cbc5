// Stand-in for the engine's tiled texture region: an image cut into equal tiles, flippable.
package org.anddev.andengine.opengl.texture.b;

public class g extends b {

	private final int columns;
	private final int rows;
	private boolean flippedHorizontal;

	public g(final String pName, final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pName, pWidth, pHeight);
		this.columns = pColumns;
		this.rows = pRows;
	}

	/** Width of one tile. */
	public int l() {
		return this.b() / this.columns;
	}

	/** Height of one tile. */
	public int m() {
		return this.c() / this.rows;
	}

	/** Flips the image horizontally. */
	public void a(final boolean pFlippedHorizontal) {
		this.flippedHorizontal = pFlippedHorizontal;
	}

	/** Whether the image is flipped horizontally. */
	public boolean h() {
		return this.flippedHorizontal;
	}
}
