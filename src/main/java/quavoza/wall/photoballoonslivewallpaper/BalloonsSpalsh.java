/*
 * Splash screen that waits three seconds and then opens the main activity through SplashLauncher.
 * On Android M and later it first needs the storage and camera permissions. The delay starts right
 * away when all three are held, or from onRequestPermissionsResult once all three are granted. Any
 * refusal closes the splash. Back cancels the pending launch so the main screen does not open
 * after the user leaves.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

public class BalloonsSpalsh extends Activity {

	/**
	 * Created on the main thread at construction. The same Runnable instance is posted and
	 * removed, so removeCallbacks finds it.
	 */
	Handler handler = new Handler();
	Runnable launchRunnable = new SplashLauncher(this);

	public void scheduleLaunch() {
		handler.postDelayed(launchRunnable, 3000L);
	}

	/**
	 * Returns true only when launch may go ahead now. False means a request is pending and the
	 * result callback decides.
	 */
	@SuppressLint("InlinedApi")
	boolean checkPermissions() {
		boolean ret = false;

		boolean writeStorageDenied = false;
		boolean readStorageDenied = false;
		boolean cameraDenied = false;

		writeStorageDenied = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

		readStorageDenied = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

		cameraDenied = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

		// Below M, permissions are granted at install, so the check results are ignored and launch
		// proceeds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

		// The request is made when any of the three permissions is missing; only all three
		// granted counts as ready.
		if (writeStorageDenied || readStorageDenied || cameraDenied) 
			ActivityCompat.requestPermissions(this,
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA },
				201);

		
		else {
			ret = true;
		}
		} else {
		ret = true;
		}

		return ret;
	}

	public void onBackPressed() {
		try {
			handler.removeCallbacks(launchRunnable);
		} catch (Exception e) {
		}
		finish();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.balloonsplash);

		if (checkPermissions()) {
			scheduleLaunch();
		}
	}

	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 201: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
				scheduleLaunch();
			} else {
				Toast.makeText(this, "Premission not granted",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			return;
		}
		}
	}

}
