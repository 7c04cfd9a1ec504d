/*
 * Routes the image-source pick to Settings: index 0 opens the camera and any other index opens the
 * gallery.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;

class ImageSourceChoiceListener implements DialogInterface.OnClickListener {
	final PickImageSourceClickListener picker;

	ImageSourceChoiceListener(PickImageSourceClickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 is "Take from Camera" in the list built by PickImageSourceClickListener, so the
		// two orders must match.
		if (which == 0) {
			picker.settings.openCamera();
		} else {
			picker.settings.openGallery();
		}
	}
}
