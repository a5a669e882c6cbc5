/*
 * Provides test page 1, built in code: a vertical layout with a button that opens InterTest, and a
 * container that holds a banner. It also sets up an interstitial through the MiravelSimpleAds
 * helper. Both ad calls pass the same key string and a true flag.
 */
package com.miravel.ads.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miravel.ads.sdk.adcore.MiravelSimpleAds;

public class BannerTest extends Activity {

	/**
	 * onCreate attaches the container to the layout before calling this, so the banner is placed
	 * into a view that is already on screen.
	 */
	private void initSimpleBanner(ViewGroup container) {
		MiravelSimpleAds.initSimpleBanner(container, this, "Pk5vPms1iR", true);
	}

	private void initSimpleInterstitial() {
		MiravelSimpleAds.initSimpleInterstitial(this, "Pk5vPms1iR", true);
	}

	/**
	 * Calling finish() after starting InterTest removes this page from the back stack, so pressing
	 * back on page 2 does not return here.
	 */
	final void jump() {
		startActivity(new Intent(this,InterTest.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		LinearLayout baseLayout = new LinearLayout(this);
		ViewGroup.LayoutParams baseLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		baseLayout.setLayoutParams(baseLayoutParams);
		baseLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(baseLayout);
		
		setTitle("1号测试页");
		
		Button btn = new Button(this);
		btn.setText("去往2号测试页");
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jump();
			}
		});
		baseLayout.addView(btn,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		

		// The RelativeLayout uses WRAP_CONTENT height and is added after the button, so the banner
		// sits directly below it and takes only the height it needs.
		RelativeLayout container = new RelativeLayout(this);
		baseLayout.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// The banner is set up before the interstitial. Both calls run on every onCreate, so
		// recreating the activity sets them up again.
		initSimpleBanner(container);
		initSimpleInterstitial();
		

	}

	/**
	 * This override and onStop only delegate to the superclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
