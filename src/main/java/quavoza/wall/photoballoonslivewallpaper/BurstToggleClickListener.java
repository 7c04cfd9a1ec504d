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
		// toggle() calls setChecked, which fires CheckboxSaveListener to save the new state.
		settings.brustCheckBox.toggle();

	}

}
