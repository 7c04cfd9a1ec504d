/*
 * Opens BalloonsPrivacyPolicyActivity from the main activity on click, using a plain explicit
 * intent with no extras or flags.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Intent;
import android.view.View;

class OpenPrivacyPolicyClickListener implements View.OnClickListener {
	final BalloonsMainActivity activity;

	OpenPrivacyPolicyClickListener(BalloonsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent myIntent = new Intent(activity,
				BalloonsPrivacyPolicyActivity.class);
		activity.startActivity(myIntent);
	}
}
