/*
 * Handles a pick in the speed dialog. It shows the chosen name, commits the index under
 * "Ballonspeed", keeps it as the owner's selectedSpeed and then closes the dialog.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class SpeedChoiceListener implements DialogInterface.OnClickListener {
	final SpeedPickerListener owner;

	SpeedChoiceListener(SpeedPickerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a position in speedNames, so the stored int is that index, not the label.
		owner.speedLabel.setText(owner.settings.speedNames[which]);
		SharedPreferences.Editor preferenceEditor = owner.settings.preferences.edit();
		preferenceEditor.putInt("Ballonspeed",which);
		preferenceEditor.commit();
		owner.selectedSpeed = which;
		dialog.dismiss();
	}
}
