package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

/**
 * Flips the sound checkbox on each click, from the state the checkbox shows.
 */
class SoundToggleClickListener implements View.OnClickListener {
	final Settings settings;

	SoundToggleClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.soundCheckBox.toggle();

	}
}
