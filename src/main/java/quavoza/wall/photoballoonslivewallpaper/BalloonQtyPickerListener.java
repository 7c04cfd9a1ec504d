/*
 * On click, opens a single-choice dialog of quantity names with selectedIndex checked.
 * BalloonQtyChoiceListener saves a pick and updates selectedIndex, so the next dialog opens on
 * that item. Cancel only closes the dialog.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class BalloonQtyPickerListener implements View.OnClickListener {

	final Settings settings;
	/**
	 * The highlighted item; each choice updates it.
	 */
	int selectedIndex;
	final TextView valueView;

	BalloonQtyPickerListener(Settings settings, int selectedIndex,
			TextView valueView) {
		this.settings = settings;
		this.selectedIndex = selectedIndex;
		this.valueView = valueView;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Select Balloon Quantity");
		// selectedIndex must be a valid position in quantityNames, or -1 for no checked item.
		builder.setSingleChoiceItems(settings.quantityNames, selectedIndex,
				new BalloonQtyChoiceListener(this));

		builder.setNegativeButton("Cancel", new DismissQuantityDialogListener(
				this));

		// show() creates and displays the dialog on its own.
		builder.create();
		builder.show();

	}
}
