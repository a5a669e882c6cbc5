// Stand-in for the engine's screen orientation option.
package org.anddev.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum b {
	LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	/** The matching requested orientation of an activity. */
	public final int a;

	b(final int pRequestedOrientation) {
		this.a = pRequestedOrientation;
	}
}
