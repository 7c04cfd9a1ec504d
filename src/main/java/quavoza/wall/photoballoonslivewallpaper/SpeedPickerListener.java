package quavoza.wall.photoballoonslivewallpaper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Opens a single-choice dialog for balloon speed, starting at the speed index passed in, then at
 * the last one chosen.
 */
class SpeedPickerListener implements View.OnClickListener {
	final Settings settings;
	int selectedSpeed;
	final TextView speedLabel;

	SpeedPickerListener(Settings s, int selected, TextView label)
	{
		settings = s;
	    selectedSpeed = selected;
	    speedLabel = label;
	  }

	  public void onClick(View view) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(settings);
	    builder.setTitle("Select balloon Speed");
	    // Index values match positions in Settings.speedNames.
	    builder.setSingleChoiceItems(settings.speedNames, selectedSpeed , new SpeedChoiceListener(this));
	    builder.setNegativeButton("Cancel", new DismissSpeedDialogListener(this));
	    builder.create();
	    builder.show();
	  }
}
