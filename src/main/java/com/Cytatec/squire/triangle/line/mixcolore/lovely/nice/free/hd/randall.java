/*
 * Shows a one-screen prompt that asks the user to rate the app in the Play Store, or, once that
 * has been done or offered enough times, offers a developer-page link, a wallpaper screen or a
 * rewarded ad. onCreate copies counters and ad settings from one private SharedPreferences file
 * into fields and an AdConfig, then picks the image, which buttons show, and whether AdManager
 * loads an ad. Three inner click listeners keep a reference to the activity and bump the same
 * counters, writing each increment both to preferences and to the matching field so the two agree.
 * onResume closes the screen once the user comes back from what was launched, and onDestroy
 * releases the ad.
 */
package com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class randall extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Each counter except resumeCount and rewardCount mirrors a stored long under a key of the
     * same name; corridorCount reads "corridors". resumeCount counts onResume calls on this
     * instance, and rewardCount is set only by RewardListener.
     */
    long resumeCount,rewardCount,eliteCount,lickingCount,screenCount, halloweenCount,ekaakshaCount,corridorCount,kenwoodCount,cappedCount,leavingCount,vikramadityaCount,whoseCount;
    String yogitText;
    String submittedText;

    Button resignButton;
    Button preteenButton;
    public Activity c;

    private InterstitialAd adMobInterstitial;

    AdConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;

        config = new AdConfig();

        // Every later read and write in this class goes through this same prefs object.
        prefs = getSharedPreferences(this.getString(R.string.bluetooth), MODE_PRIVATE);
        // String settings default to null, and gajanan and terminals are later compared with
        // equals, so those keys are expected to be stored before this screen opens.
        config.padmesh = prefs.getString("like", null);
        config.gajanan = prefs.getString("archives", null);
        config.initiation = prefs.getLong("care", 0);
        config.unicef = prefs.getLong("homecoming", 0);
        config.radhakanta = prefs.getLong("obstetrics", 0);
        config.pioneers = prefs.getLong("acrylic", 0);
        config.marlin = prefs.getLong("dressed", 0);
        config.terminals = prefs.getString("emoticons", null);

        config.speciality = prefs.getString("alan", null);
        config.proteins = prefs.getString("memphis", null);

        whoseCount= prefs.getLong("whose",0);
        vikramadityaCount = prefs.getLong("vikramaditya",0);
        leavingCount= prefs.getLong("leaving",0);
        cappedCount = prefs.getLong("capped",0);
        kenwoodCount=prefs.getLong("kenwood",0);
        corridorCount = prefs.getLong("corridors",0);
        ekaakshaCount= prefs.getLong("ekaaksha",0);
        screenCount= prefs.getLong("screen",0);
        eliteCount = prefs.getLong("elite",0);
        lickingCount = prefs.getLong("licking",0);
        halloweenCount = prefs.getLong("halloween",0);

        setContentView(R.layout.overlooked);

        resignButton = findViewById(R.id.resign);
        preteenButton = findViewById(R.id.preteen);

        resignButton.setOnClickListener(new ActionListener(this));
        preteenButton.setOnClickListener(new RewardListener(this));

        ImageView rate_star_img = findViewById(R.id.rate_5star_img);

        Button acts = findViewById(R.id.acts);
        acts.setVisibility(View.GONE);
        acts.setOnClickListener(new CloseListener(this));

        // The rating variant needs no "whose" or "vikramaditya" count, no earlier store visit
        // ("licking" below 1), and "halloween" below 3. For example, halloween 2 with all else 0
        // shows donors, while halloween 3 shows lanes.
        if (whoseCount + vikramadityaCount == 0 && lickingCount < 1 && halloweenCount < 3) {
            rate_star_img.setImageResource(R.drawable.donors);

            // The second button is hidden and the close button shown in one of two cases. The
            // first is "RATE" mode with no "homecoming" or an empty "archives" and kenwood above
            // "dressed". The second is ekaaksha plus screen above 10 with kenwood plus corridors
            // above 1, as with 6+5 and 1+1.
            if (((config.unicef == 0 || config.gajanan.equals("")) &&
                    kenwoodCount > config.marlin && config.terminals.equals("RATE")) ||
                    (ekaakshaCount + screenCount > 10 && kenwoodCount+ corridorCount >1)) {
                findViewById(R.id.preteen).setVisibility(View.GONE);

                // Center the remaining button once the second one is hidden
                RelativeLayout.LayoutParams relativeParms = (RelativeLayout.LayoutParams) resignButton.getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, so CENTER_IN_PARENT is not
                // overridden.
                relativeParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                relativeParms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                resignButton.setLayoutParams(relativeParms);

                acts.setVisibility(View.VISIBLE);

                editor = prefs.edit();
                // Each time this variant shows, "halloween" grows by one, so after three showings
                // the check above fails and the lanes image is used.
                editor.putLong("halloween", prefs.getLong("halloween", 0) + 1);
                editor.apply();
                halloweenCount += 1;
            }
        }
        else {
            rate_star_img.setImageResource(R.drawable.lanes);
        }

        ((TextView)findViewById(R.id.teaspoon)).setText(prefs.getString("equitable", null));

        // Ads load only when "archives" is non-empty and "acrylic" is non-zero. setADType must run
        // before loadAd because loadAd switches on the type it sets.
        if (!config.gajanan.equals("") && config.pioneers != 0){
            // halloweenCount may already have been raised just above, so showing the close variant
            // also lets the ad load on this same launch.
            if ((config.unicef == 0 && kenwoodCount > config.marlin && config.terminals.equals("AD")) ||
                    config.unicef > 0 || halloweenCount > 0) {
                AdManager.setADType(config.padmesh);
                AdManager.loadAd(config.gajanan, this);

            }
        }
    }


    /**
     * Offers a rewarded ad, or simply closes the screen when the ad is not allowed or not ready.
     */
    class RewardListener implements View.OnClickListener {
        final randall activity;

        RewardListener(randall activity){
            this.activity = activity;
        }

        public void onClick(View v) {
            // "acrylic" caps how many rewards are ever granted, because "vikramaditya" grows by
            // one per reward. With acrylic 2 and vikramaditya 2 the screen just closes, and it
            // also closes after three daily clicks or once the store has been opened.
            if (activity.prefs.getLong("acrylic", 0) > activity.prefs.getLong("vikramaditya", 0) &&
                    ((activity.config.unicef == 0 && kenwoodCount > activity.config.marlin && activity.config.terminals.equals("AD")) || activity.prefs.getLong("homecoming", 0) > 0 || halloweenCount > 0) &&
                    AdManager.dailyClickCount(activity) < 3 && activity.prefs.getLong("licking", 0) < 1) {

                if (AdManager.isAdReady() && AdManager.dailyClickCount(activity) < 3) {
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("vikramaditya", activity.prefs.getLong("vikramaditya", 0)+1);
                    activity.editor.putLong("capped", activity.prefs.getLong("capped", 0)+1);
                    activity.editor.apply();
                    activity.vikramadityaCount+=1;
                    activity.cappedCount+=1;

                    // "batter" is read as a comma-separated list that needs at least two items.
                    // Its second item becomes the wait for the ad and also the onResume threshold:
                    // a nonzero value makes the screen wait for a third resume.
                    String[] delays = activity.prefs.getString("batter", "").split(",");
                    rewardCount=Long.parseLong(delays[1]);
                    AdManager.showAdAfterWait(rewardCount);
                } else {
                    activity.finish();
                }
            }
            else{
                activity.finish();
            }
        }
    }

    /**
     * Serves the acts button, which is visible only in the rating variant with the second button
     * hidden.
     */
    class CloseListener implements View.OnClickListener {
        final randall activity;

        CloseListener(randall activity){
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.finish();
        }
    }

    class ActionListener implements View.OnClickListener {

        final randall activity;

        ActionListener(randall activity){
            this.activity = activity;
        }

        public void onClick(View v) {
            // This repeats the onCreate test but uses fields that onCreate may have raised. If
            // halloween was 2 at load and the close variant showed, it is now 3, so the rating
            // image is on screen yet this branch is skipped.
            if (activity.whoseCount + activity.vikramadityaCount == 0 && activity.lickingCount <1 && activity.halloweenCount <3) {
                Intent viewIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                // The store opens as a separate document task with no history entry, so this app's
                // back stack stays unchanged.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    activity.startActivity(viewIntent);
                    // "licking" is counted only when startActivity does not throw, so a device
                    // without a store never records a visit.
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("licking", activity.prefs.getLong("licking", 0) + 1);
                    activity.editor.apply();
                    activity.lickingCount += 1;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            }
            else{
                // "publisher" always opens the developer page. "both" opens it only when kenwood
                // plus corridors is even: 3+1 opens it, while 3+2 starts WallpaperActivity. A missing "alan"
                // makes toLowerCase throw.
                if ((((activity.kenwoodCount+activity.corridorCount)%2 == 0 && activity.config.speciality.toLowerCase().equals("both")) || activity.config.speciality.toLowerCase().equals("publisher"))) {
                    Intent myIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=" +
                                    activity.prefs.getString("memphis", null)));
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        activity.startActivity(myIntent);
                    } catch (ActivityNotFoundException e) {
                        activity.finish();
                    }
                } else {
                    // This is reached when mode is neither "publisher" nor "both", or when it is
                    // "both" and the sum is odd.
                    activity.startActivity(new Intent(activity, WallpaperActivity.class));
                }
            }
            // Each path of this click closes the prompt, including after a caught launch failure.
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity finishes being torn down.
        AdManager.releaseAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With rewardCount 0, the first resume gives 1 and returning from the store gives 2, which
        // finishes. With a reward, the screen finishes at 3: after the return from WaitActivity and
        // again after the ad.
        resumeCount += 1;

        // rewardCount stays 0 unless a reward was started in this instance.
        if (rewardCount == 0) {
            if (resumeCount > 1) {
                finish();
            }
        } else if (resumeCount > 2) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go only to AdManager, which uses them to track the ad flow.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }
}
