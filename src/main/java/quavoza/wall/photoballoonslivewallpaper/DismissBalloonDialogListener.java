/*
 * Handles Cancel on the balloon picker. It only closes the dialog, so neither the stored choice
 * nor selectedIndex changes.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;

class DismissBalloonDialogListener implements DialogInterface.OnClickListener {
	final BalloonValuePickerListener owner;

	DismissBalloonDialogListener(BalloonValuePickerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
