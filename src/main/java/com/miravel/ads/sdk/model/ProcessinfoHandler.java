package com.miravel.ads.sdk.model;

import android.content.Context;

/**
 * MVModel 只创建它，别的什么也不调用。
 */
public class ProcessinfoHandler {

	/**
	 * The context passed in is neither used nor kept.
	 */
	public ProcessinfoHandler(Context context) {
	}
}
