/*
 * Keeps one lazily created shared instance that holds the current interstitial ad and the banner
 * ads registered per Activity. Each banner registration first sweeps the map, calls
 * onActivityFinishing on every banner of a finishing Activity and drops that entry, then appends
 * the new banner to its Activity's list.
 */
package com.miravel.ads.sdk.model;

import android.app.Activity;

import com.miravel.ads.sdk.adcore.MvBannerAd;
import com.miravel.ads.sdk.adcore.MvInterstitialAd;
import com.miravel.ads.sdk.utils.MVLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InstanceModel {

	private MvInterstitialAd interstitialInstance = null; 
	/**
	 * Each Activity key maps to its banners in registration order; a list is created on the first
	 * banner for that Activity.
	 */
	private HashMap<Activity, ArrayList<MvBannerAd>> bannerInstance = new HashMap<Activity, ArrayList<MvBannerAd>>(); 
	private static InstanceModel instance = null; 
	
	public static InstanceModel getInstance() {
		if (instance == null) {  
			instance = new InstanceModel(); 
		}
		return instance; 
	}
	
	public MvInterstitialAd getInterstitialInstance() {
		return interstitialInstance;
	} 
	
	public void regBannerInstance(Activity activity ,MvBannerAd instance) {
		checkbannerContextLife(); 
		ArrayList<MvBannerAd> banners = bannerInstance.get(activity); 
		if (banners == null) {
			banners = new ArrayList<MvBannerAd>();
			banners.add(instance); 
			bannerInstance.put(activity, banners);
		} else {
			banners.add(instance);
		} 
		
	} 
	
	private void checkbannerContextLife() {
		try {
			for (Iterator<Map.Entry<Activity, ArrayList<MvBannerAd>>> it = bannerInstance.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Activity, ArrayList<MvBannerAd>> entry = it.next();
				Activity activity = entry.getKey(); 
				// A null key or list ends the whole sweep, so later entries go unchecked until the
				// next registration.
				if (entry == null || activity == null) {
					break; 
				}
				ArrayList<MvBannerAd> bannerList = entry.getValue();  
				if (entry == null || activity == null || bannerList == null) {
					break; 
				}
				if (activity.isFinishing()) {
					for (MvBannerAd banner : bannerList) {
						banner.onActivityFinishing();
					} 
					// Removing through the iterator keeps the loop over the entry set valid.
					it.remove(); 
				}
			}
		} catch (Exception e) {
			MVLog.i(e.getMessage());
		}
	}
	
	public void setInterstitialInstance(MvInterstitialAd inter) {
		this.interstitialInstance = inter; 
	}
	
	
	
}
