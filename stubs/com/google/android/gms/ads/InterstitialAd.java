// Stand-in for the AdMob SDK (an ad service): loading makes the ad ready at once, showing a ready
// ad opens and closes it through the listener. Nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and onAdLoaded fires before loadAd returns, whereas the real SDK
     * loads over the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdMob", "interstitial " + adUnitId + " loaded");
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        Log.i("AdMob", "interstitial " + adUnitId + " shown");
        loaded = false;
        listener.onAdOpened();
        // onAdClosed runs inside show, so AdManager's reload happens before show returns; the real
        // SDK calls it when the user closes the ad.
        listener.onAdClosed();
    }
}
