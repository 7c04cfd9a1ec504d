/*
 * Stores the highlighted gallery position under "Backgroundvalue" and closes the screen.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.SharedPreferences;
import android.view.View;

class SaveBackgroundClickListener implements View.OnClickListener {
	final Galleryview gallery;
	final SharedPreferences prefs;

	SaveBackgroundClickListener(Galleryview gallery, SharedPreferences prefs) {
		this.gallery = gallery;
		this.prefs = prefs;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor backgroundEditor = prefs.edit();
		backgroundEditor.putInt("Backgroundvalue", gallery.selectedPosition);
		// commit() completes before finish(), so the value is stored by the time the previous
		// screen resumes.
		backgroundEditor.commit();
		gallery.finish();
	}
}
