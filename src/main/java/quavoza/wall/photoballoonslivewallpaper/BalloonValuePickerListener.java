/*
 * On click, opens a single-choice dialog of balloon names with selectedIndex checked.
 * BalloonValueChoiceListener saves a pick and updates selectedIndex, so the next dialog opens on
 * that item. Cancel only closes the dialog.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class BalloonValuePickerListener implements View.OnClickListener {
	final Settings settings;
	/**
	 * The highlighted item; each choice updates it.
	 */
	int selectedIndex;
	final TextView valueView;

	BalloonValuePickerListener(Settings settings, int selectedIndex,
			TextView valueView) {
		this.settings = settings;
		this.selectedIndex = selectedIndex;
		this.valueView = valueView;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Select balloon");
		// selectedIndex must be a valid position in balloonNames, or -1 for no checked item.
		builder.setSingleChoiceItems(settings.balloonNames, selectedIndex,
				new BalloonValueChoiceListener(this));
		builder.setNegativeButton("Cancel", new DismissBalloonDialogListener(
				this));
		builder.create();
		// show() creates and displays the dialog on its own.
		builder.show();
	}
}
