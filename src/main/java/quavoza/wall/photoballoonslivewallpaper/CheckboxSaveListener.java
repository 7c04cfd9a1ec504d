/*
 * Keeps Settings.checkboxValue and the "Checkboxvalue" preference in step with the burst checkbox
 * each time it changes.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class CheckboxSaveListener implements CompoundButton.OnCheckedChangeListener {

	final Settings settings;

	CheckboxSaveListener(Settings v) {
		settings = v;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		if (checked) {
			settings.checkboxValue = true;
			SharedPreferences.Editor preferenceEditor = settings.preferences
					.edit();
			preferenceEditor.putBoolean("Checkboxvalue",
					settings.checkboxValue);
			// commit() writes synchronously, so the value is stored before the callback returns.
			preferenceEditor.commit();
		} else {
			settings.checkboxValue = false;
			SharedPreferences.Editor preferenceEditor = settings.preferences
					.edit();
			preferenceEditor.putBoolean("Checkboxvalue",
					settings.checkboxValue);
			preferenceEditor.commit();
		}
	}
}
