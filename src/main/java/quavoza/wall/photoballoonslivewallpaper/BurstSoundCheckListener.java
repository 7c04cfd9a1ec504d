package quavoza.wall.photoballoonslivewallpaper;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Mirrors the burst-sound checkbox into extraFlag and persists it under "brstsndchkbox".
 */
class BurstSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;

	BurstSoundCheckListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			settings.extraFlag = true;
			SharedPreferences.Editor preferenceEditor = settings.preferences.edit();
			preferenceEditor.putBoolean("brstsndchkbox",
					settings.extraFlag);
			// Both branches write the same key, so the stored value always matches the checkbox.
			preferenceEditor.commit();
		} else {
			settings.extraFlag = false;
			SharedPreferences.Editor preferenceEditor = settings.preferences.edit();
			preferenceEditor.putBoolean("brstsndchkbox",
					settings.extraFlag);
			preferenceEditor.commit();
		}
	}
}
