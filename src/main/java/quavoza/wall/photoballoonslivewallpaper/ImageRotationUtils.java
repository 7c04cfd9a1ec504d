/*
 * Loads photos and turns them upright. decodeSampledBitmap reads a file at a power-of-two
 * downsample close to the requested size. The two rotate methods turn a bitmap by the angle taken
 * from either the media store's orientation column or the file's EXIF tag, and return a mutable
 * ARGB_8888 copy. Each rotate call also writes the bitmap's pre-rotation size into the shared
 * static imageWidth and imageHeight.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageRotationUtils {

	/**
	 * Holds the width and height of the last bitmap a rotate method read, measured before
	 * rotation.
	 */
	static int imageWidth;
	static int imageHeight;

	/*
	 * Method to rotate the image according to the orientation.
	 */
	public static Bitmap rotateBitmapFromUri(Context context, Uri uri,
			Bitmap bitmap) {

		Matrix matrix = new Matrix();

		String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
		// The query asks only for the orientation column of this uri.
		Cursor cur = context.getContentResolver().query(uri, orientationColumn,
				null, null, null);
		// Rotation happens only when exactly one row matches. Otherwise the bitmap passes through
		// unrotated but is still copied below.
		if (cur.getCount() == 1) {
			cur.moveToFirst();
			int orientation = cur.getInt(0);
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();

			// The column holds degrees, such as 90, which are used directly as the rotation; 0
			// leaves the bitmap upright as it is.
			if (orientation > 0) {
				matrix.preRotate(orientation);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth,
						imageHeight, matrix, false);

			}
		}
		cur.close();
		// The result is always a mutable ARGB_8888 copy, so callers can draw onto it.
		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		return bitmap;

	}

	/*
	 * Method to decode an image from the file.
	 */
	public static Bitmap decodeSampledBitmap(File bitmapFile, int reqHeight,
			int reqWidth) {

		// Note that reqHeight comes before reqWidth. The method returns null when opening or
		// reading the file throws an IOException, or when BitmapFactory cannot decode it.
		Bitmap returnBitmap = null;

		try {

			// Decode bounds.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Only outWidth and outHeight are filled and no pixels are decoded, so the stream must
			// be reopened for the real decode.
			options.inJustDecodeBounds = true;
			FileInputStream stream = new FileInputStream(bitmapFile);
			BitmapFactory.decodeStream(stream, null,
					options);
			stream.close();

			// Calculate inSampleSize
			int sampleSize = 1;
			// The sample size doubles while halving still keeps both sides at or above the
			// request. For a 4000x3000 file with 1000x750 requested: 1 becomes 2 (2000 and 1500
			// fit), 2 becomes 4 (1000 and 750 fit), and it stops at 4 (500 is less than 1000).
			while (options.outWidth / sampleSize / 2 >= reqWidth
					&& options.outHeight / sampleSize / 2 >= reqHeight) {
				sampleSize = sampleSize * 2;
			}

			// Decode bitmap with inSampleSize set
			final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = sampleSize;
			stream = new FileInputStream(bitmapFile);
			returnBitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
			stream.close();

		} catch (IOException e) {

		}

		return returnBitmap;
	}

	/*
	 * Method to rotate the image according to the exif orientation.
	 */
	public static Bitmap rotateBitmapByExif(File file, Bitmap decodedBitmap) {
		// Returns null if reading the EXIF data throws an IOException; otherwise it returns a
		// mutable copy, rotated or not.
		Bitmap returnBitmap = null;

		try {
			ExifInterface exif = new ExifInterface(file.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			int degrees;
			// NORMAL maps to 1, and any other unlisted value, including undefined and mirrored
			// tags, maps to 0. Since only values above 1 rotate, both leave the bitmap as it is.
			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				degrees = 1;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				degrees = 0;
				break;
			}

			Matrix matrix = new Matrix();
			imageWidth = decodedBitmap.getWidth();
			imageHeight = decodedBitmap.getHeight();

			// For example, ROTATE_90 rotates by 90, so a 4000x3000 bitmap comes back 3000x4000.
			if (degrees > 1) {
				matrix.preRotate(degrees);
				decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0,
						imageWidth, imageHeight, matrix, false);

			}

			returnBitmap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);

		} catch (IOException e) {

		}

		return returnBitmap;

	}
}
