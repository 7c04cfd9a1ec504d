/*
 * Checks the splash's permission flow and its delayed start of the main screen. When the storage
 * and camera permissions are held, the main screen starts between 2900 and 3000 ms of main-looper
 * time and the splash finishes; otherwise it requests them with code 201. A denial in the result
 * shows a toast and closes the splash, and pressing back cancels the pending start. Each test
 * idles the looper past the delay to prove what did or did not start.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The splash: permissions, then the main screen after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * The three permissions the splash checks; the grant arrays in the tests follow this order.
	 */
	static final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA };

	@Test
	public void grantedPermissionsOpenTheMainScreenAfterThreeSeconds() {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		BalloonsSpalsh splash = Robolectric.setupActivity(BalloonsSpalsh.class);
		// At 2900 ms nothing has started, and another 100 ms starts the main screen, so the delay
		// is more than 2900 and at most 3000 ms.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(BalloonsMainActivity.class.getName(),
				Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void missingPermissionsAreAskedForAndADenialCloses() {
		BalloonsSpalsh splash = Robolectric.setupActivity(BalloonsSpalsh.class);
		assertEquals(201, Shadows.shadowOf(splash).getLastRequestedPermission().requestCode);
		// Takes anything started so far, so the null check later only sees what follows the
		// result.
		Shadows.shadowOf(splash).getNextStartedActivity();
		// Only the second permission is denied, and that is enough for the toast and the close;
		// idling 3 s then shows that no start was left scheduled.
		splash.onRequestPermissionsResult(201, PERMISSIONS, new int[] { PackageManager.PERMISSION_GRANTED,
				PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED });
		assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void allGrantedInTheRequestOpensTheMainScreen() {
		BalloonsSpalsh splash = Robolectric.setupActivity(BalloonsSpalsh.class);
		// 0 is PackageManager.PERMISSION_GRANTED, so all three are granted and the delayed start
		// goes ahead.
		splash.onRequestPermissionsResult(201, PERMISSIONS, new int[] { 0, 0, 0 });
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(BalloonsMainActivity.class.getName(),
				Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backBeforeThreeSecondsLaunchesNothing() {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		BalloonsSpalsh splash = Robolectric.setupActivity(BalloonsSpalsh.class);
		// Back is pressed before the delay runs out, so the finish leaves nothing to launch.
		splash.onBackPressed();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void eachMissingPermissionIsAskedFor() {
		// With only the camera granted, the storage permissions are still missing, so the splash
		// asks and starts nothing.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		BalloonsSpalsh splash = Robolectric.setupActivity(BalloonsSpalsh.class);
		assertEquals(201, Shadows.shadowOf(splash).getLastRequestedPermission().requestCode);
		Shadows.shadowOf(splash).getNextStartedActivity();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

		// The camera is now missing and storage is granted, and the splash still asks, so every
		// permission is checked and not only the first.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1]);
		splash = Robolectric.setupActivity(BalloonsSpalsh.class);
		assertEquals(201, Shadows.shadowOf(splash).getLastRequestedPermission().requestCode);
	}
}
