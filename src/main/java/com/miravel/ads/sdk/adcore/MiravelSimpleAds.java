package com.miravel.ads.sdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.miravel.ads.sdk.model.InstanceModel;
import com.miravel.ads.sdk.model.MVModel;

/**
 * 一行代码放一个广告。
 */
public class MiravelSimpleAds {

	/**
	 * 横幅放进 container，宽度铺满。
	 */
	public static void initSimpleBanner(ViewGroup container, Activity activity, String adSpaceId, boolean isTest) {
		// The shared model gets the application context, which outlives this activity.
		MVModel.getInstance().initGlobal(activity.getApplicationContext());
		MvBannerAd ad = new MvBannerAd(activity, adSpaceId, isTest);
		InstanceModel.getInstance().regBannerInstance(activity, ad);
		container.addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 插屏盖在 Activity 的内容上面。
	 */
	public static void initSimpleInterstitial(Activity activity, String adSpaceId, boolean isTest) {
		MVModel.getInstance().initGlobal(activity.getApplicationContext());
		MvInterstitialAd ad = new MvInterstitialAd(activity, adSpaceId, isTest);
		InstanceModel.getInstance().setInterstitialInstance(ad);
		// addContentView lays the ad over the existing content. MATCH_PARENT both ways covers the
		// whole window.
		activity.addContentView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
