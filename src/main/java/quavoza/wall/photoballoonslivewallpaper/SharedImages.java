/*
 * Static hand-off slots between Settings and the crop screen that live as long as the process.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class SharedImages {

	public static Bitmap lastCroppedBitmap;
	public static File cameraOutputFile;
	public static Bitmap pendingCroppedBitmap;
	public static Uri selectedImageUri;
}
