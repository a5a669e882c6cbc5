package com.miravel.ads.sdk.res;

/**
 * 监测上报的事件；INSTALL_APP 和 ACTIVE_APP 的地址在 other_tk 里，键为其名字。
 */
public enum TrackType {
	/**
	 * Renaming INSTALL_APP or ACTIVE_APP changes the other_tk key that TrackManager looks up.
	 */
	SHOW_AD, CLICK_AD, INSTALL_APP, ACTIVE_APP
}
