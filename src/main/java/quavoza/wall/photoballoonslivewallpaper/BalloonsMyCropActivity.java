/*
 * Crop screen that loads a photo and lets the user turn it by quarter turns and crop it to a fixed
 * 8:10 frame. It hands the result back through SharedImages. onCreate picks the source: the
 * gallery URI in SharedImages.selectedImageUri if one is set, otherwise the temp.png file that a
 * camera capture wrote. The image is decoded at a size scaled from the screen and passed through
 * the ImageRotationUtils decode and rotate helpers before it reaches the CropImageView. Next
 * stores the crop in a static field and finishes with RESULT_OK.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class BalloonsMyCropActivity extends Activity implements
		View.OnClickListener {

	ImageButton backButton, nextButton, leftButton, rightButton;
	CropImageView cropImageView;
	Bitmap bitmap;
	Uri imageUri;
	/**
	 * temp.png on external storage when it is mounted, otherwise in app files. Settings uses the
	 * same rule for the camera output path.
	 */
	private File tempFile;
	/**
	 * Crop dimensions start as 1100x710 design values and are rescaled to the screen in onCreate.
	 */
	int displayWidth, displayHeight, cropWidth, cropHeight;
	DisplayMetrics displayMetrics;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnback);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		rightButton = (ImageButton) findViewById(R.id.btn_right);
		leftButton = (ImageButton) findViewById(R.id.btn_left);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		// The fixed ratio locks the crop frame to the 8:10 set on the next line.
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setAspectRatio(8, 10);
	}

	/**
	 * Returns a new bitmap rotated by deg degrees, with filtering on. createBitmap sizes the
	 * result to the rotated bounds, so a 90-degree turn of a 400x300 bitmap gives 300x400.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, float deg) {
		final Matrix matrix = new Matrix();
		matrix.preRotate(deg);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Reads the file path from the MediaStore DATA column. The query may return null, or the
	 * cursor may be empty; both throw here, and onCreate catches that.
	 */
	public String getPathFromUri(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
		cursor.moveToFirst();
		String filePath = cursor.getString(columnIndex);
		cursor.close();
		return filePath;
	}

	public void onBackPressed() {
		finish();
	}

	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.btnback) {
			onBackPressed();
		} else if (i == R.id.btn_right) {
			// Each tap replaces the held bitmap, so rotations accumulate: right then left returns
			// to the starting orientation.
			bitmap = rotateBitmap(bitmap, 90F);
			cropImageView.setImageBitmap(bitmap);
		} else if (i == R.id.btn_left) {
			bitmap = rotateBitmap(bitmap, -90F);
			cropImageView.setImageBitmap(bitmap);
		} else if (i == R.id.btn_next) {
			// The cropped bitmap goes through a static field, not through the result intent;
			// Settings reads it when request 3 returns.
			SharedImages.pendingCroppedBitmap = cropImageView.getCroppedImage();
			setResult(RESULT_OK);
			finish();
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.balloonactivity_my_crop);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initViews();
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception exception) {
		}
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		displayHeight = displayMetrics.heightPixels;
		displayWidth = displayMetrics.widthPixels;
		cropHeight = 1100;
		cropWidth = 710;
		// Scales design values for a 720x1280 screen to this display. On 1080x1920, height is
		// 1920*1100/1280 = 1650 and width is 1080*710/720 = 1065. Integer division truncates any
		// remainder.
		cropHeight = (displayHeight * cropHeight) / 1280;
		cropWidth = (displayWidth * cropWidth) / 720;
		// Must match where Settings points the camera output, since the non-gallery branch reads
		// from this file.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp.png");
		else
			tempFile = new File(getFilesDir(), "temp.png");
		// A non-null URI means the gallery path. Null, which Settings sets after a camera capture,
		// means read the temp file.
		if (SharedImages.selectedImageUri != null) {
			imageUri = SharedImages.selectedImageUri;
			try {
				String imagePath = getPathFromUri(imageUri);
				File imageFile = new File(imagePath);
				// A decode or rotate failure is logged; the view then gets an unrotated bitmap,
				// or the screen closes below when there is none.
				bitmap = ImageRotationUtils.decodeSampledBitmap(imageFile,
						cropHeight, cropWidth);
				bitmap = ImageRotationUtils.rotateBitmapFromUri(
						getApplicationContext(), imageUri, bitmap);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else {
			try {
				// Camera branch: the file is decoded and then rotated from its own file data. A
				// failure leaves bitmap null or unrotated.
				bitmap = ImageRotationUtils.decodeSampledBitmap(tempFile,
						cropHeight, cropWidth);
				bitmap = ImageRotationUtils.rotateBitmapByExif(tempFile, bitmap);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (bitmap == null) {
			Toast.makeText(getApplicationContext(), "Something Wrong!", Toast.LENGTH_LONG).show();
			finish();
		}
		cropImageView.setImageBitmap(bitmap);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	protected void onDestroy() {
		// Clears the keep-screen-on flag added in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
}
