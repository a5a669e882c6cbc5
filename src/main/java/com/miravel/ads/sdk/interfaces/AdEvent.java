/*
 * Bundles an ad event listener, the ad view it belongs to and a hash string into one object; only
 * the constructor sets the three values, and there are getters but no setters.
 */
package com.miravel.ads.sdk.interfaces;

import com.miravel.ads.sdk.adcore.MiravelAdEventListener;
import com.miravel.ads.sdk.adcore.MiravelAdView;

import java.io.Serializable;

public class AdEvent implements Serializable {

    private static final long serialVersionUID = -5053412967314724078L;
    private MiravelAdEventListener   event;
    private MiravelAdView            adView;
    private String                  hashNum;

    public AdEvent(MiravelAdEventListener event, MiravelAdView adView,
            String hashNum) {
        this.event = event;
        this.adView = adView;
        this.hashNum = hashNum;
    }

    public MiravelAdView getAdView() {
        return adView;
    }

    public MiravelAdEventListener getEvent() {
        return event;
    }

    public String getHash() {
        return hashNum;
    }

}
