/*
 * Handles a pick in the balloon dialog. It shows the chosen name, commits the index under
 * "Ballonvalue", records it on the owner and then closes the dialog.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class BalloonValueChoiceListener implements DialogInterface.OnClickListener {
	final BalloonValuePickerListener owner;

	BalloonValueChoiceListener(BalloonValuePickerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a position in balloonNames, so the stored int is that index, not the label
		// text.
		owner.valueView.setText(owner.settings.balloonNames[which]);
		SharedPreferences.Editor preferenceEditor = owner.settings.preferences.edit();
		preferenceEditor.putInt("Ballonvalue",which);
		preferenceEditor.commit();
		owner.selectedIndex = which;
		dialog.dismiss();
	}
}
