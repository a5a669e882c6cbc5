package com.miravel.ads.sdk.model;

import android.content.Context;

import com.miravel.ads.sdk.res.TrackType;
import com.miravel.ads.sdk.task.ProcessInfoTask;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.vo.CommonAdVO;
import com.miravel.ads.sdk.vo.ProcessInfoVO;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches for registered apps to appear among running processes; each app is reported once as
 * active and then dropped from the list.
 */
public class ActiveappMonitor {
	
	Timer timer = null;
	CopyOnWriteArrayList<CommonAdVO> apps = null; 
	
	Context context = null;  
	
	public ActiveappMonitor(Context context) {
		this.context = context;  
		try {
			apps = new CopyOnWriteArrayList<CommonAdVO>(); 
			timer = new Timer(); 
		} catch (Exception e) {
			MVLog.e(e.getMessage());
		}
	}
	
	// Polls running processes and reports registered apps once they are seen active
	private class PollTask extends TimerTask {
		
		@Override
		public void run() {
			// An empty list cancels this task, so polling stops after the last app is reported.
			if (apps.size() != 0) {
				try {
					Boolean isActive = false; 
					for (CommonAdVO vo : apps) {
						for (ProcessInfoVO pInfo : ProcessInfoTask.getProcessInfo(context)) {
							for (String pInfoName : pInfo.pkg) {
								if (vo.pkg.equals(pInfoName)) {
									vo.activeEndTime = System.currentTimeMillis(); 
									MVModel.getInstance().getTrackManager().RegisterTrack(vo, TrackType.ACTIVE_APP); 
									// The loops end right after this removal, so a poll reports at
									// most one app.
									apps.remove(vo); 
									isActive = true; 
									break; 
								}
							}
							if (isActive) {
								break; 
							}
						}
						if (isActive) {
							break; 
						}
					} 
				} catch (Exception e) {
					MVLog.e(e.getMessage());
				}
			} else {
				cancel(); 
			} 
		}
	} 
	
	public void regApps(CommonAdVO app) {
		apps.add(app);
		// The first app of an empty list starts a new task: polling waits 2000 ms, then runs
		// every 1000 ms.
		if (apps.size() == 1) {
			timer.schedule(new PollTask(), 2000, 1000); 
		}
	} 
	
}
