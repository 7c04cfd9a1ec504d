/*
 * Shows the privacy policy in a WebView. When NetworkChecker reports a connection it loads a
 * remote page; otherwise it loads a bundled asset copy and shows a toast asking the user to
 * connect. A progress dialog is shown before either load starts. PrivacyPolicyWebViewClient
 * receives this activity twice, as its constructor asks.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class BalloonsPrivacyPolicyActivity extends Activity {
	ImageView imageBack;
	WebView webView;
	ProgressDialog progressDialog;

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.balloonactivity_privacy_policy);
		progressDialog = new ProgressDialog(this,
				ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		// Cancelable, so the user can close the wait dialog by hand.
		progressDialog.setCancelable(true);
		imageBack = (ImageView) findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		imageBack
				.setOnClickListener(new PrivacyBackClickListener(
						this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PrivacyPolicyWebViewClient(
				this, this));
		if (NetworkChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext()))
		{
			progressDialog.show();
			try {
				// The catch dismisses the dialog only for exceptions thrown while starting the
				// load.
				webView.loadUrl("http://policy.example/privacy_policy.html");
			} catch (Exception exception) {
				progressDialog.dismiss();
			}
		} else {
			progressDialog.show();
			try {
				webView.loadUrl("file:///android_asset/Privacypolicy.html");
			} catch (Exception exception) {
				progressDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG)
					.show();
		}
	}
}
