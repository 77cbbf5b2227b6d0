// Stand-in for Facebook Audience Network (an ad service): loading makes the ad ready at once,
// showing a ready ad displays and dismisses it through the listener. Nothing is fetched or drawn.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context is ignored here, while the real ad uses it to load and display.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("AudienceNetwork", "interstitial " + placementId + " loaded");
        loaded = true;
        // onAdLoaded fires before loadAd returns; the real SDK calls back later, after a network
        // load, or calls onError.
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        Log.i("AudienceNetwork", "interstitial " + placementId + " shown");
        loaded = false;
        listener.onInterstitialDisplayed(this);
        // Dismissal runs inside show, so AdManager's reload in onInterstitialDismissed happens
        // before show returns; the real SDK dismisses when the user closes the ad.
        listener.onInterstitialDismissed(this);
        return true;
    }

    public void destroy() {
        Log.i("AudienceNetwork", "interstitial " + placementId + " destroyed");
        // Only clears the flag; the real destroy also releases the ad's resources.
        loaded = false;
    }
}
