/*
 * Robolectric tests of the wallpaper gallery, the randall message screen and WaitActivity, with
 * the ad classes logging their events instead of loading anything. setUp makes AsyncTask work run
 * inline and empties the remote node, so each test starts with no remote record. launch then
 * builds WallpaperActivity and opens the preferences named by the same string resource. Helpers
 * click a view and idle the main looper, go through the set button to the message screen it
 * starts, read the remote record back and count AdMob log lines. Assertions read shadows: started
 * activities and results, the wallpaper bitmap, content resolver inserts, preferences and logged
 * ad events.
 */
package com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    /**
     * Used for the file provider authority and the store link the tests expect.
     */
    private static final String PACKAGE = "com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd";
    /**
     * Write and read are granted together, as the download and share paths need.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    private WallpaperActivity gallery;
    private SharedPreferences prefs;
    private DatabaseReference node;

    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread, so its results exist before the next
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        node = FirebaseDatabase.getInstance()
                .getReference("VC" + RuntimeEnvironment.getApplication().getString(R.string.bluetooth));
        // Clearing the node lets the app seed it with its local values on launch, as the
        // remote-record test checks.
        node.setValue(null);
    }

    private void launch() {
        // setup runs create, start and resume. The preferences use the same string resource as the
        // remote node path.
        gallery = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        prefs = gallery.getSharedPreferences(gallery.getString(R.string.bluetooth), 0);
    }

    /** The remote record, read back as the app reads it. */
    private AdConfig stored() {
        // A one-slot array, because the anonymous listener can only write into an effectively
        // final local.
        AdConfig[] read = new AdConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(AdConfig.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // Runs callbacks posted to the main looper before returning. If no data callback ran, this
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets any work the click posted finish before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message screen that the set button starts. */
    private randall afterSet() {
        click(gallery, R.id.transplant);
        // Pops the message screen's intent. Clearing the rest means later lookups see only starts
        // made after this point.
        Intent message = shadowOf(gallery).getNextStartedActivity();
        shadowOf(gallery).clearNextStartedActivities();
        return Robolectric.buildActivity(randall.class, message).setup().get();
    }

    private static String message(randall screen) {
        return ((TextView) screen.findViewById(R.id.teaspoon)).getText().toString();
    }

    private static int image(randall screen) {
        // Gives the resource id the drawable was created from, so tests compare against R.drawable
        // ids.
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    /** Views thumbnails until every "obstetrics"-th view has come round once. */
    private void viewThumbnails() {
        Gallery thumbnails = gallery.findViewById(R.id.daksha);
        // The "obstetrics" preference sets how many views happen. Position i % 3 cycles through
        // the three thumbnails, and a value of 0 views none.
        for (int i = 0; i < prefs.getLong("obstetrics", 0); i++) {
            thumbnails.getAdapter().getView(i % 3, null, thumbnails);
        }
    }

    /** How often the AdMob stand-in logged the event ("loaded", "shown"). */
    private static int adMob(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdMob")) {
            // Matches the stub's log lines, which end in "loaded" or "shown".
            if (item.msg.endsWith(event)) count++;
        }
        return count;
    }

    @Test
    public void browseShowsTheSelectedWallpaper() {
        launch();
        Gallery thumbnails = gallery.findViewById(R.id.daksha);
        assertEquals(3, thumbnails.getCount());
        // Selects the second thumbnail. A single pixel at (5, 5) is compared instead of the whole
        // bitmap.
        thumbnails.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap preview = ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.accomplish)).getDrawable()).getBitmap();
        Bitmap green = BitmapFactory.decodeResource(gallery.getResources(), R.drawable.green);
        assertEquals(green.getPixel(5, 5), preview.getPixel(5, 5));
    }

    @Test
    public void setAppliesTheWallpaperAndSaysSo() {
        launch();
        randall screen = afterSet();
        // The system wallpaper bitmap exists only after the set button applied it.
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("Your wallpaper is set successfully.", message(screen));
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheWallpaper() throws Exception {
        launch();
        click(gallery, R.id.monkey);
        // 101 is the storage permission request code.
        assertEquals(101, shadowOf(gallery).getLastRequestedPermission().requestCode);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "hdwallpaper_red.jpg");
        assertFalse(file.exists());
        // Removes the permission dialog's intent, so the next started activity is the message
        // screen.
        shadowOf(gallery).getNextStartedActivity(); // the permission dialog

        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        // Results of 0 mean both permissions were granted, which triggers the copy.
        gallery.onRequestPermissionsResult(101, STORAGE, new int[] {0, 0});
        byte[] red;
        try (InputStream in = gallery.getResources().openRawResource(R.drawable.red)) {
            red = in.readAllBytes();
        }
        assertArrayEquals(red, Files.readAllBytes(file.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(gallery.getContentResolver()).getInsertStatements();
        // The copy is also registered with MediaStore under its file path.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(file.getAbsolutePath(), inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));

        randall screen = Robolectric.buildActivity(randall.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        assertEquals("Your wallpaper is downloaded as Download/hdwallpaper_red.jpg", message(screen));

        // Permission is already granted, so the second click copies straight away and overwrites
        // the file.
        click(gallery, R.id.monkey); // the same wallpaper again replaces the file
        assertArrayEquals(red, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void shareSendsTheWallpaperThroughTheFileProvider() {
        // Granting before launch lets share skip the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        launch();
        click(gallery, R.id.omja);
        assertTrue(new File(gallery.getCacheDir(), "images/image.png").length() > 0);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream URI's authority is the package name.
        assertEquals(Uri.parse("content://" + PACKAGE + "/images/image.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void remoteRecordReplacesTheLocalValuesOrIsSeededWithThem() {
        launch();
        // The app seeds the empty node from the string resources mike and steak.
        AdConfig seeded = stored();
        assertEquals(gallery.getString(R.string.mike), seeded.padmesh);
        assertEquals(Long.parseLong(gallery.getString(R.string.steak)), seeded.unicef);

        seeded.padmesh = "facebook";
        seeded.unicef = 9;
        // A changed remote record overrides the local "like" and "homecoming" values on the next
        // launch.
        node.setValue(seeded);
        launch();
        assertEquals("facebook", prefs.getString("like", null));
        assertEquals(9, prefs.getLong("homecoming", 0));
    }

    @Test
    public void remoteRecordWithNoChanceZeroesLimitAndQuota() {
        launch();
        AdConfig record = stored();
        // A zero "initiation" should zero the limit and the quota. A default of -1 separates a
        // stored 0 from a missing key.
        record.initiation = 0;
        node.setValue(record);
        launch();
        assertEquals(0, prefs.getLong("homecoming", -1));
        assertEquals(0, prefs.getLong("acrylic", -1));
        viewThumbnails();
        // No WaitActivity starts, so no ad is shown.
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
    }

    @Test
    public void everyNthThumbnailViewWaitsThenShowsTheAd() {
        launch();
        viewThumbnails();
        // With default preferences, the "obstetrics"-th view starts the wait screen with request
        // 789 and 2000 ms.
        ShadowActivity.IntentForResult wait = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        assertEquals(WaitActivity.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(2000, wait.intent.getLongExtra("cigarettes", 0));

        // A cancelled wait shows nothing; RESULT_OK then shows exactly one AdMob ad.
        shadowOf(gallery).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, adMob("shown"));
        shadowOf(gallery).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, adMob("shown"));
    }

    @Test
    public void ratedUserGetsNoGalleryAds() {
        launch();
        // Rating from the message screen turns gallery ads off; clearing drops the store intent
        // the rating started.
        click(afterSet(), R.id.resign);
        shadowOf(gallery).clearNextStartedActivities();
        viewThumbnails();
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
    }

    @Test
    public void messageScreenRateModeAndRateRule() {
        launch();
        int loads = adMob("loaded");
        randall first = afterSet();
        // Each set loads one more AdMob ad.
        assertEquals(loads + 1, adMob("loaded"));
        assertEquals(R.drawable.donors, image(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.preteen).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.acts).getVisibility());

        // Ten more sets move the screen into the mode where the reward button is hidden and the
        // rate button shown, counted 1 to 3 in "halloween". The image changes to lanes on the
        // fourth.
        for (int i = 0; i < 10; i++) click(gallery, R.id.transplant);
        for (int i = 1; i <= 3; i++) {
            randall ruled = afterSet();
            assertEquals(R.drawable.donors, image(ruled));
            assertEquals(View.GONE, ruled.findViewById(R.id.preteen).getVisibility());
            assertEquals(View.VISIBLE, ruled.findViewById(R.id.acts).getVisibility());
            assertEquals(i, prefs.getLong("halloween", 0));
        }
        assertEquals(R.drawable.lanes, image(afterSet()));
    }

    @Test
    public void rateOrMoreButtonOpensStoreDeveloperPageOrGallery() {
        launch();
        randall rate = afterSet();
        click(rate, R.id.resign);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE),
                shadowOf(rate).getNextStartedActivity().getData());
        // The first rate click counts once in "licking", opens the app's store page and finishes
        // the screen.
        assertEquals(1, prefs.getLong("licking", 0));
        assertTrue(rate.isFinishing());

        randall even = afterSet();
        click(even, R.id.resign);
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Cytatec"),
                shadowOf(even).getNextStartedActivity().getData());

        // "alan" picks the button's target: "publisher" opens the developer page, "gallery" opens
        // WallpaperActivity.
        prefs.edit().putString("alan", "publisher").apply();
        randall publisher = afterSet();
        click(publisher, R.id.resign);
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Cytatec"),
                shadowOf(publisher).getNextStartedActivity().getData());

        prefs.edit().putString("alan", "gallery").apply();
        randall other = afterSet();
        click(other, R.id.resign);
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardButtonWaitsForTheAdUntilRated() {
        launch();
        randall reward = afterSet();
        click(reward, R.id.preteen);
        // The reward click counts in "vikramaditya" and waits 3000 ms for an ad while the screen
        // stays open.
        assertEquals(1, prefs.getLong("vikramaditya", 0));
        ShadowActivity.IntentForResult wait = shadowOf(reward).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        assertEquals(3000, wait.intent.getLongExtra("cigarettes", 0));
        assertFalse(reward.isFinishing());

        launch();
        // After rating, the reward button starts no wait and closes the screen.
        click(afterSet(), R.id.resign);
        randall rated = afterSet();
        click(rated, R.id.preteen);
        assertNull(shadowOf(rated).getNextStartedActivityForResult());
        assertTrue(rated.isFinishing());
    }

    @Test
    public void waitScreenFinishesWithResultAfterTheDelay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitActivity.class).putExtra("cigarettes", 2000L);
        WaitActivity wait = Robolectric.buildActivity(WaitActivity.class, intent).setup().get();
        // At 1900 ms the 2000 ms delay has not passed; 200 ms later it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        assertEquals("", shadowOf(wait).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void threeAdClicksTodayStopAds() {
        // Builds the same key as AdManager.dailyClickCount. Three clicks stored for today before
        // launch stop both loading and showing.
        String today = "recycle" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        RuntimeEnvironment.getApplication().getSharedPreferences("homo", 0).edit().putLong(today, 3).apply();
        launch();
        assertEquals(0, adMob("loaded"));
        viewThumbnails();
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
    }
}
