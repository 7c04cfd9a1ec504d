/*
 * Home screen of the app. On create it goes fullscreen, keeps the screen on and loads a banner ad.
 * Then setupViews wires the settings, set-wallpaper and privacy views and adds a BalloonsView to
 * the main layout. Taps go through onClick, which opens the Settings screen or the system live
 * wallpaper preview for the Balloon service. If starting the preview throws, it falls back to the
 * generic chooser. setupViews looks views up in the content layout, so it has to run after
 * setContentView.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

import quavoza.wall.photoballoonslivewallpaper.view.BalloonView;

@SuppressLint("ViewHolder")
public class BalloonsMainActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Display size in pixels, filled in setupViews from the default display's metrics.
	 */
	public float screenWidth, screenHeight;
	BalloonView balloonView;
	ImageButton settingsButton, setWallpaperButton;
	Animation scaleAnimation;
	RelativeLayout mainLayout;
	Random random;
	Bitmap bitmap;
	ArrayList<Balloon2> balloons = new ArrayList<Balloon2>();

	/**
	 * Creates the shared Random and leaves bitmap null; no view is touched until onCreate.
	 */
	public BalloonsMainActivity() {
		random = new Random();
		bitmap = null;
	}

	public void setupViews() {
		balloonView = new BalloonView(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		Matrix matrix = new Matrix();
		matrix.postRotate(-35F);
		setWallpaperButton = (ImageButton) findViewById(R.id.setwallpaper);
		settingsButton = (ImageButton) findViewById(R.id.settings);
		setWallpaperButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		// The privacy view gets its own listener instead of going through onClick.
		findViewById(R.id.privacy).setOnClickListener(
				new OpenPrivacyPolicyClickListener(this));
		mainLayout = (RelativeLayout) findViewById(R.id.mainView);
		// The activity is passed three times, in the three roles the BalloonsView constructor asks
		// for.
		mainLayout.addView(new BalloonsView(
				this, this, this));
	}

	public void onBackPressed() {
		finish();
	}

	/**
	 * Dispatches on view id. Ids other than settings and setwallpaper fall to default and do
	 * nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.setwallpaper:
			try {
				// Asks the system to preview this package's Balloon service directly. If starting
				// that intent throws, for example because no activity handles it, the catch opens
				// the generic chooser instead.
				Intent intent = new Intent(
						WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(getBaseContext(), Balloon.class));
				startActivity(intent);
			} catch (Exception exception) {
				// Fall back to the generic live wallpaper chooser
				Intent intent = new Intent();
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				startActivity(intent);
			}
			break;
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.balloonactivity_main);
		// Ad loading failures are swallowed so the screen still builds.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
			
		} catch (Exception exception) {
		}
		// Must follow setContentView, since setupViews looks up views in that layout.
		setupViews();
		// Shrinks to 90% around the view's centre over 300 ms, then reverses and repeats
		// forever.
		scaleAnimation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		scaleAnimation.setDuration(300L);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
	}

	protected void onResume() {
		super.onResume();
	}

}
