/*
 * Ties the photo-add checkbox to Settings. Checking shows the gallery section, commits "photoadd"
 * as true and shows a toast prompt. Unchecking hides the section and commits false.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

class PhotoAddCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;

	PhotoAddCheckListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			settings.galleryLayout.setVisibility(View.VISIBLE);
			settings.photoAddEnabled = true;
			// commit() writes synchronously, so the stored flag matches photoAddEnabled when this
			// returns.
			SharedPreferences.Editor preferenceEditor = settings.preferences.edit();
			preferenceEditor.putBoolean("photoadd",
					settings.photoAddEnabled);
			preferenceEditor.commit();
			Toast.makeText(
					settings.getApplicationContext(),
					"Please select any photo from the gallery section to attach with the balloons",
					Toast.LENGTH_SHORT).show();

		} else {
			// GONE, unlike INVISIBLE, also frees the section's space in the layout.
			settings.galleryLayout.setVisibility(View.GONE);
			settings.photoAddEnabled = false;
			SharedPreferences.Editor preferenceEditor = settings.preferences.edit();
			preferenceEditor.putBoolean("photoadd",
					settings.photoAddEnabled);
			preferenceEditor.commit();
		}
	}
}
