/*
 * Renders an ad's HTML in a transparent WebView and exposes a bridge object to page script under a
 * fixed interface name. The constructor wires the bridge, page client and chrome client and leaves
 * the view hidden. showAD stores the ad, listener, ad view and hash, then loads the HTML. Page
 * script calls the controller to download an app, close the ad or open a landing page.
 */
package com.miravel.ads.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.miravel.ads.sdk.act.MVLandingPage;
import com.miravel.ads.sdk.adcore.MiravelAdEventListener;
import com.miravel.ads.sdk.adcore.MiravelAdView;
import com.miravel.ads.sdk.adcore.MraidObject;
import com.miravel.ads.sdk.interfaces.IMraidController;
import com.miravel.ads.sdk.task.DownloadeTask;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.vo.CommonAdVO;

@SuppressLint("SetJavaScriptEnabled")
public class AdWebView extends WebView {
	AdWebView webview = null;
	Context context;
	private CommonAdVO vo = null;
	private MraidObject mraid = null;
	private final String JavaScriptInterfaceName = "mvmraid";
	DownloadeTask downloader = null;
	MiravelAdEventListener adEventListener = null;
	MiravelAdView adView;
	String hashNum;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press reloads the current content before the normal key handling runs.
		reload();
		return super.onKeyDown(keyCode, event);
	}

	public AdWebView(Context context) {
		super(context);
		this.context = context;
		// The anonymous clients and the controller use this field to reach the view.
		this.webview = this;
		// mraidController is assigned by a field initializer, so it is already set when the bridge
		// is built here.
		mraid = new MraidObject(mraidController);
		this.setBackgroundColor(0);
		this.setVisibility(View.INVISIBLE);
		this.getSettings().setJavaScriptEnabled(true);
		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);
		this.setWebViewClient(webViewclient);
		this.setWebChromeClient(webChromeClient);
		this.addJavascriptInterface(mraid, JavaScriptInterfaceName);
	}

	public void showAD(CommonAdVO vo, MiravelAdEventListener adEventListener, MiravelAdView adView, String hashNum) {
		this.vo = vo;
		this.adEventListener = adEventListener;
		this.adView = adView;
		this.hashNum = hashNum;
		// vo must be non-null and carry html, while the listener and adView are read later by
		// openPage.
		this.loadData(this.vo.html, "text/html", "UTF-8");
	}

	private IMraidController mraidController = new IMraidController() {

		@Override
		public Boolean appDownload(String url) {
			// One DownloadeTask is created on first use and reused after that. While it reports a
			// download in progress, a new request is only logged, but true is still returned.
			if (downloader == null) {
				downloader = new DownloadeTask();
			}
			if (!downloader.isDownloading()) {
				CommonAdVO downloadVo = new CommonAdVO();
				downloadVo.ld = url;
				downloader.downloadApp(downloadVo, context);
				return true;
			}
			MVLog.d("下载应用:已经在下载");
			return true;
		}

		@Override
		public Boolean closeAd() {
			/**
			 * 失败时不抛错，只打印日志
			 */
			try {
				// The parent is cast to FrameLayout. Any exception, such as a failed cast or a
				// null parent, is caught and logged, and null is returned either way.
				FrameLayout parent = (FrameLayout) webview.getParent();
				parent.removeAllViews();
				parent.setVisibility(View.GONE);
			} catch (Exception e) {
				MVLog.e("MRAID:关闭广告失败");
			}
			return null;
		}

		@Override
		public Boolean openPage(String url) {
			Intent i = new Intent(context, MVLandingPage.class);
			i.putExtra("click", url);
			i.putExtra("hash", hashNum);
			context.startActivity(i);
			if (adEventListener != null) {
				adEventListener.onAdviewIntoLandpage(adView);
			}
			return true;
		}
	};

	private WebViewClient webViewclient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// This runs after every finished load, including reloads started by key presses.
			String script = "javascript:window.mraid.mraid.bridgeInit()";
			webview.loadUrl(script);
			script = "javascript:window.mraid.deviceInit(\"android\")";
			webview.loadUrl(script);
		}
	};

	private WebChromeClient webChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int newProgress) {
			// Any progress report, even the first, makes the view visible.
			webview.setVisibility(View.VISIBLE);
		}
	};
}
