/*
 * Runs the app from the launcher intent through to a drawn wallpaper frame, printing each stage.
 * It grants all three permissions so the splash skips its request, idles 3 s for the splash's
 * delayed start, and opens the main screen with the intent the splash produced. Then WallpaperHost
 * runs the Balloon service's engine on a 480 by 800 bitmap for 3000 ms, and the last frame is
 * written to target/wallpaper.png.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: launches the splash as the launcher would, lets it open the main screen,
 * then asks the Balloon service for its engine, lets it rise for 3 s and saves its frame to target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Launches the splash with ACTION_MAIN and CATEGORY_LAUNCHER, as the home screen would.
		ActivityController<BalloonsSpalsh> splash = Robolectric.buildActivity(BalloonsSpalsh.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
		System.out.println("Splash started: " + next.getComponent().getClassName());
		// The main screen is built from the splash's own intent, so any extras on it reach the
		// main screen.
		Robolectric.buildActivity(BalloonsMainActivity.class, next).setup();
		System.out.println("Main screen shown");

		WallpaperHost host = new WallpaperHost(Robolectric.setupService(Balloon.class), 480, 800);
		Bitmap frame = host.run(3000);
		// The path is relative to the working folder, and FileOutputStream throws
		// FileNotFoundException if target does not exist.
		File out = new File("target/wallpaper.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Balloon engine drew " + host.engine.sprites.size()
				+ " balloons; frame saved to " + out.getAbsolutePath());
		// This is the only assertion: the splash leads to the main screen; the saved frame itself
		// is not checked.
		assertEquals(BalloonsMainActivity.class.getName(), next.getComponent().getClassName());
	}
}
