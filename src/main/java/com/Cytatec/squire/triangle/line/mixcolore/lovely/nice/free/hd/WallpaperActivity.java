/*
 * Runs a wallpaper browser: a Gallery of thumbnails drives a background decode of the full
 * wallpaper into an ImageView, and three buttons set that wallpaper, save it to Downloads or share
 * it. Ad settings start from string resources, are mirrored into SharedPreferences, and are then
 * replaced by a record read once from Firebase; the values passed to AdManager are read back from
 * those preferences. A gallery position indexes both wallpaperIds and thumbnailIds. Ads are
 * requested in onCreate and onResume, and trackWallpaperUsage may show one after a set number of
 * thumbnail view builds.
 */
package com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Deprecation warnings are suppressed because Gallery and Activity.setWallpaper are deprecated
 * platform APIs.
 */
@SuppressWarnings("deprecation")
public class WallpaperActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	FirebaseDatabase database;
	/**
	 * Drawn once per onCreate in the range 1 to 100, then compared with the chance value of both
	 * the local defaults and the fetched record.
	 */
	long roll;
	private Gallery gallery;
	private ImageView iv;
	/**
	 * The preview decode in flight, if any; it is set to null once its bitmap is shown.
	 */
	private WallpaperLoader mLoadTask;
	/**
	 * The bitmap currently in iv, recycled when the next preview replaces it.
	 */
	private Bitmap previousBitmap;
	private ArrayList<Integer> thumbnailIds;
	private ArrayList<Integer> wallpaperIds;
	private AdConfig conf;
	
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Counts getView calls since the last comparison against the stored threshold.
	 */
	int viewCounter = 0;
	boolean paused;
	/**
	 * Set after trackWallpaperUsage shows an ad and cleared in onResume; while it is set, no
	 * further ad is shown and selecting an item starts no preview load.
	 */
	boolean done;
	// 1 = save to downloads, 2 = share; resumed once storage permission is granted
	int pendingAction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLists();
		setContentView(R.layout.lows);

		try {
			this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		gallery = findViewById(R.id.daksha);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// With fling callbacks off, onItemSelected fires only when a fling settles, so the
		// wallpapers passed over are not decoded.
		gallery.setCallbackDuringFling(false);

		findViewById(R.id.transplant).setOnClickListener(this);
		findViewById(R.id.monkey).setOnClickListener(this);
		findViewById(R.id.omja).setOnClickListener(this);

		iv = findViewById(R.id.accomplish);

		viewCounter = 0;
		pref = getSharedPreferences(getString(R.string.bluetooth), MODE_PRIVATE);
		conf = new AdConfig();
		// Numeric defaults go through Long.parseLong, so a non-numeric resource throws here and
		// onCreate fails.
		this.conf.padmesh = getString(R.string.mike);
		this.conf.gajanan = getString(R.string.pentagon);
		this.conf.initiation = Long.parseLong(getString(R.string.township));
		this.conf.unicef = Long.parseLong(getString(R.string.steak));
		this.conf.radhakanta = Long.parseLong(getString(R.string.lokesh));
		this.conf.pioneers = Long.parseLong(getString(R.string.saturation));
		this.conf.marlin = Long.parseLong(getString(R.string.diving));
		this.conf.terminals = getString(R.string.dominated);
		this.conf.speciality = getString(R.string.semantic);
		this.conf.proteins = getString(R.string.vested);
		this.conf.drought = getString(R.string.confronted);
		// Resets the session counters to 0 and mirrors every config field under its own key, for
		// example chance under "care", limit under "homecoming" and the url under "archives".
		editor = pref.edit();
		editor.putLong("repeatedly",
				pref.getLong("elite", 0) + 1);
		editor.putLong("whose", 0);
		editor.putLong("vikramaditya", 0);
		editor.putLong("kenwood", 0);
		editor.putLong("corridors", 0);
		editor.putLong("halloween", 0);
	
		editor.putString("like", this.conf.padmesh);
		editor.putString("archives", this.conf.gajanan);
		editor.putLong("care", this.conf.initiation);
		editor.putLong("homecoming", this.conf.unicef);
		editor.putLong("obstetrics", this.conf.radhakanta);
		editor.putLong("acrylic", this.conf.pioneers);
		editor.putLong("dressed", this.conf.marlin);
		editor.putString("emoticons", this.conf.terminals);
		editor.putString("alan", this.conf.speciality);
		editor.putString("memphis", this.conf.proteins);
		editor.putString("batter", this.conf.drought);
		
		AdManager.resetLoadCount();
		Random rand = new Random();
		 // Example: with a chance of 30, rolls 1 to 30 keep the limit and rolls 31 to 100 zero it,
		 // so the chance works as a percentage.
		 roll = rand.nextInt(100) + 1;
		if(roll > this.conf.initiation)editor.putLong("homecoming",0);
		// apply updates the in-memory preferences at once, so the reads below see these values
		// even before the disk write ends.
		editor.apply();

		if (AdManager.dailyClickCount(this) < 3) {
			
			// The url read here was written just above, so it is not null; ads load only when it
			// is non-empty and the limit or "vikramaditya" is non-zero.
			if ((!pref.getString("archives", null).equals(""))
					&& (pref.getLong("homecoming", 0) != 0||pref.getLong("vikramaditya", 0) != 0))
			{
				AdManager.setADType(pref.getString("like", null));
				AdManager.loadAd(
						pref.getString("archives", null), this);
			}

		}
		try{
		// Firebase is used only when Play services report SUCCESS; otherwise the resource defaults
		// written above stay in force.
		if (isPlayServicesAvailable(this)) {

			database = FirebaseDatabase.getInstance();
			DatabaseReference myRef = database.getReference("VC"+getString(R.string.bluetooth));
			myRef.addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {
					Log.e("ContentValues", "configuration is fetched");
					// The snapshot is mapped onto AdConfig by field name; null means nothing is
					// stored at this path.
					AdConfig config = dataSnapshot
							.getValue(AdConfig.class);
					if (config != null) {
						boolean limit = config.unicef != 0;

						editor = pref.edit();
						editor.putLong("elite", pref
								.getLong("openCount", 0) + 1);
						editor.putLong("whose", 0);
						editor.putLong("vikramaditya", 0);
						editor.putString("like", config.padmesh);
						editor.putString("archives", config.gajanan);
						editor.putLong("care", config.initiation);
						editor.putLong("homecoming", config.unicef);
						editor.putLong("obstetrics", config.radhakanta);
						editor.putLong("acrylic", config.pioneers);
						editor.putLong("dressed", config.marlin);
						editor.putString("emoticons", config.terminals);
						editor.putString("alan", config.speciality);
						editor.putString("memphis", config.proteins);
						editor.putString("batter", config.drought);
						// The same roll from onCreate is tested against the fetched chance, and a
						// failed test zeroes both limit and quota; for example, chance 50 with
						// roll 70 disables both.
						if(roll > config.initiation)editor.putLong("homecoming",0);
						if(roll > config.initiation)editor.putLong("acrylic",0);
						editor.apply();
						if (AdManager.dailyClickCount(WallpaperActivity.this) < 3) {

							// Unlike the check in onCreate, this one ignores "vikramaditya", which
							// was reset to 0 just above.
							if ((!pref.getString("archives", null)
									.equals(""))
									&& (pref.getLong("homecoming", 0) != 0))
							{
								AdManager.setADType(pref.getString("like",
										null));
								AdManager.loadAd(
										pref.getString("archives", null),
										WallpaperActivity.this);
							}

						}
					} else {
						// When the path is empty, the resource defaults are written there as the
						// record, so later fetches find one.
						DatabaseReference dbRef = database.getReference("VC"+getString(R.string.bluetooth));
						dbRef.setValue(conf);


					}
				}

				@Override
				public void onCancelled(DatabaseError error) {
					
					Log.e("ContentValues", "Failed to read app title value.",
							error.toException());
				}

			});
		}
		}catch(Exception e)
		{
			// Any exception from the Firebase setup is caught, so the screen still opens with the
			// local settings.
			System.out.println("Exception occurred");
		}
	 
		
	}

	/**
	 * Uses request code 101, which onRequestPermissionsResult does not check.
	 */
	private void requestStoragePermissions() {
		ActivityCompat.requestPermissions(this,
				new String[] { "android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_EXTERNAL_STORAGE",
						"android.permission.WRITE_EXTERNAL_STORAGE" },
				101);
	}

	/**
	 * Checks write access only; read access is not checked separately.
	 */
	public boolean hasStoragePermission() {
		return ContextCompat.checkSelfPermission(this,
				"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * id is a gallery position into wallpaperIds.
	 */
	private void applyWallpaper(int id) {
		// try-with-resources closes the raw stream even when setWallpaper throws.
		try (InputStream stream = getResources().openRawResource(
					wallpaperIds.get(id))) {
			setWallpaper(stream);
			setResult(RESULT_OK);
			showSetMessage();
		} catch (IOException e) {
			Log.e("isnt System", "pirmohammed to set wallpaper: " + e);
		}

	}

	/**
	 * Shows at most one ad per resume. It requires that fewer ads have been shown than the limit
	 * (or that "vikramaditya" is set), that an ad is ready, that fewer than 3 clicks were counted
	 * today and that done is false.
	 */
	private void trackWallpaperUsage() {
		if ((pref.getLong("whose", 0) < pref
				.getLong("homecoming", 0))
				|| (pref.getLong("vikramaditya", 0) != 0)) {
			if (pref.getLong("licking", 0) < 1 && AdManager.isAdReady()
					&& AdManager.dailyClickCount(this) < 3 && !done) {
				// The token holds comma-separated numbers and only the first is used; "2000,5000"
				// passes 2000 to showAdAfterWait.
				String[] delays = pref.getString("batter", "").split(",");
				AdManager.showAdAfterWait(Long.parseLong(delays[0]));
				editor = pref.edit();
				// "whose" is reset to 0 in onCreate, so a limit of 2 allows two showings per
				// creation of this screen.
				editor.putLong("whose", pref
						.getLong("whose", 0) + 1);
				editor.putLong("pudding",
						pref.getLong("leaving", 0) + 1);
				editor.apply();
				done = true;
			}
		}

	}

	/**
	 * Names with no matching drawable give identifier 0 and are skipped, so the list can be
	 * shorter than the name array.
	 */
	private void loadResourceIds(Resources resources, String packageName, int wallpaperNames) {
		String[] strings = resources.getStringArray(wallpaperNames);
		for (String string : strings) {
			int identifier = resources.getIdentifier(string, "drawable", packageName);
			if (identifier != 0) {
				wallpaperIds.add(Integer.valueOf(identifier));
			}
		}
	}

	private void loadResourceIds(Resources resources, String packageName,
			int wallpaperNames, int thumbnailNames) {
		// Fills wallpaperIds first, then thumbnailIds from the second array, with the same
		// skipping rule.
		loadResourceIds(resources, packageName, wallpaperNames);
		String[] strings = resources.getStringArray(thumbnailNames);
		for (String string : strings) {
			int identifier = resources.getIdentifier(string, "drawable", packageName);
			if (identifier != 0) {
				thumbnailIds.add(Integer.valueOf(identifier));
			}
		}
	}

	private void initLists() {
		// 24 is only the initial capacity; the lists grow if more names resolve.
		thumbnailIds = new ArrayList<Integer>(24); 
		wallpaperIds = new ArrayList<Integer>(24);
		loadResourceIds(getResources(), getApplication().getPackageName(),
				R.array.chaitanya, R.array.occupancy); 
	}

	/**
	 * Stores the message under "equitable", increments two counters and then opens randall.
	 */
	public void showSetMessage() {
		editor = pref.edit();
		editor.putString("equitable", "Your wallpaper is set successfully.");
		editor.putLong("kenwood",
				pref.getLong("kenwood", 0) + 1);
		editor.putLong("ekaaksha",
				pref.getLong("ekaaksha", 0) + 1);
		editor.apply();
		Intent intent = new Intent(this, randall.class);
		startActivity(intent);
	}

	String currentFileName;

	/**
	 * Reads currentFileName, so it must run after saveWallpaperToDownloads has set it, as every
	 * caller here does.
	 */
	public void showDownloadedMessage() {
		editor = pref.edit();
		editor.putString("equitable",
				"Your wallpaper is downloaded as Download/"
						+ getString(R.string.might) + "_"
						+ currentFileName + ".jpg");
		editor.putLong("corridors",
				pref.getLong("corridors", 0) + 1);
		editor.putLong("screen",
				pref.getLong("screen", 0) + 1);
		editor.apply();
		Intent intent = new Intent(this, randall.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transplant:
			applyWallpaper(gallery.getSelectedItemPosition());
			break;
		case R.id.monkey:
			// Below API 23 storage permission is granted at install, so the action runs at once.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				saveWallpaperToDownloads(gallery.getSelectedItemPosition());
				showDownloadedMessage();
			} else if (hasStoragePermission()) {
				saveWallpaperToDownloads(gallery.getSelectedItemPosition());
				showDownloadedMessage();
			} else {
				// Records the action so that onRequestPermissionsResult can resume it after the
				// user grants access.
				pendingAction = 1;
				requestStoragePermissions();
			}
			break;
		case R.id.omja:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				shareWallpaper(gallery.getSelectedItemPosition());
			} else if (hasStoragePermission()) {
				shareWallpaper(gallery.getSelectedItemPosition());
			} else {
				pendingAction = 2;
				requestStoragePermissions();
			}
			break;
		}
	}

	private void shareWallpaper(int id) {
		// Decodes the full wallpaper and re-encodes it as PNG at quality 100, a value PNG ignores
		// because it is lossless.
		InputStream raw = getResources().openRawResource(wallpaperIds.get(id));
		Bitmap bitmap = BitmapFactory.decodeStream(raw);
		File imagePath = null;
		try (raw) {
			imagePath = new File(getCacheDir(), "images");
			imagePath.mkdirs();
			// Every share overwrites the same cache file, images/image.png.
			try (FileOutputStream out = new FileOutputStream(imagePath + "/image.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} catch (IOException ex) {
			ex.printStackTrace();	
		}

		File newFile = new File(getCacheDir(), "images");
		// The authority string must match a FileProvider declared in the app manifest, or
		// getUriForFile throws.
		Uri path = FileProvider.getUriForFile(
				WallpaperActivity.this,
				"com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd",
				new File(newFile, "image.png"));
		if (path != null) {
			Intent share = new Intent();
			share.setAction("android.intent.action.SEND");
			// Lets the receiving app read the content URI without holding storage permission.
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			share.setDataAndType(path, getContentResolver().getType(path));
			share.putExtra("android.intent.extra.STREAM", path);
			startActivity(Intent.createChooser(share, "Choose an app"));
		}
	}

	@Override
	protected void onDestroy() {
		
		// Releases the ad, then cancels a preview decode that has not finished so it does not
		// deliver to a destroyed screen.
		AdManager.releaseAd();
		super.onDestroy();
		if (mLoadTask != null
				&& mLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			mLoadTask.cancel(true);
			mLoadTask = null;
		}
	}

	@Override
	public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
		if (mLoadTask != null
				&& mLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			// The task's own cancel() also aborts a decode already in progress.
			mLoadTask.cancel();
		}
		if (!done) {
			mLoadTask = new WallpaperLoader(this);
			mLoadTask.execute(i);
		}
	}

	@Override
	public void onNothingSelected(AdapterView adapterView) {
	}

	@Override
	protected void onResume() {

		super.onResume();
		paused = false;
		// Resetting done lets one more ad be shown and lets selections load previews again.
		done = false;
		if (AdManager.dailyClickCount(WallpaperActivity.this) < 3) {

			if ((!pref.getString("archives", null).equals(""))
					&& (pref.getLong("homecoming", 0) != 0||pref.getLong("vikramaditya", 0) != 0))
			{
				AdManager.setADType(pref.getString("like",
						null));
				AdManager.loadAd(
						pref.getString("archives", null),
						WallpaperActivity.this);
			}

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only the first result is checked, and the first permission requested is write access.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (pendingAction == 1) {
				saveWallpaperToDownloads(gallery.getSelectedItemPosition());
				showDownloadedMessage();
			}
			if (pendingAction == 2) {
				shareWallpaper(gallery.getSelectedItemPosition());
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are only forwarded to AdManager; this screen handles none itself.
		AdManager.handleActivityResult(requestCode, resultCode, data);
		
	}

	private void saveWallpaperToDownloads(int id) {
		Bitmap bitmap = BitmapFactory.decodeStream(getResources()
				.openRawResource(wallpaperIds.get(id)));
		// Looks the file name up by position in the name array; this matches wallpaperIds only
		// while every name in that array resolves to a drawable.
		currentFileName = getResources().getStringArray(R.array.chaitanya)[id];
		String path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
				+ "/"
				+ getString(R.string.might);
		// For a name "sunset" the file becomes Download/<app name string>_sunset.jpg.
		path += "_" + currentFileName + ".jpg";
		File imagePath = new File(path);
		int imageId = getResources().getIdentifier(currentFileName, "drawable",
				getPackageName());
		// The drawable's raw bytes are copied unchanged, so the file keeps the resource's own
		// encoding whatever its extension.
		InputStream is = getResources().openRawResource(
				imageId);
		try {
			copyStream(is, imagePath);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creates missing parent folders, copies in 1 KB chunks and then registers the file with the
	 * media store. FileOutputStream truncates an existing file, so saving the same wallpaper again
	 * overwrites it.
	 */
	public void copyStream(InputStream in, File file) throws IOException {
		file.getParentFile().mkdirs();
		file.createNewFile();
		FileOutputStream os = new FileOutputStream(file);
		final byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = in.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}
		in.close();
		os.close();
		addToMediaStore(file);

	}

	private void addToMediaStore(File file) {
		ContentValues values = new ContentValues();
		// Adds a media store row pointing at the file path so that gallery apps can list the saved
		// image.
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
		values.put(MediaStore.Images.Media.DATE_TAKEN,
				System.currentTimeMillis());
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Returns true when the folder already exists or mkdirs creates it, and false after logging
	 * otherwise.
	 */
	public static boolean ensureDirectory(String path) {
		File directory = new File(path);
		if (directory.exists() || directory.mkdirs())
			return true;
		else {
			Log.e("forbidden :: ", "armada creating Image folder");
			return false;
		}
	}

	/**
	 * Decodes the full wallpaper for a gallery position off the UI thread and shows it in iv,
	 * recycling whichever bitmap is no longer shown.
	 */
	class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
		BitmapFactory.Options decodeOptions;
		WallpaperActivity owner;

		WallpaperLoader(WallpaperActivity activity) {
			owner = activity;
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inDither = false;
			// Full 32-bit colour without dithering keeps the preview close to the source image.
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		/**
		 * requestCancelDecode stops a running decode, and cancel(true) stops the task itself.
		 */
		void cancel() {
			decodeOptions.requestCancelDecode();
			super.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			if (isCancelled())
				return null;
			try {
				return BitmapFactory.decodeResource(owner.getResources(),
						wallpaperIds.get(params[0]), decodeOptions);
			} catch (OutOfMemoryError e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap b) {
			if (b == null)
				return;
			// mCancel is set by requestCancelDecode, so a bitmap decoded just before cancellation
			// is still discarded.
			if (!isCancelled() && !decodeOptions.mCancel) {
				if (previousBitmap != null) {
					// The old bitmap is recycled only once a new one is ready to replace it.
					previousBitmap.recycle();
				}
				iv.setImageBitmap(b);
				previousBitmap = b;
				Drawable drawable = iv.getDrawable(); 
				drawable.setFilterBitmap(true);
				drawable.setDither(true);
				iv.postInvalidate();
				mLoadTask = null;
			} else {
				// A bitmap that arrives after cancellation is never shown, so it is recycled at
				// once.
				b.recycle();
			}
		}
	}

	public boolean isPlayServicesAvailable(Context context) {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
		// Returns true only for SUCCESS; a missing, outdated or disabled Play services install
		// returns false.
		return resultCode == ConnectionResult.SUCCESS;
	}

	/**
	 * Feeds the Gallery with thumbnails by position and uses view builds to time
	 * trackWallpaperUsage.
	 */
	private class ImageAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		WallpaperActivity owner;

		ImageAdapter(WallpaperActivity context) {
			owner = context;
			inflater = context.getLayoutInflater();
		}

		public int getCount() {
			return thumbnailIds.size();
		}

		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// With a stored threshold of 5, every fifth getView call runs trackWallpaperUsage and
			// restarts the count.
			WallpaperActivity.this.viewCounter++;
			if (owner.viewCounter == pref.getLong(
					"obstetrics", 0)) {
				owner.trackWallpaperUsage();
				owner.viewCounter = 0;
			}

			ImageView imageView;
			// A recycled view is reused so that scrolling does not inflate a new ImageView per
			// item.
			if (convertView == null) {
				imageView = (ImageView) inflater.inflate(R.layout.pregnant, parent, false);
			} else {
				imageView = (ImageView) convertView;
			}

			int thumbnailResId = thumbnailIds.get(position);
			imageView.setImageResource(thumbnailResId);
			Drawable thumbnailDrawable = imageView.getDrawable();
			// A null drawable means the thumbnail failed to decode, so it is logged with its id
			// and position.
			if (thumbnailDrawable != null) {
				thumbnailDrawable.setDither(true);
			} else {
				Log.e("isnt System",
						String.format(
								"paranormal decoding thumbnail resId=%d for wallpaper #%d",
								thumbnailResId, position));
			}
			return imageView;
		}
	}
}
