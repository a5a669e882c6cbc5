package com.miravel.ads.sdk.interfaces;

/**
 * MRAID 广告脚本能做的事，由显示广告的 AdWebView 实现。
 */
public interface IMraidController {
	/**
	 * MraidObject calls these on the main thread and ignores their results.
	 */
	public Boolean appDownload(String url);
	public Boolean closeAd();
	public Boolean openPage(String url);
}
