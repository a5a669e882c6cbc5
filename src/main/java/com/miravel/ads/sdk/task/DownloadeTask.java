package com.miravel.ads.sdk.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.miravel.ads.sdk.httpcache.HttpRequester;
import com.miravel.ads.sdk.model.MVModel;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.vo.CommonAdVO;
import com.miravel.ads.sdk.vo.InstallAppVO;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 下载推广的应用，下载完成后登记安装监听并打开系统安装界面。
 */
public class DownloadeTask {

	/**
	 * Set true when a download starts. It goes false when the worker ends, on success and on
	 * failure alike.
	 */
	private boolean downloading = false;

	public boolean isDownloading() {
		return downloading;
	}

	public void downloadApp(final CommonAdVO vo, final Context context) {
		downloading = true;
		MVLog.d("下载应用:开始 " + vo.ld);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The cache is bypassed, so every call fetches the file anew.
					byte[] data = HttpRequester.getSyncData(context, vo.ld, false);
					if (data == null) {
						MVLog.e("下载应用:失败 " + vo.ld);
						return;
					}
					// Named after the URL's last path segment. A second download with the same
					// name overwrites the first.
					final File file = new File(context.getExternalCacheDir(), Uri.parse(vo.ld).getLastPathSegment());
					FileOutputStream out = new FileOutputStream(file);
					out.write(data);
					out.close();
					MVLog.d("下载应用:完成 " + file);
					// The install runs on the main thread, because it registers a receiver and
					// starts an activity. By then the finally block has already cleared
					// downloading.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							install(vo, context, file);
						}
					});
				} catch (Exception e) {
					MVLog.e("下载应用:错误 Error:" + e.getMessage());
				} finally {
					downloading = false;
				}
			}
		}).start();
	}

	private void install(CommonAdVO vo, Context context, File file) {
		InstallAppVO app = new InstallAppVO();
		app.packageName = vo.pkg;
		app.vo = vo;
		// The time the installer screen is opened, not the time the install finishes.
		app.instTime = System.currentTimeMillis();
		MVModel.getInstance().getSystemReceiver().regApps(app);
		MVModel.getInstance().regSysteamReceiver();
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(it);
	}
}
