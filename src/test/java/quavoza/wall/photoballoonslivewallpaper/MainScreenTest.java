/*
 * Checks the main screen's rising preview and where its three buttons lead. The preview holds 25
 * balloons; each frame moves a balloon up by its speed, and one that is above -200 goes back to
 * screenHeight + 200. The button test clicks the buttons in turn and takes the started intents in
 * the same order.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The main screen: the rising preview and its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void previewBalloonsRiseAndWrapBelowTheScreen() {
		BalloonsMainActivity main = Robolectric.setupActivity(BalloonsMainActivity.class);
		assertEquals(25, main.balloons.size());
		Balloon2 rising = main.balloons.get(0);
		// Starting at y 100 with speed 4, the balloon is at 96 after 10 ms of main-looper time, so
		// one step of 4 ran in that time.
		rising.setY(100);
		rising.setSpeed(4);
		Balloon2 gone = main.balloons.get(1);
		// -201 is just above -200, so the next frame wraps this balloon to exactly screenHeight +
		// 200.
		gone.setY(-201);
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertEquals(96, rising.getY(), 0);
		assertEquals(main.screenHeight + 200, gone.getY(), 0);
	}

	@Test
	public void buttonsOpenSettingsTheWallpaperPreviewAndThePolicy() {
		BalloonsMainActivity main = Robolectric.setupActivity(BalloonsMainActivity.class);
		main.findViewById(R.id.settings).performClick();
		assertEquals(Settings.class.getName(), next(main).getComponent().getClassName());

		main.findViewById(R.id.setwallpaper).performClick();
		Intent wallpaper = next(main);
		// The wallpaper button sends the live-wallpaper change action, with the Balloon service's
		// component in the extra, so the system shows the preview for this wallpaper.
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.getAction());
		assertEquals(new ComponentName(main, Balloon.class), wallpaper.getParcelableExtra(
				"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

		main.findViewById(R.id.privacy).performClick();
		assertEquals(BalloonsPrivacyPolicyActivity.class.getName(), next(main).getComponent().getClassName());
	}

	/**
	 * Takes the next started intent and fails if the click started nothing.
	 */
	static Intent next(BalloonsMainActivity main) {
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		assertTrue(intent != null);
		return intent;
	}
}
