package com.miravel.ads.sdk.task;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.miravel.ads.sdk.vo.ProcessInfoVO;

import java.util.ArrayList;
import java.util.List;

public class ProcessInfoTask {

	/**
	 * 正在运行的应用进程，每个进程一条，带它的包名。
	 */
	public static ArrayList<ProcessInfoVO> getProcessInfo(Context context) {
		ArrayList<ProcessInfoVO> result = new ArrayList<ProcessInfoVO>();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningAppProcesses can return null. The result list is then empty.
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (RunningAppProcessInfo info : processes) {
				ProcessInfoVO vo = new ProcessInfoVO();
				vo.pkg = info.pkgList;
				result.add(vo);
			}
		}
		return result;
	}
}
