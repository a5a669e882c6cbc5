package com.miravel.ads.sdk.utils;

import android.content.Context;

public class Utils {
	private static Context context = null;

	/**
	 * 保存应用的 Context，供工作线程使用。
	 */
	public static void init(Context context) {
		// Keeps the application context, not the one passed in. getContext returns null until this
		// has run.
		Utils.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 当前时间（毫秒）的字符串形式。
	 */
	public static String getCurrentTime() {
		return String.valueOf(System.currentTimeMillis());
	}
}
