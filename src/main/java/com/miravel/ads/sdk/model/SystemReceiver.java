/*
 * Waits for package installs of apps queued through regApps. On a package-added broadcast it
 * removes the first queued entry with that package name, stamps its install start, install end and
 * active start times, passes the ad to the active app monitor and records an install track; it
 * unregisters itself once the queue is empty.
 */
package com.miravel.ads.sdk.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miravel.ads.sdk.res.TrackType;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.vo.InstallAppVO;

import java.util.ArrayList;

public class SystemReceiver extends BroadcastReceiver {

	private ArrayList<InstallAppVO> apps = null;

	public SystemReceiver() {
		apps = new ArrayList<InstallAppVO>();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			try {
				// Data such as package:com.example.app splits on the colon to com.example.app;
				// missing data throws and is logged below.
				String pkg = intent.getDataString().split(":")[1];
				int size = apps.size();
				for (int i = 0; i < size; i++) {
					InstallAppVO appvo = apps.get(i);
					if (pkg.equals(appvo.packageName)) {
						apps.remove(i);
						appvo.vo.installStartTime = appvo.instTime;
						appvo.vo.installEndTime = System.currentTimeMillis();
						appvo.vo.activeStartTime = System.currentTimeMillis();
						MVModel.getInstance().getActiveAppHandler()
								.regApps(appvo.vo);
						MVModel
								.getInstance()
								.getTrackManager()
								.RegisterTrack(appvo.vo,
										TrackType.INSTALL_APP);
						if (apps.isEmpty()) {
							context.unregisterReceiver(this);
						}
						break;
					}
				}
			} catch (Exception e) {
				MVLog.e("安装信息处理失败 Error:" + e.getMessage());
			}
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			
		} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
			
		}
	}

	public void regApps(InstallAppVO app) {
		apps.add(app);
	}
}
