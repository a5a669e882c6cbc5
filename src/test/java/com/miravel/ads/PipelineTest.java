package com.miravel.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miravel.ads.sdk.act.MVLandingPage;
import com.miravel.ads.sdk.adcore.MiravelSimpleAds;
import com.miravel.ads.sdk.adcore.MraidObject;
import com.miravel.ads.sdk.adcore.MvBannerAd;
import com.miravel.ads.sdk.httpcache.HttpRequester;
import com.miravel.ads.sdk.model.MVModel;
import com.miravel.ads.sdk.res.TrackType;
import com.miravel.ads.sdk.task.AsynDataLoader;
import com.miravel.ads.sdk.task.DownloadeTask;
import com.miravel.ads.sdk.view.AdWebView;
import com.miravel.ads.sdk.vo.CommonAdVO;
import com.miravel.ads.test.HttpCacheTest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import adserver.AdServer;

/** The SDK pipeline: loading, clicks, tracking, install and active reports, the HTTP cache. */
public class PipelineTest extends AdTestBase {

	private static final String APK = "application/vnd.android.package-archive";

	@Test
	public void loaderDeliversImageAndMraidAdsAndReportsFailures() throws Exception {
		// offer takes ld_type then adm_type. adm_type 7 has no mapping, so that load fails.
		AdServer.offer("loadMraid", 0, 1);
		AdServer.offer("loadOdd", 0, 7);
		// An image ad arrives with its bitmap already decoded.
		CommonAdVO image = (CommonAdVO) load(AdServer.BASE + "ad?adspaceid=loadImage");
		assertEquals(320, image.bmp.getWidth());
		CommonAdVO mraid = (CommonAdVO) load(AdServer.BASE + "ad?adspaceid=loadMraid");
		assertTrue(mraid.html.startsWith("<html><body><p>广告 loadMraid</p>"));
		// no server on that port; a request without an adspace id gets a reply without one; adm_type 7
		assertEquals("Error", load("http://127.0.0.1:1/ad?adspaceid=down"));
		assertEquals("Error", load(AdServer.BASE + "ad?test=1"));
		assertEquals("Error", load(AdServer.BASE + "ad?adspaceid=loadOdd"));
	}

