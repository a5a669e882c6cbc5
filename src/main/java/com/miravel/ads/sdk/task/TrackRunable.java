/*
 * Sends a GET tracking request to each URL in the list, taking one URL from the front per
 * recursive call and logging whether it got a 2xx reply.
 */
package com.miravel.ads.sdk.task;

import com.miravel.ads.sdk.utils.MVLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TrackRunable implements Runnable {
	private ArrayList<String> urls = null;

	public TrackRunable(ArrayList<String> urls) {
		this.urls = urls;
	}

	private void trackUrl() {
		int size = urls.size();
		HttpURLConnection conn = null;
		try {
			if (size != 0) {
				// Removing from the caller's list empties that list as the URLs are sent.
				String url = urls.remove(0);
				URL realUrl = new URL(url);
				conn = (HttpURLConnection) realUrl.openConnection();
				// Only the connect timeout is set, at 2000 ms.
				conn.setConnectTimeout(2000);
				conn.setUseCaches(false);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				int responseCode = conn.getResponseCode();
				// 如果请求结果是成功
				if (responseCode < HttpURLConnection.HTTP_MULT_CHOICE
						&& responseCode >= HttpURLConnection.HTTP_OK) {
					MVLog.d("监测上报:成功");
				} else {
					MVLog.d("监测上报:失败");
				}
				if(urls.size() != 0){
					trackUrl();
				}
				conn.disconnect();
			}
		} catch (Exception e) {
			MVLog.e("监测上报:错误 Error Code=" + e.getMessage());
			if (conn != null) {
				conn.disconnect();
			}
			// After an exception, the remaining URLs are still sent.
			if (urls.size() != 0) {
				trackUrl();
			}
		}
	}

	public void run() {
		trackUrl();
	}
}
