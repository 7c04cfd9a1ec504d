package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

/**
 * Flips the sound checkbox on each click, using backgroundToggle as a 0/1 state.
 */
class SecondToggleClickListener implements View.OnClickListener {
	final Settings settings;

	SecondToggleClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		if (settings.backgroundToggle == 0) {
			// The counter goes from 0 to 1, so the next click resets it to 0.
			settings.backgroundToggle++;
			settings.soundCheckBox.setChecked(true);
		} else {
			settings.backgroundToggle = 0;
			settings.soundCheckBox.setChecked(false);
		}

	}
}
