/*
 * Closes the Galleryview screen on click without storing the highlighted position, unlike the save
 * handler.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
	final Galleryview owner;

	FinishActivityClickListener(Galleryview owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
