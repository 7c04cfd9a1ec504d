/*
 * Cancel button handler for the speed dialog; it closes the dialog without changing the chosen
 * speed.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;

class DismissSpeedDialogListener implements DialogInterface.OnClickListener {
	final SpeedPickerListener parent;

	DismissSpeedDialogListener(SpeedPickerListener p) {
		this.parent = p;
	      }

	      public void onClick(DialogInterface dialog, int which) {
	        dialog.dismiss();
	      }
}
