package com.miravel.ads.sdk.adcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miravel.ads.sdk.model.MVModel;

/**
 * 插屏广告：和横幅一样加载，铺满 Activity，有背景和关闭按钮；广告到了才显示。
 */
public class MvInterstitialAd extends MvBannerAd {

	@SuppressWarnings("deprecation")
	public MvInterstitialAd(Context context, String adSpaceId, boolean isTest) {
		super(context, adSpaceId, isTest);
		setBackgroundDrawable(MVModel.getInstance().getBackgroudDrawable());
		// Kept GONE until show runs, so the background does not cover the activity while the ad
		// loads.
		setVisibility(View.GONE);
	}

	@Override
	protected void show(View ad) {
		removeAllViews();
		addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		ImageView close = new ImageView(getContext());
		close.setImageDrawable(MVModel.getInstance().getClosebtnBitmap());
		// Close removes the whole ad view from its parent rather than hiding it.
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) getParent()).removeView(MvInterstitialAd.this);
			}
		});
		// Added after the ad, so the FrameLayout draws it on top in the top right corner.
		addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setVisibility(View.VISIBLE);
	}
}
