/*
 * Wraps three interstitial ad SDKs behind one static API chosen by a type string: setADType picks
 * admob, facebook or ironsource, loadAd builds the chosen interstitial and attaches listeners,
 * isAdReady asks that SDK whether an ad is loaded, and showAd or showAdAfterWait displays it. The
 * listeners reload the ad after each close and add ad clicks to a per-day counter in
 * SharedPreferences, which dailyClickCount reads back. A delayed show goes through WaitActivity,
 * and its result reaches showAd through handleActivityResult. Calls must run in the order
 * setADType, loadAd, then a show. Most public methods catch exceptions and only print a message.
 */
package com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

/**
 * All state is static, so one ad instance exists per process. The activity and context are the
 * ones last passed to loadAd.
 */
public class AdManager {
    /**
     * Null until setADType runs; every switch below keys on it.
     */
    private static String adType;
    /**
     * Replaced by a new object on each admob loadAd call; the close listener reloads whichever
     * object this field holds at that moment.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static AdRequest adRequest;
    /**
     * Replaced on each facebook loadAd call; releaseAd destroys the current one.
     */
    private static InterstitialAd facebookInterstitial;
    private static Context context;
    /**
     * Counts loadAd calls since start or since resetLoadCount; isAdReady and the ironsource init
     * both read it.
     */
    private static int loadCount;
    /**
     * Only used to start WaitActivity for a result in showAdAfterWait.
     */
    private static Activity activity;

    /**
     * Lowercases the type, so the switches match lowercase names only. A null argument throws
     * here.
     */
    public static void setADType(String newType){
        adType = newType.toLowerCase();
    }

    /**
     * Resetting to 0 makes isAdReady return false and makes the next ironsource load initialise the
     * SDK again.
     */
    public static void resetLoadCount(){
        loadCount = 0;
    }

    // Number of ad clicks recorded for the current day
    public static long dailyClickCount(Activity activity){
        // The key is "recycle" plus the yyyy-mm-dd date with its dashes removed, so each local day
        // gets its own key and counting restarts at 0. Both click callbacks build the same key and
        // must stay in step.
        String dateString = "recycle" + new Date(System.currentTimeMillis()).toString().replace("-","");
        // A day with no recorded click has no key yet, so getLong falls back to 0. The file name
        // must match the one the click listeners write.
        return  activity.getSharedPreferences("homo",Context.MODE_PRIVATE).getLong(dateString,0);
    }

    /**
     * Expects setADType to have run; an unknown type only prints a message. Each admob or facebook
     * call builds a fresh ad and drops the previous object, while ironsource keeps one SDK-wide
     * listener and just requests another interstitial.
     */
    public static void loadAd(final String adID, Activity activity){
        try{
            AdManager.activity = activity;
            context = activity;

            // Counts every call whatever the type. The ironsource init therefore runs only if the
            // very first call was for ironsource.
            loadCount +=1;

            // A null adType makes the switch throw NullPointerException. The catch below absorbs
            // it and nothing is loaded.
            switch(adType){
                case "admob":
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                    admobInterstitial.setAdUnitId(adID);

                    adRequest = new AdRequest.Builder().build();

                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            // Reloads after each close so that a later show has an ad ready.
                            adRequest = new AdRequest.Builder().build();
                            // Loads into the object the static field holds at close time, which is
                            // the newest one if loadAd ran again.
                            admobInterstitial.loadAd(adRequest);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // For admob, leaving the app counts as a click toward the daily cap of
                            // 3 checked in randall.
                            String dateString = "recycle" + new Date(System.currentTimeMillis()).toString().replace("-","");
                            // Uses the static context, so after a later loadAd the count is
                            // written through the newer activity; the file and key match
                            // dailyClickCount.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("homo",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Read, add one, write back: with 2 clicks stored today the key
                            // becomes 3, and a missing key counts up from 0.
                            editor.putLong(dateString, sharedPreferences.getLong(dateString,0)+1);
                            // apply writes to disk asynchronously, but later reads in this process
                            // already see the new value.
                            editor.apply();
                        }
                    });

                    // The first load for this object; later loads come from onAdClosed.
                    admobInterstitial.loadAd(adRequest);
                    break;

