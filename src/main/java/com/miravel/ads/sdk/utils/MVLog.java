package com.miravel.ads.sdk.utils;

import android.util.Log;

/**
 * SDK 日志，全部写在同一个 tag 下。
 */
public class MVLog {
	private static final String TAG = "MiravelAds";

	public static void d(String msg) {
		// String.valueOf turns a null message into "null", so logging never throws on null.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
