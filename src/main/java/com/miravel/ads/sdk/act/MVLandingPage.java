package com.miravel.ads.sdk.act;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内置浏览器：打开 intent 里 "click" 的地址。
 */
public class MVLandingPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		// 页面里的链接也在这里打开
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		// Shows only the address in the intent's "click" extra. Each start of the activity builds
		// a fresh WebView.
		web.loadUrl(getIntent().getStringExtra("click"));
	}
}