	/**
	 * Building the loader starts it. Whichever callback fires fills the slot.
	 */
	private Object load(String url) throws InterruptedException {
		Object[] result = new Object[1];
		new AsynDataLoader(url, new AsynDataLoader.Listener() {
			public void onGetDataSucceed(CommonAdVO vo) {
				result[0] = vo;
			}

			public void onGetDataFailed(String errorInfo) {
				result[0] = errorInfo;
			}
		});
		waitFor(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void bannerClickOpensPageOrBrowserOrAsksToDownload() throws Exception {
		AdServer.offer("clickBrowser", 2, 0);
		AdServer.offer("clickDown", 1, 0);
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();

		touch(banner(page, "clickPage").getChildAt(0));
		Intent landing = nextStarted();
		// The click URL gets the adspace id and the touch point (5, 7) appended.
		String url = AdServer.BASE + "landing/clickPage?adspaceid=clickPage&x=5&y=7";
		assertEquals(MVLandingPage.class.getName(), landing.getComponent().getClassName());
		assertEquals(url, landing.getStringExtra("click"));
		// Each click tracker is requested once.
		waitFor(() -> AdServer.hits("/track/click/clickPage/1") == 1 && AdServer.hits("/track/click/clickPage/2") == 1);
		MVLandingPage shown = Robolectric.buildActivity(MVLandingPage.class, landing).setup().get();
		WebView web = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		touch(banner(page, "clickBrowser").getChildAt(0));
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(AdServer.BASE + "landing/clickBrowser?adspaceid=clickBrowser&x=5&y=7", browser.getDataString());
		waitFor(() -> AdServer.hits("/track/click/clickBrowser/1") == 1 && AdServer.hits("/track/click/clickBrowser/2") == 1);

		View down = banner(page, "clickDown").getChildAt(0);
		touch(down);
		// A download ad asks first. Declining starts nothing, fetches nothing and tracks nothing.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(0, AdServer.hits("/track/click/clickDown/1") + AdServer.hits("/download/clickDown.apk"));
		touch(down);
		AlertDialog yes = ShadowAlertDialog.getLatestAlertDialog();
		// Each click builds a new dialog.
		assertNotSame(ask, yes);
		yes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent installer = nextStarted();
		assertEquals(APK, installer.getType());
		// The installer intent points at the downloaded, non-empty file.
		assertTrue(new File(installer.getData().getPath()).length() > 0);
		assertEquals(1, AdServer.hits("/download/clickDown.apk"));
		waitFor(() -> AdServer.hits("/track/click/clickDown/1") == 1 && AdServer.hits("/track/click/clickDown/2") == 1);
	}

	private static void touch(View v) {
		// Down then up at (5, 7) makes a click. The point shows up in the landing URL.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 7, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 7, 0));
	}

	@Test
	public void eachTrackingUrlOfAnEventIsRequestedOnce() throws Exception {
		CommonAdVO vo = ad("track");
		for (TrackType type : TrackType.values()) {
			// Every track type is registered once: two impression URLs, two click URLs, install
			// and active, each requested exactly once.
			MVModel.getInstance().getTrackManager().RegisterTrack(vo, type);
		}
		String[] paths = { "imp/track/1", "imp/track/2", "click/track/1", "click/track/2", "install/track", "active/track" };
		waitFor(() -> {
			for (String p : paths) {
				if (AdServer.hits("/track/" + p) != 1) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void installedAppIsReportedThenReportedActiveWhenItRuns() throws Exception {
		AdServer.offer("inst", 1, 0);
		CommonAdVO vo = ad("inst");
		new DownloadeTask().downloadApp(vo, Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals(APK, nextStarted().getType());
		// An install broadcast naming the ad's package reports the install.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + vo.pkg)));
		waitFor(() -> AdServer.hits("/track/install/inst") == 1);
		// the monitor polls from 2 s on, and the app's process is not running yet
		Thread.sleep(2500);
		assertEquals(0, AdServer.hits("/track/active/inst"));
		// Once the process list holds the package, the next poll reports it active, once.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
				Collections.singletonList(new RunningAppProcessInfo(vo.pkg, 4321, new String[] { vo.pkg })));
		waitFor(() -> AdServer.hits("/track/active/inst") == 1);
	}

	@Test
	public void installsActiveAppsTrackingAndFinishingBannersSurviveTheirErrorPaths() throws Exception {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// two downloads before either install, then both apps running in the same poll
		List<RunningAppProcessInfo> running = new ArrayList<>();
		for (String id : new String[] { "bothA", "bothB" }) {
			AdServer.offer(id, 1, 0);
			CommonAdVO vo = ad(id);
			new DownloadeTask().downloadApp(vo, page);
			assertEquals(APK, nextStarted().getType());
			running.add(new RunningAppProcessInfo(vo.pkg, 4321, new String[] { vo.pkg }));
		}
		// Cleared, so only errors from this stage are checked.
		ShadowLog.clear();
		for (RunningAppProcessInfo process : running) {
			app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + process.processName)));
		}
		waitFor(() -> AdServer.hits("/track/install/bothA") == 1 && AdServer.hits("/track/install/bothB") == 1);
		shadowOf(am).setProcesses(running);
		waitFor(() -> AdServer.hits("/track/active/bothA") == 1 && AdServer.hits("/track/active/bothB") == 1);
		// No error is logged under the SDK's tag.
		assertTrue(ShadowLog.getLogsForTag("MiravelAds").stream().noneMatch(log -> log.type == Log.ERROR));

		MraidObject bridge = (MraidObject) shadowOf(new AdWebView(page)).getJavascriptInterface("mvmraid");
		// An MRAID download with no ad record comes first. The tracked installs after it must
		// still be matched.
		bridge.appDownload(AdServer.BASE + "download/mraidFirst.apk");
		assertEquals(APK, nextStarted().getType());
		for (String id : new String[] { "firstApp", "secondApp" }) {
			AdServer.offer(id, 1, 0);
			CommonAdVO vo = ad(id);
			new DownloadeTask().downloadApp(vo, page);
			assertEquals(APK, nextStarted().getType());
			// A broadcast for an unrelated package, sent first, must not stop the right one from
			// matching.
			app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:other.app")));
			app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + vo.pkg)));
			waitFor(() -> AdServer.hits("/track/install/" + id) == 1);
			shadowOf(am).setProcesses(
					Collections.singletonList(new RunningAppProcessInfo(vo.pkg, 4321, new String[] { vo.pkg })));
			waitFor(() -> AdServer.hits("/track/active/" + id) == 1);
		}

		CommonAdVO vo = new CommonAdVO();
		// The dead tracker comes first. Its failure must not stop the live one.
		vo.imp_tk.addAll(Arrays.asList("http://127.0.0.1:1/track/dead", AdServer.BASE + "track/live"));
		MVModel.getInstance().getTrackManager().RegisterTrack(vo, TrackType.SHOW_AD);
		waitFor(() -> AdServer.hits("/track/live") == 1);

		Activity one = Robolectric.buildActivity(Activity.class).setup().get();
		Activity two = Robolectric.buildActivity(Activity.class).setup().get();
		// Two banners share one adspace, and both activities finish. A single later placement
		// drops both.
		MvBannerAd first = banner(one, "closing"), second = banner(two, "closing");
		one.finish();
		two.finish();
		MiravelSimpleAds.initSimpleBanner(new FrameLayout(page), page, "next", true);
		assertEquals(0, first.getChildCount() + second.getChildCount());
	}

