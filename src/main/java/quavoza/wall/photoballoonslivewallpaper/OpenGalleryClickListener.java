/*
 * Starts the Galleryview background picker from Settings and then refreshes the background label.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Intent;
import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {
	final Settings settings;

	OpenGalleryClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		Intent galleryIntent = new Intent(settings, Galleryview.class);
		settings.startActivity(galleryIntent);
		// startActivity returns at once, so the label shows backgroundIndex as it was before any
		// new pick in the gallery.
		settings.backgroundLabel
				.setText(settings.backgroundNames[settings.backgroundIndex]);
	}
}
