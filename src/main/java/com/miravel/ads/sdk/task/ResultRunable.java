/*
 * Delivers one loader result to its listener, reading a HashMap from msg.obj that holds "listener"
 * and, on success, "vo".
 */
package com.miravel.ads.sdk.task;

import android.os.Message;

import com.miravel.ads.sdk.vo.CommonAdVO;

import java.util.HashMap;

class ResultRunable implements Runnable {
	private Message msg = null;

	public ResultRunable(Message msg) {
		this.msg = msg;
	}

	public void run() {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> objMap = (HashMap<String, Object>) msg.obj;
		AsynDataLoader.Listener listener = (AsynDataLoader.Listener) objMap
				.get("listener");

		// what 0 reports failure and what 1 reports success; any other value notifies nobody.
		if (msg.what == 0) {
			// 失败
			listener.onGetDataFailed("Error");
		} else if (msg.what == 1) {
			// 成功
			CommonAdVO vo = (CommonAdVO) objMap.get("vo");
			listener.onGetDataSucceed(vo);
		}
	}
}