	@Test
	public void httpRequesterServesCacheAndAnswersOnMainThread() throws Exception {
		String url = AdServer.BASE + "img/cached.png";
		// The second fetch comes from the cache, so the server sees one hit.
		byte[] first = HttpRequester.getSyncData(app, url, true);
		assertArrayEquals(first, HttpRequester.getSyncData(app, url, true));
		assertEquals(1, AdServer.hits("/img/cached.png"));

		// 2 << 20 = 2,097,152 bytes.
		byte[] big = new byte[2 << 20];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, big.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(big);
			}
		});
		// six fetching threads and the server's six
		ExecutorService pool = Executors.newFixedThreadPool(12);
		server.setExecutor(pool);
		server.start();
		String bigUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/big";
		List<Integer> lengths = Collections.synchronizedList(new ArrayList<>());
		Callable<Object> fetchTwice = () -> lengths.add(HttpRequester.getSyncData(app, bigUrl, true).length)
				&& lengths.add(HttpRequester.getSyncData(app, bigUrl, true).length);
		// 20 rounds, each with an empty cache and six threads fetching twice: 20 x 6 x 2 = 240.
		// Every length must be the full size, whether it came from the network or from the cache.
		for (int round = 0; round < 20; round++) {
			for (File f : app.getCacheDir().listFiles()) {
				f.delete();
			}
			for (Future<Object> answer : pool.invokeAll(Collections.nCopies(6, fetchTwice))) {
				// get() rethrows any exception a fetch threw.
				answer.get();
			}
		}
		server.stop(0);
		pool.shutdown();
		assertEquals(Collections.nCopies(240, big.length), lengths);

		String[] error = new String[1];
		boolean[] onMain = new boolean[1];
		// The failure callback runs on the main thread, and its message carries the 404.
		HttpRequester.getAsynData(app, AdServer.BASE + "missing.png", true, new HttpRequester.Listener() {
			public void onGetDataSucceed(byte[] data) {
			}

			public void onGetDataFailed(String errorMessage) {
				onMain[0] = Looper.myLooper() == Looper.getMainLooper();
				error[0] = errorMessage;
			}
		});
		waitFor(() -> error[0] != null);
		assertTrue(onMain[0] && error[0].contains("404"));

		HttpCacheTest page = Robolectric.buildActivity(HttpCacheTest.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		ImageView img = (ImageView) layout.getChildAt(0);
		// The demo screen's image appears once loaded, 320 wide.
		waitFor(() -> img.getDrawable() != null);
		assertEquals(320, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
	}
}