                case "facebook":
                    // adID is used as the placement id.
                    facebookInterstitial = new InterstitialAd(activity, adID);
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reloads after dismissal so that the next show has an ad ready.
                            facebookInterstitial.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Uses the static context from the last loadAd call.
                            Toast.makeText(context,"paranormal: "+adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Facebook clicks feed the same daily counter as admob.
                            String dateString = "recycle" + new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences sharedPreferences = context.getSharedPreferences("homo",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(dateString, sharedPreferences.getLong(dateString,0)+1);
                            editor.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });

                    facebookInterstitial.loadAd();
                    break;

                case "ironsource":
                    // The SDK is initialised only on the first load
                    if(loadCount == 1){
                        // adID is passed as the SDK's app key; on later calls it is ignored
                        // because init is skipped.
                        IronSource.init(activity, adID);
                        // Registered once with the SDK, so its reload after close applies to every
                        // later interstitial too.
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdReady() {

                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                            }

                            @Override
                            public void onInterstitialAdOpened() {

                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                // Reloads after close so that a later show has an interstitial
                                // ready.
                                IronSource.loadInterstitial();
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {

                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                            }

                            @Override
                            public void onInterstitialAdClicked() {

                            }
                        });
                    }

                    // Runs on every ironsource call, including the first one right after init.
                    IronSource.loadInterstitial();
                    break;
                default:
                    // Reached for any type other than the three lowercase names.
                    System.out.println("where AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
            }
        }
        catch (Exception e){
            // The exception is dropped after loadCount has already risen: a null adType still
            // moves loadCount from 0 to 1, and isAdReady then reaches its own switch and returns
            // false through its catch.
            System.out.println("creampie occurred");
        }

    }

    /**
     * Returns false before any loadAd call, for an unknown type, and on any exception, such as a
     * null adType or ad object.
     */
    public static boolean isAdReady(){
        try {
            // loadCount only goes back to 0 through resetLoadCount.
            if (loadCount == 0){
                return false;
            }
            else {
                switch (adType) {
                    case "admob":
                        return admobInterstitial.isLoaded();

                    case "ironsource":
                        // Asks the SDK as a whole; there is no ironsource ad object here.
                        return IronSource.isInterstitialReady();
                    case "facebook":
                        return facebookInterstitial.isAdLoaded();
                    default:
                        System.out.println("where AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
                        return false;
                }
            }
        }
        catch (Exception e){
            System.out.println("creampie occurred");
            return false;
        }
    }

    /**
     * waitMillis is a delay in milliseconds handed unchanged to WaitActivity. The tests pass 2000
     * and 3000. Only exactly 0 skips the wait, so a negative value also takes the wait path.
     */
    public static void showAdAfterWait(long waitMillis){
        try {
            // A non-zero wait first starts WaitActivity with it in "cigarettes". The ad shows
            // only if that screen returns RESULT_OK for request 789. A zero wait shows the ad at
            // once.
            if (waitMillis != 0) {
                Intent intent = new Intent(context, WaitActivity.class);
                intent.putExtra("cigarettes", waitMillis);
                // Uses the static activity from the last loadAd, so the result comes back to that
                // activity, not necessarily the caller's.
                activity.startActivityForResult(intent, 789);
            } else {
                showAd();
            }
        }
        catch (Exception e){
            // With no loadAd yet, context and activity are null. Building the intent then throws,
            // and the exception ends here with only a printed message.
            System.out.println("creampie occurred");
        }
    }

    /**
     * A null type is skipped. admob does nothing here, ironsource shows an interstitial, and
     * facebook releases its ad.
     */
    public static void releaseAd(){
        if (adType != null) {
            switch (adType) {
                case "admob":
                    break;
                case "ironsource":
                    IronSource.showInterstitial();
                    break;
                case "facebook":
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    break;
                default:
                    System.out.println("lethal AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
            }
        }
    }

    /**
     * The data intent is never read. Any other request code, or a result such as RESULT_CANCELED,
     * shows nothing.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the request code used in showAdAfterWait.
        if (requestCode == 789) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    static void showAd() {
        // There is no null check on adType, so callers need setADType to have run. admob and
        // facebook skip silently if their ad was never built.
        switch (adType) {
            case "admob":
                if (admobInterstitial != null) {
                    // After the show, the admob close listener reloads, so isAdReady can turn true
                    // again.
                    admobInterstitial.show();
                }
                break;
            case "ironsource":
                // Shows without checking readiness; calling isAdReady first is up to the caller.
                IronSource.showInterstitial();
                break;
            case "facebook":
                if (facebookInterstitial != null) {
                    facebookInterstitial.show();
                }
                break;
            default:
                System.out.println("where AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
        }
    }
}
