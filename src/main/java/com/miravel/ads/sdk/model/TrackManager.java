package com.miravel.ads.sdk.model;

import com.miravel.ads.sdk.res.TrackType;
import com.miravel.ads.sdk.task.TrackRunable;
import com.miravel.ads.sdk.vo.CommonAdVO;

import java.util.ArrayList;

/**
 * 监测上报：每个事件的地址列表复制一份，交给自己线程里的 TrackRunable。
 */
public class TrackManager {

	public void RegisterTrack(CommonAdVO vo, TrackType type) {
		ArrayList<String> urls = new ArrayList<String>();
		// Shows and clicks take their whole lists. Other types take at most one address, stored
		// under the enum name. A missing key leaves the list empty.
		switch (type) {
		case SHOW_AD:
			urls.addAll(vo.imp_tk);
			break;
		case CLICK_AD:
			urls.addAll(vo.click_tk);
			break;
		default:
			String url = vo.other_tk.get(type.name());
			if (url != null) {
				urls.add(url);
			}
			break;
		}
		// Starts a new thread on every call, even with an empty list. Later changes to vo do not
		// reach the copy.
		new Thread(new TrackRunable(urls)).start();
	}
}
