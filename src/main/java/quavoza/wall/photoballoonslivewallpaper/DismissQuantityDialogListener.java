/*
 * Handles Cancel on the quantity picker. It only closes the dialog, so neither the stored choice
 * nor selectedIndex changes.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;

class DismissQuantityDialogListener implements DialogInterface.OnClickListener {
	final BalloonQtyPickerListener owner;

	DismissQuantityDialogListener(BalloonQtyPickerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
