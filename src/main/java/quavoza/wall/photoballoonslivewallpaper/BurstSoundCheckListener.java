/*
 * Keeps the burst-sound flag in step with its checkbox. Each change sets the flag on Settings
 * first and then commits that same value, so memory and storage agree after every toggle.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Mirrors the burst-sound checkbox into burstSoundEnabled and persists it under "brstsndchkbox".
 */
class BurstSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;

	BurstSoundCheckListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The two branches differ only in the value written. commit() writes synchronously, so the
		// value is stored before the callback returns.
		if (isChecked) {
			settings.burstSoundEnabled = true;
			SharedPreferences.Editor preferenceEditor = settings.preferences.edit();
			preferenceEditor.putBoolean("brstsndchkbox",
					settings.burstSoundEnabled);
			preferenceEditor.commit();
		} else {
			settings.burstSoundEnabled = false;
			SharedPreferences.Editor preferenceEditor = settings.preferences.edit();
			preferenceEditor.putBoolean("brstsndchkbox",
					settings.burstSoundEnabled);
			preferenceEditor.commit();
		}
	}
}
