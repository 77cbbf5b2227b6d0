// Stand-in for the ironSource SDK (an ad service): loading makes the interstitial ready at once,
// showing a ready one opens and closes it through the listener. Nothing is fetched or drawn.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String appKey) {
        Log.i("IronSource", "init " + appKey);
        IronSource.appKey = appKey;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        IronSource.listener = listener;
    }

    public static void loadInterstitial() {
        if (appKey == null) return;
        Log.i("IronSource", "interstitial loaded");
        ready = true;
        if (listener != null) listener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        // Returns silently; the real SDK reports onInterstitialAdShowFailed instead.
        if (!ready) return;
        Log.i("IronSource", "interstitial shown");
        ready = false;
        if (listener != null) {
            // Unlike the SDK, onInterstitialAdShowSucceeded is never called.
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdClosed();
        }
    }
}
