/*
 * Runs the crop screen on a picture written to the camera output file, as after a capture from
 * Settings. openWithCameraPicture opens Settings first, writes a half red, half blue PNG, then
 * clears the shared URI and pending crop so the crop screen reads that file. The tests check
 * rotation in both directions, returning the crop, backing out, and closing when no picture can be
 * read.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The crop screen, fed the camera's picture as Settings leaves it. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

	BalloonsMyCropActivity openWithCameraPicture() throws Exception {
		Robolectric.setupActivity(Settings.class);
		// The picture is 200 wide and 100 tall, with the left half (x 0 to 99) red and the right
		// half blue, so after a quarter turn the split runs top to bottom and shows which way it
		// turned.
		Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 100; y++)
				picture.setPixel(x, y, Color.RED);
		// mkdirs makes sure the folder exists, since FileOutputStream cannot create it.
		SharedImages.cameraOutputFile.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(SharedImages.cameraOutputFile)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// With no URI the crop screen reads the camera file, and the pending crop starts at null
		// so the back test can prove nothing was stored.
		SharedImages.selectedImageUri = null;
		SharedImages.pendingCroppedBitmap = null;
		return Robolectric.setupActivity(BalloonsMyCropActivity.class);
	}

	@Test
	public void rotatesLeftAndRightAndReturnsTheCrop() throws Exception {
		BalloonsMyCropActivity crop = openWithCameraPicture();
		assertEquals(200, crop.bitmap.getWidth());
		crop.findViewById(R.id.btn_right).performClick();
		// A right turn makes the width 100; red now fills the top and blue the bottom, as a
		// clockwise quarter turn puts the left half on top.
		assertEquals(100, crop.bitmap.getWidth());
		assertEquals(Color.RED, crop.bitmap.getPixel(50, 20));
		assertEquals(Color.BLUE, crop.bitmap.getPixel(50, 180));
		// Two left turns from there make a half turn, so red moves to the bottom and blue to the
		// top.
		crop.findViewById(R.id.btn_left).performClick();
		crop.findViewById(R.id.btn_left).performClick();
		assertEquals(Color.BLUE, crop.bitmap.getPixel(50, 20));
		assertEquals(Color.RED, crop.bitmap.getPixel(50, 180));

		// Next stores the crop in SharedImages.pendingCroppedBitmap and finishes with result -1,
		// which is Activity.RESULT_OK.
		crop.findViewById(R.id.btn_next).performClick();
		assertNotNull(SharedImages.pendingCroppedBitmap);
		assertEquals(-1, Shadows.shadowOf(crop).getResultCode());
		assertTrue(crop.isFinishing());
	}

	@Test
	public void backClosesWithoutACrop() throws Exception {
		BalloonsMyCropActivity crop = openWithCameraPicture();
		crop.findViewById(R.id.btnback).performClick();
		assertTrue(crop.isFinishing());
		assertNull(SharedImages.pendingCroppedBitmap);
	}

	@Test
	public void aPictureThatCannotBeReadClosesTheCropWithAMessage() throws Exception {
		Robolectric.setupActivity(Settings.class);
		// No picture data stands behind this content URI, so reading fails and the screen toasts
		// and finishes.
		SharedImages.selectedImageUri = Uri.parse("content://media/external/images/media/7");
		BalloonsMyCropActivity crop = Robolectric.setupActivity(BalloonsMyCropActivity.class);
		assertTrue(crop.isFinishing());
		assertEquals("Something Wrong!", ShadowToast.getTextOfLatestToast());

		// With no URI and the camera file deleted there is no picture at all, and the screen still
		// finishes.
		SharedImages.selectedImageUri = null;
		SharedImages.cameraOutputFile.delete();
		crop = Robolectric.setupActivity(BalloonsMyCropActivity.class);
		assertTrue(crop.isFinishing());
	}
}
