// Stand-in for the engine's GL state helper. The stand-in engine draws nothing, so these do nothing.
package org.anddev.andengine.opengl.c;

import javax.microedition.khronos.opengles.GL10;

public final class b {

	private b() {
	}

	public static void g(final GL10 pGL) {
	}

	public static void c(final GL10 pGL) {
	}

	public static void j(final GL10 pGL) {
	}
}
