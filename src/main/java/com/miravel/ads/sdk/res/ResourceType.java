package com.miravel.ads.sdk.res;

/**
 * 广告素材的类型。
 */
public enum ResourceType {
	/**
	 * MvBannerAd shows a web view only for MRAID. IMAGE and UNKOWN both get an ImageView.
	 */
	IMAGE, MRAID, UNKOWN
}
