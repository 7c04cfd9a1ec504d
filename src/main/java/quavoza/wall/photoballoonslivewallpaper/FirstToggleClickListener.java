package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

/**
 * Click handler that flips the photo checkbox on each press, using tempIndex as a 0/1 toggle
 * state.
 */
class FirstToggleClickListener implements View.OnClickListener {
	final Settings settings;

	FirstToggleClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		if (settings.tempIndex == 0) {
			settings.photoCheckBox.setChecked(true);
			// tempIndex moves from 0 to 1, so the next click takes the else branch and resets it.
			settings.tempIndex++;
		} else {
			settings.photoCheckBox.setChecked(false);
			settings.tempIndex = 0;
		}
	}
}
