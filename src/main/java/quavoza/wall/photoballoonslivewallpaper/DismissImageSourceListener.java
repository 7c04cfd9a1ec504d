/*
 * Handles Cancel on the image-source dialog. It only closes the dialog, so neither the camera nor
 * the gallery is opened.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;

class DismissImageSourceListener implements DialogInterface.OnClickListener {
	final PickImageSourceClickListener picker;

	DismissImageSourceListener(PickImageSourceClickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
