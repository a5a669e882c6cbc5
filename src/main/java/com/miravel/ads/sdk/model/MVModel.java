/*
 * Holds one lazily created shared model with the application Context and the helpers built from
 * it: location, exception and process info handlers, the system receiver, the track manager, the
 * active app monitor and a switch update task. initGlobal must run before the asset getters or
 * regSysteamReceiver, since those read the stored context. Close and background drawables are
 * decoded from assets on first request and cached.
 */
package com.miravel.ads.sdk.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.miravel.ads.sdk.interfaces.AdEvent;
import com.miravel.ads.sdk.task.UpdateSwitchTask;
import com.miravel.ads.sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;

public class MVModel {
	public ArrayList<AdEvent> events = new ArrayList<AdEvent>();
	private Context context = null;
	private BitmapDrawable closeBd = null;
	private BitmapDrawable bgBd = null;
	private IntentFilter installReceiverIntentFilter = null;
	private SystemReceiver systeamReceiver = null;
	private LocationInfoHandler locInfo = null;
	private ExceptionHandler exceptionHandler = null;
	private ProcessinfoHandler processinfoHandler = null;
	private TrackManager trackManager = null;
	private ActiveappMonitor activeAppHandler = null;
	private UpdateSwitchTask updateSwitch = null; 
	/**
	 * Set at the end of initGlobal; once true, later calls return at once and keep the first
	 * context.
	 */
	private Boolean isInited = false; 

	private static MVModel instance = null;

	public static MVModel getInstance() {
		if (instance == null) {
			instance = new MVModel();
		}
		return instance;
	}

	public ActiveappMonitor getActiveAppHandler() {
		return activeAppHandler;
	}

	public BitmapDrawable getBackgroudDrawable() {
		// A failed open or decode is swallowed and leaves the field null, so the next call tries
		// again; on success the bitmap is tiled by repeating on both axes.
		if (bgBd == null) {
			try {
				InputStream in = context.getAssets().open("miravel_ad_bg.jpg");
				bgBd = new BitmapDrawable(context.getResources(),
						BitmapFactory.decodeStream(in));
				in.close();
				bgBd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			} catch (Exception e) {
			}
		}
		return bgBd;
	}

	public BitmapDrawable getClosebtnBitmap() {
		// Same lazy loading as the background, without tiling; null is returned while loading
		// keeps failing.
		if (closeBd == null) {
			try {
				InputStream in = context.getAssets().open("miravel_ad_close.png");
				closeBd = new BitmapDrawable(context.getResources(),
						BitmapFactory.decodeStream(in));
				in.close();
			} catch (Exception e) {
			}
		}
		return closeBd;
	}

	public Context getContext() {
		return context;
	}

	public SystemReceiver getSystemReceiver() {
		return systeamReceiver;
	}

	public TrackManager getTrackManager() {
		return trackManager;
	}

	public void initGlobal(Context context) {
		if (isInited) {
			return;
		}
		this.context = context;
		Utils.init(this.context);
		if (locInfo == null) {
			locInfo = new LocationInfoHandler(this.context);
		}
		if (exceptionHandler == null) {
			exceptionHandler = new ExceptionHandler(this.context);
		}
		if (processinfoHandler == null) {
			processinfoHandler = new ProcessinfoHandler(this.context);
		}
		if (systeamReceiver == null) {
			systeamReceiver = new SystemReceiver();
		}
		if (trackManager == null) {
			trackManager = new TrackManager();
		}
		if (activeAppHandler == null) {
			// ActiveappMonitor gets this context to read running processes while it polls.
			activeAppHandler = new ActiveappMonitor(this.context);
		}
		if (updateSwitch == null) { 
			updateSwitch = new UpdateSwitchTask(this.context);
		}
		isInited = true; 
	}

	@SuppressWarnings("deprecation")
	public void regSysteamReceiver() {
		// The filter is built on the first call and reused afterwards.
		if (installReceiverIntentFilter == null) {
			installReceiverIntentFilter = new IntentFilter();
			installReceiverIntentFilter
					.addAction(Intent.ACTION_PACKAGE_ADDED);
			installReceiverIntentFilter
					.addAction(Intent.ACTION_PACKAGE_REMOVED);
			installReceiverIntentFilter
					.addAction(Intent.ACTION_SCREEN_ON);
			installReceiverIntentFilter
					.addAction(Intent.ACTION_SCREEN_OFF);
			installReceiverIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
			// With a data scheme set, only broadcasts whose data uses the package scheme match
			// this filter.
			installReceiverIntentFilter.addDataScheme("package");
		}
		// Calling this again registers the same receiver another time; the receiver unregisters
		// itself once it waits for no app.
		context.registerReceiver(systeamReceiver, installReceiverIntentFilter);
	}

}
