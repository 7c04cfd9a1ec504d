package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

/**
 * A tap on the row toggles the burst checkbox, from the state the checkbox shows.
 */
class BurstToggleClickListener implements View.OnClickListener {
	final Settings settings;

	BurstToggleClickListener(Settings settings) {

		this.settings = settings;
	}

	public void onClick(View view) {
		if (!settings.brustCheckBox.isChecked()) {
			// Calling setChecked fires CheckboxSaveListener, which saves the new state.
			settings.brustCheckBox.setChecked(true);
		} else {
			settings.brustCheckBox.setChecked(false);
		}

	}

}
