// Stand-in for the obfuscated 2D engine's collision helper: plain arithmetic on boxes.
package org.anddev.andengine.a;

public final class a {

	private a() {
	}

	/** Whether two axis-aligned rectangles, each given as left, top, right, bottom, overlap. */
	public static boolean a(final float pLeftA, final float pTopA, final float pRightA, final float pBottomA,
			final float pLeftB, final float pTopB, final float pRightB, final float pBottomB) {
		return pLeftA < pRightB && pLeftB < pRightA && pTopA < pBottomB && pTopB < pBottomA;
	}
}
