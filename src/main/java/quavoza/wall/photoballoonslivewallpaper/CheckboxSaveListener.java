package quavoza.wall.photoballoonslivewallpaper;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves the burst checkbox state as "Checkboxvalue" on every change, using a synchronous commit.
 */
class CheckboxSaveListener implements CompoundButton.OnCheckedChangeListener {

	final Settings settings;

	CheckboxSaveListener(Settings v) {
		settings = v;
	}

	public void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			settings.checkboxValue = true;
			SharedPreferences.Editor Checkbox = settings.preferences
					.edit();
			Checkbox.putBoolean("Checkboxvalue",
					settings.checkboxValue);
			Checkbox.commit();
		} else {
			settings.checkboxValue = false;
			SharedPreferences.Editor Checkbox = settings.preferences
					.edit();
			Checkbox.putBoolean("Checkboxvalue",
					settings.checkboxValue);
			Checkbox.commit();
		}
	}
}
