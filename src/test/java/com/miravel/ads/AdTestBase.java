package com.miravel.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miravel.ads.sdk.adcore.MiravelSimpleAds;
import com.miravel.ads.sdk.adcore.MvBannerAd;
import com.miravel.ads.sdk.model.InstanceModel;
import com.miravel.ads.sdk.model.MVModel;
import com.miravel.ads.sdk.task.NetsTask;
import com.miravel.ads.sdk.task.ParsedataTask;
import com.miravel.ads.sdk.vo.CommonAdVO;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

/** Starts the ad server stand-in and gives each test fresh SDK singletons for its application. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
	protected Application app;

	@Before
	public void setUpSdk() throws Exception {
		AdServer.start();
		// Statics outlive a test under Robolectric, but each test has a new application.
		for (Class<?> c : new Class<?>[] { MVModel.class, InstanceModel.class }) {
			// Must run before getInstance below, or initGlobal would act on the previous test's
			// object.
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		app = RuntimeEnvironment.getApplication();
		MVModel.getInstance().initGlobal(app);
	}

	/** Runs the main looper until the condition holds, for 10 s at most. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		boolean ok = done.getAsBoolean();
		// 500 rounds of 20 ms make the 10 s. Each round drains the main looper so callbacks posted
		// to it run.
		for (int i = 0; i < 500 && !ok; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			ok = done.getAsBoolean();
		}
		assertTrue(ok);
	}

	protected Intent nextStarted() throws InterruptedException {
		// getNextStartedActivity removes the intent from the queue, so the lambda keeps the one it
		// took.
		Intent[] it = new Intent[1];
		waitFor(() -> (it[0] = shadowOf(app).getNextStartedActivity()) != null);
		return it[0];
	}

	/** The ad the server sends for this adspace id, fetched and parsed by the SDK. */
	protected static CommonAdVO ad(String adspaceId) {
		return ParsedataTask.parseCommonData(NetsTask.getAdData(AdServer.BASE + "ad?adspaceid=" + adspaceId));
	}

	/** A banner placed with MiravelSimpleAds, once its ad is shown. */
	protected static MvBannerAd banner(Activity activity, String adspaceId) throws InterruptedException {
		FrameLayout box = new FrameLayout(activity);
		MiravelSimpleAds.initSimpleBanner(box, activity, adspaceId, true);
		// initSimpleBanner adds the banner as the box's first child.
		MvBannerAd banner = (MvBannerAd) box.getChildAt(0);
		waitFor(() -> banner.getChildCount() > 0);
		return banner;
	}
}
