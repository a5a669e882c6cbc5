package com.miravel.ads.sdk.model;

import android.content.Context;

import com.miravel.ads.sdk.res.TrackType;
import com.miravel.ads.sdk.task.ProcessInfoTask;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.vo.CommonAdVO;
import com.miravel.ads.sdk.vo.ProcessInfoVO;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Watches for registered apps to appear among running processes; each app is reported once as
 * active and then dropped from the list.
 */
public class ActiveappMonitor {
	
	Timer timer = null;
	ArrayList<CommonAdVO> apps = null; 
	
	Context context = null;  
	
	public ActiveappMonitor(Context context) {
		this.context = context;  
		try {
			apps = new ArrayList<CommonAdVO>(); 
			timer = new Timer(); 
		} catch (Exception e) {
			MVLog.e(e.getMessage());
		}
	}
	
	// Polls running processes and reports registered apps once they are seen active
	private TimerTask task = new TimerTask() {
		
		@Override
		public void run() {
			// An empty list cancels the timer, so polling stops after the last app is reported; a
			// cancelled Timer cannot be scheduled again.
			if (apps.size() != 0) {
				try {
					Boolean isActive = false; 
					for (CommonAdVO vo : apps) {
						for (ProcessInfoVO pInfo : ProcessInfoTask.getProcessInfo(context)) {
							for (String pInfoName : pInfo.pkg) {
								if (vo.pkg.equals(pInfoName)) {
									vo.activeEndTime = System.currentTimeMillis(); 
									MVModel.getInstance().getTrackManager().RegisterTrack(vo, TrackType.ACTIVE_APP); 
									// The loops end right after this removal, because the for-each
									// loop over apps must not advance once the list has changed.
									apps.remove(vo); 
									isActive = true; 
									break; 
								}
							}
							if (isActive) {
								break; 
							}
						}
					} 
				} catch (Exception e) {
					MVLog.e(e.getMessage());
				}
			} else {
				timer.cancel(); 
			} 
		}
	}; 
	
	public void regApps(CommonAdVO app) {
		apps.add(app);
		// A TimerTask can be scheduled only once, so a second call here throws
		// IllegalStateException; polling waits 2000 ms, then runs every 1000 ms.
		timer.schedule(task, 2000, 1000); 
	} 
	
}
