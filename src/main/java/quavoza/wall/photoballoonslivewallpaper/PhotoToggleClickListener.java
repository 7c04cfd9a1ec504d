package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

/**
 * Click handler that flips the photo checkbox on each press, from the state the checkbox shows.
 */
class PhotoToggleClickListener implements View.OnClickListener {
	final Settings settings;

	PhotoToggleClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.photoCheckBox.toggle();
	}
}
