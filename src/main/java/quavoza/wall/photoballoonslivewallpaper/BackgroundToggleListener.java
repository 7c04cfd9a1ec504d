package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

/**
 * A tap on the row toggles the burst checkbox. The counter starts at 0 each time Settings is
 * created, so the first tap always checks the box.
 */
class BackgroundToggleListener implements View.OnClickListener {
	final Settings settings;

	BackgroundToggleListener(Settings v) {

		settings = v;
	}

	public void onClick(View view) {
		if (settings.backgroundToggle == 0) {
			settings.backgroundToggle++;
			// Calling setChecked fires CheckboxSaveListener, which saves the new state.
			settings.brustCheckBox.setChecked(true);
		} else {
			settings.backgroundToggle = 0;
			settings.brustCheckBox.setChecked(false);
		}

	}

}
