package com.miravel.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.miravel.ads.sdk.adcore.MiravelSimpleAds;

/**
 * 2号测试页：显示一个插屏广告。
 */
public class InterTest extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("2号测试页");
		TextView text = new TextView(this);
		text.setText("2号测试页");
		setContentView(text);
		// isTest true makes the ad request end with test=1.
		MiravelSimpleAds.initSimpleInterstitial(this, "Pk5vPms1iR", true);
	}
}
