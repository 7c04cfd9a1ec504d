/*
 * Back button on the privacy screen. It calls onBackPressed, so it acts like the system back key.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {
	final BalloonsPrivacyPolicyActivity activity;

	PrivacyBackClickListener(BalloonsPrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();

	}
}
