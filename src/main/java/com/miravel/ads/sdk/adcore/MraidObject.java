package com.miravel.ads.sdk.adcore;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.miravel.ads.sdk.interfaces.IMraidController;

/**
 * 注入网页的 JavaScript 对象（mvmraid）。脚本的调用来自 WebView 的桥线程，
 * 所以转到主线程再交给 controller。
 */
public class MraidObject {
	private IMraidController controller = null;
	/**
	 * Bound to the main looper, so posts reach the main thread whichever thread built this object.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public MraidObject(IMraidController controller) {
		this.controller = controller;
	}

	@JavascriptInterface
	public void appDownload(final String url) {
		// post returns at once. The script never waits for the controller, and the controller's
		// Boolean result is dropped.
		handler.post(new Runnable() {
			@Override
			public void run() {
				controller.appDownload(url);
			}
		});
	}

	@JavascriptInterface
	public void closeAd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				controller.closeAd();
			}
		});
	}

	@JavascriptInterface
	public void openPage(final String url) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				controller.openPage(url);
			}
		});
	}
}
