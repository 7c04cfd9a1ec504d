/*
 * Handles a pick in the balloon-size dialog. It shows the chosen name, commits the index under
 * "Ballonsize", records it on the owner and then closes the dialog.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class BalloonSizeChoiceListener implements DialogInterface.OnClickListener {
	final BalloonSizePickerListener owner;

	BalloonSizeChoiceListener(BalloonSizePickerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a position in sizeNames, so the stored int is that index, not the label text.
		owner.valueView.setText(owner.settings.sizeNames[which]);
		SharedPreferences.Editor preferenceEditor = owner.settings.preferences.edit();
		preferenceEditor.putInt("Ballonsize",which);
		preferenceEditor.commit();
		owner.selectedIndex = which;
		dialog.dismiss();
	}
}
