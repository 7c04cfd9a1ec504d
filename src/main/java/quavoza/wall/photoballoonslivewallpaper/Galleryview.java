/*
 * Background picker showing the eight bac drawables in a horizontal Gallery. OK saves through
 * SaveBackgroundClickListener into the "save" preferences, and Cancel closes the screen. Selection
 * changes go to GallerySelectionListener, which is given this activity. The gallery strip and the
 * option bar are each sized to two tenths of the screen height.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Galleryview extends Activity {

	/**
	 * Settings labels the stored background index with eight names, matching the length of this
	 * array.
	 */
	public int backgrounds[] = { R.drawable.bac1, R.drawable.bac2, R.drawable.bac3,
			R.drawable.bac4, R.drawable.bac5, R.drawable.bac6, R.drawable.bac7,
			R.drawable.bac8 };
	int screenWidth;
	int screenHeight;
	int selectedPosition;
	ImageView selectedImage;

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.balloongalleryview);

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception exception) {
		}

		
		// Same "save" file that Settings reads. Settings rereads its background index in onResume.
		SharedPreferences prefs = getSharedPreferences("save", MODE_PRIVATE);

		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		selectedImage = (ImageView) findViewById(R.id.image);

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		RelativeLayout setoptions = (RelativeLayout) findViewById(R.id.setoptions);

		Button btnOk = (Button) findViewById(R.id.okbutton);
		Button btnCancel = (Button) findViewById(R.id.cancelbutton);

		gallery.setAdapter(new BackgroundGalleryAdapter(this));
		gallery.setSpacing(2);
		gallery.setPadding(2, 2, 2, 2);
		// Dividing first truncates: 1920 / 10 = 192, times 2 = 384 px, while 1917 gives 191 * 2 =
		// 382.
		gallery.getLayoutParams().height = (screenHeight / 10) * 2;
		gallery.setOnItemSelectedListener(new GallerySelectionListener(
				this));

		setoptions.getLayoutParams().height = (screenHeight / 10) * 2;

		btnOk.setOnClickListener(new SaveBackgroundClickListener(
				this, prefs));

		btnCancel.setOnClickListener(new FinishActivityClickListener(
				this));
	}
}
