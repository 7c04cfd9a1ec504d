/*
 * Reacts to a gallery highlight. It shows the chosen background in the large preview and remembers
 * its position for saving.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener {

	final Galleryview owner;

	GallerySelectionListener(Galleryview owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long n) {
		owner.selectedImage.setImageResource(owner.backgrounds[position]);
		// SaveBackgroundClickListener stores this value.
		owner.selectedPosition = position;
		owner.selectedImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// Integer division runs first. A width of 1080 gives 1080/4*3 = 810, and 1081 also gives
		// 810; a height of 1920 gives 1920/10*7 = 1344.
		owner.selectedImage.getLayoutParams().width = owner.screenWidth / 4 * 3;
		owner.selectedImage.getLayoutParams().height = owner.screenHeight / 10 * 7;
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
