package com.miravel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miravel.ads.sdk.act.MVLandingPage;
import com.miravel.ads.sdk.adcore.MiravelSimpleAds;
import com.miravel.ads.sdk.adcore.MraidObject;
import com.miravel.ads.sdk.adcore.MvBannerAd;
import com.miravel.ads.sdk.adcore.MvInterstitialAd;
import com.miravel.ads.sdk.model.InstanceModel;
import com.miravel.ads.sdk.model.MVModel;
import com.miravel.ads.test.BannerTest;
import com.miravel.ads.test.InterTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import adserver.AdServer;

/** The ad views on the demo screens: banner, interstitial, MRAID bridge, finishing screens. */
public class AdViewTest extends AdTestBase {

	@Test
	public void bannerTestShowsItsBannerThenOpensInterTest() throws Exception {
		// Counts are taken as deltas, so hits already recorded on these paths don't count.
		String imp1 = "/track/imp/Pk5vPms1iR/1", imp2 = "/track/imp/Pk5vPms1iR/2";
		int before1 = AdServer.hits(imp1), before2 = AdServer.hits(imp2);
		BannerTest page = Robolectric.buildActivity(BannerTest.class).setup().get();
		// In BannerTest's layout, child 1 holds the banner and child 0 is the button that opens
		// InterTest.
		ViewGroup base = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup banner = (ViewGroup) ((ViewGroup) base.getChildAt(1)).getChildAt(0);
		waitFor(() -> banner.getChildCount() > 0);
		Bitmap shown = ((BitmapDrawable) ((ImageView) banner.getChildAt(0)).getDrawable()).getBitmap();
		// The banner image is 320 x 50.
		assertEquals(320, shown.getWidth());
		assertEquals(50, shown.getHeight());
		// the banner's impression and the interstitial's
		waitFor(() -> AdServer.hits(imp1) >= before1 + 2 && AdServer.hits(imp2) >= before2 + 2);

		base.getChildAt(0).performClick();
		assertEquals(InterTest.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void interstitialCoversTheScreenUntilClosed() throws Exception {
		// Both demo screens show the one shared interstitial.
		for (Class<? extends Activity> screen : Arrays.asList(BannerTest.class, InterTest.class)) {
			Activity page = Robolectric.buildActivity(screen).setup().get();
			MvInterstitialAd ad = InstanceModel.getInstance().getInterstitialInstance();
			waitFor(() -> ad.getVisibility() == View.VISIBLE);
			// It is attached to the content view itself, so it covers the whole screen.
			assertSame(page.findViewById(android.R.id.content), ad.getParent());
			assertNotNull(ad.getBackground());
			assertSame(MVModel.getInstance().getBackgroudDrawable(), ad.getBackground());
			// Child 1 is the close button. Clicking it detaches the ad.
			ImageView close = (ImageView) ad.getChildAt(1);
			assertSame(MVModel.getInstance().getClosebtnBitmap(), close.getDrawable());
			close.performClick();
			assertNull(ad.getParent());
		}
	}

	@Test
	public void mraidBannerBridgeReachesTheController() throws Exception {
		// By the codes ParseRulesTest maps, ld_type 0 is a page landing and adm_type 1 is MRAID.
		AdServer.offer("mraidBanner", 0, 1);
		MvBannerAd banner = banner(Robolectric.buildActivity(Activity.class).setup().get(), "mraidBanner");
		ShadowWebView web = shadowOf((WebView) banner.getChildAt(0));
		assertTrue(web.getLastLoadData().data.startsWith("<html><body><p>广告 mraidBanner</p>"));
		// The ad's HTML reaches the SDK through the interface named "mvmraid".
		MraidObject bridge = (MraidObject) web.getJavascriptInterface("mvmraid");

		String landing = AdServer.BASE + "landing/mraidBanner";
		bridge.openPage(landing);
		Intent open = nextStarted();
		assertEquals(MVLandingPage.class.getName(), open.getComponent().getClassName());
		assertEquals(landing, open.getStringExtra("click"));

		bridge.appDownload(AdServer.BASE + "download/mraidBanner.apk");
		assertEquals("application/vnd.android.package-archive", nextStarted().getType());
		// The APK is fetched exactly once.
		assertEquals(1, AdServer.hits("/download/mraidBanner.apk"));

		// the ad leaves Back to its screen
		assertFalse(banner.getChildAt(0).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		bridge.closeAd();
		// closeAd removes the web view and hides the banner.
		waitFor(() -> banner.getChildCount() == 0);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void bannerOfFinishingActivityIsToldAndDropped() throws Exception {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		int[] told = new int[1];
		// Counts onActivityFinishing calls.
		MvBannerAd old = new MvBannerAd(first, "finishing", true) {
			@Override
			public void onActivityFinishing() {
				told[0]++;
				super.onActivityFinishing();
			}
		};
		InstanceModel.getInstance().regBannerInstance(first, old);
		waitFor(() -> old.getChildCount() > 0);
		// finish() alone notifies nothing. The next initSimpleBanner does the check.
		first.finish();

		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		MiravelSimpleAds.initSimpleBanner(new FrameLayout(next), next, "next", true);
		assertEquals(1, told[0]);
		assertEquals(0, old.getChildCount());
		// A second placement must not notify again, because the finished banner was dropped.
		MiravelSimpleAds.initSimpleBanner(new FrameLayout(next), next, "next", true);
		assertEquals(1, told[0]);
	}
}
