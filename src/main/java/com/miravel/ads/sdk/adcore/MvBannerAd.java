package com.miravel.ads.sdk.adcore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miravel.ads.sdk.model.MVModel;
import com.miravel.ads.sdk.res.ResourceType;
import com.miravel.ads.sdk.res.TrackType;
import com.miravel.ads.sdk.task.AsynDataLoader;
import com.miravel.ads.sdk.task.ClickTask;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.view.AdWebView;
import com.miravel.ads.sdk.vo.CommonAdVO;

/**
 * 横幅广告。创建时就向广告服务器（manifest 里的 MIRAVEL_AD_SERVER）请求它广告位的广告，
 * 图片广告显示图片，MRAID 广告显示 AdWebView；显示后上报展示。
 */
public class MvBannerAd extends FrameLayout implements MiravelAdView, AsynDataLoader.Listener {

	/**
	 * Set only by onActivityFinishing and never cleared. Once it is set, every later result is
	 * ignored.
	 */
	private boolean finishing = false;

	public MvBannerAd(Context context, String adSpaceId, boolean isTest) {
		super(context);
		// Any failure here, including missing meta-data, is only logged. The view then stays empty
		// and no request is made.
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			String server = info.metaData.getString("MIRAVEL_AD_SERVER");
			// The server value is a plain prefix, so it must end with "/". A value ending "/" with
			// id s1 and isTest true gives ".../ad?adspaceid=s1&test=1".
			new AsynDataLoader(server + "ad?adspaceid=" + adSpaceId + "&test=" + (isTest ? 1 : 0), this);
		} catch (Exception e) {
			MVLog.e("加载广告:读取服务器地址失败 " + e.getMessage());
		}
	}

	@Override
	public void onGetDataSucceed(final CommonAdVO vo) {
		if (finishing) {
			return;
		}
		// The same hash string goes to both the web view and the click task of this banner.
		String hash = String.valueOf(hashCode());
		if (vo.adm_type == ResourceType.MRAID) {
			AdWebView web = new AdWebView(getContext());
			web.showAD(vo, null, this, hash);
			show(web);
		} else {
			final ClickTask click = new ClickTask(vo, null, this, getContext(), hash);
			ImageView img = new ImageView(getContext());
			img.setAdjustViewBounds(true);
			img.setImageBitmap(vo.bmp);
			img.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The click counts only on release, with the point cut to whole pixels:
					// (120.7, 30.2) sends {"120", "30"}. Returning true on down is what makes the
					// up arrive.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						click.onClick(new String[] { "" + (int) event.getX(), "" + (int) event.getY() });
					}
					return true;
				}
			});
			show(img);
		}
		// The show is reported after the view is added, for both kinds of ad.
		MVModel.getInstance().getTrackManager().RegisterTrack(vo, TrackType.SHOW_AD);
	}

	@Override
	public void onGetDataFailed(String errorInfo) {
		MVLog.e("加载广告:失败 " + errorInfo);
	}

	protected void show(View ad) {
		// Clearing first makes a second result replace the ad instead of stacking on it.
		removeAllViews();
		addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 所在的 Activity 正在结束：不再显示后到的广告，清空视图。
	 */
	public void onActivityFinishing() {
		finishing = true;
		removeAllViews();
	}
}
