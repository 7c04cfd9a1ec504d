/*
 * Watches the privacy-policy WebView. A finished page closes the activity's progress dialog, and a
 * load error shows the WebView's description in a short toast.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyPolicyWebViewClient extends WebViewClient {
	final BalloonsPrivacyPolicyActivity activity;
	private final Activity hostActivity;

	PrivacyPolicyWebViewClient(BalloonsPrivacyPolicyActivity activity,
			Activity hostActivity) {
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
		// progressDialog must exist before the first page finishes, because it is dismissed with
		// no null check.
		activity.progressDialog.dismiss();
		super.onPageFinished(webview, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// This only reports the error; the progress dialog stays open until onPageFinished runs.
		Toast.makeText(hostActivity, description, Toast.LENGTH_SHORT)
				.show();
	}

}
