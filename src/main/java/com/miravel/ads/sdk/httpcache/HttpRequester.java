package com.miravel.ads.sdk.httpcache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miravel.ads.sdk.utils.MVLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 带文件缓存的 HTTP 请求：用缓存时先找缓存目录里的文件，没有再联网，并把结果存进去。
 */
public class HttpRequester {

	/**
	 * Static and mutable: switching it changes logging for every caller at once.
	 */
	public static boolean isOpenLog = true;

	public interface Listener {
		public void onGetDataSucceed(byte[] data);
		public void onGetDataFailed(String errorMessage);
	}

	/**
	 * 同步请求，失败返回 null。
	 */
	public static byte[] getSyncData(Context context, String url, boolean useCache) {
		// Every exception is caught. A null result covers network errors, non-200 replies and
		// cache read errors alike.
		try {
			return getData(context, url, useCache);
		} catch (Exception e) {
			log("请求失败:" + url + " Error:" + e);
			return null;
		}
	}

	/**
	 * 在工作线程里请求，结果回到主线程。
	 */
	public static void getAsynData(final Context context, final String url,
			final boolean useCache, final Listener listener) {
		// Created on the main looper, so the listener always runs on the main thread, even when
		// the caller is on another thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final byte[] data = getData(context, url, useCache);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onGetDataSucceed(data);
						}
					});
				} catch (final Exception e) {
					log("请求失败:" + url + " Error:" + e);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onGetDataFailed(e.toString());
						}
					});
				}
			}
		}).start();
	}

	private static byte[] getData(Context context, String url, boolean useCache) throws IOException {
		// The file name is a name-based UUID of the URL's UTF-8 bytes. The same URL, query string
		// included, always maps to the same file.
		File file = new File(context.getCacheDir(), UUID.nameUUIDFromBytes(url.getBytes("UTF-8")).toString());
		// A cached file is returned without contacting the server and has no age limit.
		if (useCache && file.exists()) {
			log("缓存命中:" + url);
			return read(new FileInputStream(file));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// 5 s to connect and 10 s of silence between reads. The read timeout does not cap the
		// total download time.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			int code = conn.getResponseCode();
			// Any code other than 200 fails the request, and nothing is written to the cache.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			byte[] data = read(conn.getInputStream());
			log("请求成功:" + url);
			if (useCache) {
				// 每个线程先写自己的临时文件再改名，读的线程只会看到没有文件或完整的文件
				File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
				FileOutputStream out = new FileOutputStream(tmp);
				out.write(data);
				out.close();
				tmp.renameTo(file);
			}
			return data;
		} finally {
			// Runs on error as well, so the connection is always released.
			conn.disconnect();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 4 KB chunks until end of stream, then closes the stream. On an exception the
		// stream is left open.
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static void log(String msg) {
		if (isOpenLog) {
			MVLog.d(msg);
		}
	}
}
