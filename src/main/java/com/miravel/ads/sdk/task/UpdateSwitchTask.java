package com.miravel.ads.sdk.task;

import android.content.Context;

/**
 * MVModel 只创建它，别的什么也不调用。
 */
public class UpdateSwitchTask {

	/**
	 * The context passed in is neither used nor kept.
	 */
	public UpdateSwitchTask(Context context) {
	}
}
