/*
 * Drives the Settings screen against the "save" preferences. Saved ints become row labels, list
 * pickers save new ints, rows and checkboxes flip booleans, and the photo row shows or hides the
 * photo source section. The photo tests walk the result chain by hand with receiveResult: the
 * source chooser starts the camera (request 1888) or the gallery (request 0), then the crop
 * (request 3), whose bitmap ends up in SharedImages.lastCroppedBitmap. Static SharedImages fields
 * are set before launch where a test depends on them.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: labels, pickers, the burst, sound and photo rows, and the photo source. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	SharedPreferences prefs;

	@Before
	public void setUp() {
		// Uses the same preferences file the app reads, so values can be seeded before launch and
		// read back after.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
	}

	String label(Settings settings, int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	@Test
	public void labelsShowTheSavedChoicesAndPickersSaveNewOnes() {
		// Background shows its index plus one (2 gives "Background3"). The other rows use fixed
		// lists: colour 3 is Violet, quantity 0 "More", size 3 "Random", speed 2 "Slow".
		prefs.edit().putInt("Backgroundvalue", 2).putInt("Ballonvalue", 3).putInt("Ballonqty", 0)
				.putInt("Ballonsize", 3).putInt("Ballonspeed", 2).commit();
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertEquals("Background3", label(settings, R.id.currentback));
		assertEquals("BalloonViolet", label(settings, R.id.currentbalun));
		assertEquals("More", label(settings, R.id.currentqty));
		assertEquals("Random", label(settings, R.id.currentsize));
		assertEquals("Slow", label(settings, R.id.currentspeed));

		// The picked index itself is saved, and each label changes at once: colour 5 Pink,
		// quantity 2 "less", size 0 "Large", speed 0 "Fast".
		pick(settings, R.id.balunselection, 5);
		pick(settings, R.id.balunquantity, 2);
		pick(settings, R.id.balunsize, 0);
		pick(settings, R.id.balunspeed, 0);
		assertEquals(5, prefs.getInt("Ballonvalue", -1));
		assertEquals(2, prefs.getInt("Ballonqty", -1));
		assertEquals(0, prefs.getInt("Ballonsize", -1));
		assertEquals(0, prefs.getInt("Ballonspeed", -1));
		assertEquals("BalloonPink", label(settings, R.id.currentbalun));
		assertEquals("less", label(settings, R.id.currentqty));
		assertEquals("Large", label(settings, R.id.currentsize));
		assertEquals("Fast", label(settings, R.id.currentspeed));
	}

	/**
	 * Clicks a row, picks item which in the newest alert dialog, and checks that the dialog closed
	 * on its own.
	 */
	void pick(Settings settings, int row, int which) {
		settings.findViewById(row).performClick();
		ShadowAlertDialog dialog = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		dialog.clickOnItem(which);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void rowsAndCheckboxesSaveTheirFlagsAndShowThePhotoSection() {
		// Both flags start false, so each click shows as a change.
		prefs.edit().putBoolean("Checkboxvalue", false).putBoolean("brstsndchkbox", false).commit();
		Settings settings = Robolectric.setupActivity(Settings.class);
		View photoSection = settings.findViewById(R.id.gallerylayout);
		assertEquals(View.GONE, photoSection.getVisibility());

		// Each click on the burst row flips Checkboxvalue, so a second click turns it back off.
		settings.findViewById(R.id.brust).performClick();
		assertTrue(prefs.getBoolean("Checkboxvalue", false));
		settings.findViewById(R.id.brust).performClick();
		assertFalse(prefs.getBoolean("Checkboxvalue", true));
		// The sound row and its checkbox flip the same brstsndchkbox flag, so the row sets it true
		// and the checkbox sets it false again.
		settings.findViewById(R.id.brustsound).performClick();
		assertTrue(prefs.getBoolean("brstsndchkbox", false));
		settings.findViewById(R.id.soundcheckbox).performClick();
		assertFalse(prefs.getBoolean("brstsndchkbox", true));

		// The photo row flips photoadd and shows the gallerylayout section with it, and the
		// checkbox inside turns both off again.
		settings.findViewById(R.id.photolayout).performClick();
		assertTrue(prefs.getBoolean("photoadd", false));
		assertEquals(View.VISIBLE, photoSection.getVisibility());
		settings.findViewById(R.id.photoonoroffcheck).performClick();
		assertFalse(prefs.getBoolean("photoadd", true));
		assertEquals(View.GONE, photoSection.getVisibility());
	}

	@Test
	public void cameraPhotoGoesThroughTheCropIntoTheBalloons() {
		// An old URI is set before launch so the test can show that a camera result clears it.
		SharedImages.selectedImageUri = Uri.parse("content://media/old");
		Settings settings = Robolectric.setupActivity(Settings.class);
		ShadowActivity shadow = Shadows.shadowOf(settings);
		// Item 0 is the camera: the capture intent carries the camera output file as its "output"
		// extra, which is MediaStore.EXTRA_OUTPUT.
		Intent camera = chooseSource(settings, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals(Uri.fromFile(SharedImages.cameraOutputFile), camera.getParcelableExtra("output"));
		assertEquals(1888, shadow.getNextStartedActivityForResult().requestCode);

		// A camera result of -1 (RESULT_OK) with no data is enough, because the picture is already
		// in the file; the URI is cleared and the crop starts with request code 3.
		shadow.receiveResult(camera, -1, null);
		assertNull(SharedImages.selectedImageUri);
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(BalloonsMyCropActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(3, crop.requestCode);

		// The crop hands its bitmap back through pendingCroppedBitmap, and on its OK result
		// Settings moves that same object to lastCroppedBitmap, so the check is by identity.
		Bitmap cropped = Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888);
		SharedImages.pendingCroppedBitmap = cropped;
		shadow.receiveResult(crop.intent, -1, null);
		assertSame(cropped, SharedImages.lastCroppedBitmap);
	}

	@Test
	public void galleryPhotoIsHandedToTheCropAndAMissingPickIsReported() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		ShadowActivity shadow = Shadows.shadowOf(settings);
		// Item 1 is the gallery, started with ACTION_PICK and request code 0.
		Intent gallery = chooseSource(settings, 1);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals(0, shadow.getNextStartedActivityForResult().requestCode);

		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The data URI of the gallery result is stored in selectedImageUri, and the crop starts
		// with request code 3.
		shadow.receiveResult(gallery, -1, new Intent().setData(photo));
		assertEquals(photo, SharedImages.selectedImageUri);
		assertEquals(3, shadow.getNextStartedActivityForResult().requestCode);

		// An OK result with null data shows the "Something Wrong!" toast and starts no crop.
		shadow.receiveResult(gallery, -1, null);
		assertEquals("Something Wrong!", ShadowToast.getTextOfLatestToast());
		assertNull(shadow.getNextStartedActivityForResult());
	}

	/**
	 * Opens the source chooser from the photo section and checks its title. It peeks at the
	 * started intent rather than taking it, so the caller can still take it to check the request
	 * code.
	 */
	Intent chooseSource(Settings settings, int which) {
		settings.findViewById(R.id.gallerylayout).performClick();
		ShadowAlertDialog dialog = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(settings.getString(R.string.texttitle), dialog.getTitle().toString());
		dialog.clickOnItem(which);
		return Shadows.shadowOf(settings).peekNextStartedActivityForResult().intent;
	}
}
