/*
 * Delayed task for the splash: opens the main activity, then finishes the splash so Back skips it.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Intent;

class SplashLauncher implements Runnable {

	final BalloonsSpalsh splash;

	SplashLauncher(BalloonsSpalsh splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		Intent myintent = new Intent(splash, BalloonsMainActivity.class);
		splash.startActivity(myintent);
		splash.finish();

	}

}
