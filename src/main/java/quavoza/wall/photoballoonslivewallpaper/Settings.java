/*
 * Settings screen that reads balloon, background, burst, sound and photo options from the "save"
 * preferences, shows them, and wires each row to a listener that edits them. Photo input runs as a
 * chain of results: camera (1888) or gallery (0) leads to BalloonsMyCropActivity (3). The URI,
 * camera file and cropped bitmap pass through SharedImages static fields, not through intents.
 * onCreate sets those fields and preferences before any listener can fire, and onResume refreshes
 * the background label on return from other screens. Leaving the screen shows a fullscreen ad if
 * one has loaded.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Settings extends Activity {

	int screenWidth, screenHeight;
	/**
	 * Boxed Booleans; checkboxValue is written by CheckboxSaveListener.
	 */
	Boolean checkboxValue, checkboxState, burstSoundEnabled, photoAddEnabled;
	SharedPreferences preferences;
	TextView backgroundLabel;
	String selectedMode;
	CheckBox brustCheckBox, photoCheckBox, soundCheckBox;
	private InterstitialAd fullscreenAd;
	LinearLayout galleryLayout;
	/**
	 * The gallery result is kept here and copied into SharedImages for the crop screen.
	 */
	private Uri selectedImageUri = null;

	/**
	 * Stored indexes must stay within these lengths: eight backgrounds, six balloons, three
	 * quantities, four sizes and three speeds.
	 */
	String backgroundNames[] = { "Background1", "Background2", "Background3",
			"Background4", "Background5", "Background6", "Background7",
			"Background8" }, balloonNames[] = { "Random", "Balloonyellow",
			"BalloonGreen", "BalloonViolet", "BalloonOrange", "BalloonPink" },
			quantityNames[] = { "More", "Medium", "less" },
			sizeNames[] = { "Large", "Medium", "Small", "Random" },
			speedNames[] = { "Fast", "Medium", "Slow" };

	int backgroundIndex;

	private void openCropActivity() {
		// Request code 3 is what onActivityResult matches to collect the crop.
		startActivityForResult(new Intent(this, BalloonsMyCropActivity.class), 3);
	}

	private void loadFullscreenAd() {
		try {
			fullscreenAd = new InterstitialAd(this);
			fullscreenAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			fullscreenAd.loadAd(adRequest);
		} catch (Exception exception) {
		}
	}

	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to the file set in onCreate, and the crop screen later reads the same
		// path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SharedImages.cameraOutputFile));
		startActivityForResult(intent, 1888);
	}

	public void openGallery() {
		// Request code 0 marks a gallery pick; the data URI of the returned intent is the image.
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Camera result: clearing the URI tells the crop screen to read the temp file instead.
			if (requestCode == 1888 && resultCode == RESULT_OK) {
				selectedMode = "camera";
				SharedImages.selectedImageUri = null;
				openCropActivity();
			} else if (requestCode == 0 && resultCode == RESULT_OK) {
				// If the picker returned no intent, data is null; the NullPointerException lands
				// in the catch and shows the toast.
				selectedImageUri = data.getData();
				SharedImages.selectedImageUri = selectedImageUri;
				selectedMode = "galery";
				openCropActivity();
			} else if (requestCode == 3) {
				Bitmap bitmap = SharedImages.pendingCroppedBitmap;
				if (bitmap != null)
					SharedImages.lastCroppedBitmap = bitmap;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Something Wrong!", Toast.LENGTH_LONG).show();
		}
	}

	public void onBackPressed() {
		try {
			// fullscreenAd stays null if construction threw. Both that case and isLoaded returning
			// false fall through to the normal back.
			if (fullscreenAd.isLoaded())
				fullscreenAd.show();
		} catch (Exception exception) {
		}
		super.onBackPressed();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.balloonactivity_settings);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception exception) {
		}
		// Uses the same storage test as the crop screen's own temp.png choice, so both point at
		// one file.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			SharedImages.cameraOutputFile = new File(
					Environment.getExternalStorageDirectory(), "temp.png");
		else {
			SharedImages.cameraOutputFile = new File(getFilesDir(), "temp.png");
		}
		loadFullscreenAd();

		preferences = getSharedPreferences("save", MODE_PRIVATE);
		brustCheckBox = (CheckBox) findViewById(R.id.chechbox);

		RelativeLayout burstLayout = (RelativeLayout) findViewById(R.id.brust);

		backgroundLabel = (TextView) findViewById(R.id.currentback);
		TextView balloonLabel = (TextView) findViewById(R.id.currentbalun);
		TextView quantityLabel = (TextView) findViewById(R.id.currentqty);
		TextView sizeLabel = (TextView) findViewById(R.id.currentsize);
		TextView speedLabel = (TextView) findViewById(R.id.currentspeed);

		// Defaults: background and balloon at index 0; quantity, size and speed at 1, which is
		// Medium.
		backgroundIndex = preferences.getInt("Backgroundvalue", 0);
		int balloonValue = preferences.getInt("Ballonvalue", 0);
		int quantityValue = preferences.getInt("Ballonqty", 1);
		int sizeValue = preferences.getInt("Ballonsize", 1);
		int speedValue = preferences.getInt("Ballonspeed", 1);

		backgroundLabel.setText(backgroundNames[backgroundIndex]);
		balloonLabel.setText(balloonNames[balloonValue]);
		quantityLabel.setText(quantityNames[quantityValue]);
		sizeLabel.setText(sizeNames[sizeValue]);
		speedLabel.setText(speedNames[speedValue]);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Burst and burst sound both default to on; photo add defaults to off.
		checkboxState = preferences.getBoolean("Checkboxvalue", true);
		Boolean soundChecked = preferences.getBoolean("brstsndchkbox", true);

		// Set before the change listener is attached below, so restoring the saved state writes
		// nothing back.
		if (checkboxState)
			brustCheckBox.setChecked(true);
		else
			brustCheckBox.setChecked(false);

		photoAddEnabled = preferences.getBoolean("photoadd", false);

		burstLayout.setOnClickListener(new BurstToggleClickListener(this));
		brustCheckBox.setOnCheckedChangeListener(new CheckboxSaveListener(this));
		galleryLayout = (LinearLayout) findViewById(R.id.gallerylayout);
		photoCheckBox = (CheckBox) findViewById(R.id.photoonoroffcheck);

		((RelativeLayout) findViewById(R.id.photolayout)).
			setOnClickListener(new PhotoToggleClickListener(this));

		// The gallery row is shown only while photo add is on.
		if (photoAddEnabled) {
			photoCheckBox.setChecked(true);
			galleryLayout.setVisibility(View.VISIBLE);
		} else {
			photoCheckBox.setChecked(false);
			galleryLayout.setVisibility(View.GONE);
		}

		photoCheckBox.setOnCheckedChangeListener(new PhotoAddCheckListener(
				this));
		galleryLayout.setOnClickListener(new PickImageSourceClickListener(
				this));

		((LinearLayout) findViewById(R.id.backlayout)).
			setOnClickListener(new OpenGalleryClickListener(this));

		((LinearLayout) findViewById(R.id.balunselection))
				.setOnClickListener(new BalloonValuePickerListener(this,
						balloonValue, balloonLabel));

		((LinearLayout) findViewById(R.id.balunquantity))
				.setOnClickListener(new BalloonQtyPickerListener(this,
						quantityValue, quantityLabel));

		((LinearLayout) findViewById(R.id.balunsize))
				.setOnClickListener(new BalloonSizePickerListener(this,
						sizeValue, sizeLabel));

		((LinearLayout) findViewById(R.id.balunspeed))
				.setOnClickListener(new SpeedPickerListener(this,
						speedValue, speedLabel));

		RelativeLayout soundLayout = (RelativeLayout) findViewById(R.id.brustsound);
		soundCheckBox = (CheckBox) findViewById(R.id.soundcheckbox);

		if (soundChecked)
			soundCheckBox.setChecked(true);
		else {
			soundCheckBox.setChecked(false);
		}

		soundLayout.setOnClickListener(new SoundToggleClickListener(
				this));
		soundCheckBox
				.setOnCheckedChangeListener(new BurstSoundCheckListener(
						this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread because another screen may have saved a new background while this one was paused.
		backgroundIndex = preferences.getInt("Backgroundvalue", 0);
		backgroundLabel.setText(backgroundNames[backgroundIndex]);
	}
}
