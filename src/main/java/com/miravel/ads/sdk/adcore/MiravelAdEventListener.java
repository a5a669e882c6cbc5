package com.miravel.ads.sdk.adcore;

/**
 * 广告事件回调。
 */
public interface MiravelAdEventListener {
	/**
	 * Both callbacks receive the ad view the event happened on.
	 */
	public void onAdviewClicked(MiravelAdView adView);
	public void onAdviewIntoLandpage(MiravelAdView adView);
}
