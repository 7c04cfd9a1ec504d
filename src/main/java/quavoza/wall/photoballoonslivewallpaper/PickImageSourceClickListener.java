/*
 * On click, shows a list dialog offering the camera or the gallery. ImageSourceChoiceListener maps
 * the tapped index to the matching Settings method, and Cancel only closes the dialog.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PickImageSourceClickListener implements View.OnClickListener {
	final Settings settings;

	PickImageSourceClickListener(Settings settings) {
		this.settings = settings;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The list order sets the indexes the choice listener tests: 0 is the camera and 1 is the
		// gallery.
		List<String> sourceList = new ArrayList<String>();
		sourceList.add("Take from Camera");
		sourceList.add("Take from Gallery");

		String[] sourceStrings = sourceList
				.toArray(new String[sourceList.size()]);
		// The themed constructor and THEME_DEVICE_DEFAULT_LIGHT are newer platform APIs, which the
		// NewApi suppression covers.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				settings, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle(R.string.texttitle);
		// A list set with setItems closes the dialog after a tap, so the choice listener does not
		// dismiss it.
		builder.setItems(sourceStrings, new ImageSourceChoiceListener(this));

		builder.setNegativeButton("Cancel", new DismissImageSourceListener(
				this));

		builder.create();
		builder.show();
	}
}
