package com.miravel.ads.sdk.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miravel.ads.sdk.httpcache.HttpRequester;
import com.miravel.ads.sdk.utils.Utils;

import java.nio.charset.Charset;

/**
 * 同步联网，在工作线程里调用。
 */
public class NetsTask {

	/**
	 * 请求广告数据，失败返回 null。
	 */
	public static String getAdData(String url) {
		// Ad data is never cached. If Utils.init has not run, the context is null and this returns
		// null.
		byte[] data = HttpRequester.getSyncData(Utils.getContext(), url, false);
		return data == null ? null : new String(data, Charset.forName("UTF-8"));
	}

	/**
	 * 取广告图片（经过缓存），失败返回 null。
	 */
	public static Bitmap getAdresource(String url, Context context) {
		byte[] data = HttpRequester.getSyncData(context, url, true);
		// decodeByteArray returns null for bytes it cannot decode, so a bad image also yields
		// null.
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
