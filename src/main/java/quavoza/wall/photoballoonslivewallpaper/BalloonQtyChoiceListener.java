/*
 * Handles a pick in the balloon-quantity dialog. It shows the chosen name, commits the index under
 * "Ballonqty", records it on the owner and then closes the dialog.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class BalloonQtyChoiceListener implements DialogInterface.OnClickListener {
	final BalloonQtyPickerListener owner;

	BalloonQtyChoiceListener(BalloonQtyPickerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a position in quantityNames, so the stored int is that index, not the label
		// text.
		owner.valueView.setText(owner.settings.quantityNames[which]);
		SharedPreferences.Editor preferenceEditor = owner.settings.preferences.edit();
		preferenceEditor.putInt("Ballonqty",which);
		preferenceEditor.commit();
		owner.selectedIndex = which;
		dialog.dismiss();
	}
}
