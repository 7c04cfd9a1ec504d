/*
 * Handles Cancel on the size picker. It only closes the dialog, so neither the stored choice nor
 * selectedIndex changes.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;

class DismissSizeDialogListener implements DialogInterface.OnClickListener {
	final BalloonSizePickerListener owner;

	DismissSizeDialogListener(BalloonSizePickerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
