package quavoza.wall.photoballoonslivewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows the privacy policy: the hosted page when online, otherwise the bundled asset plus a toast.
 */
public class BalloonsPrivacyPolicyActivity extends Activity {
	ImageView imageBack;
	WebView webView;
	ProgressDialog progressDialog;

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().setFlags(1024, 1024);
		getWindow().addFlags(128);
		setContentView(R.layout.balloonactivity_privacy_policy);
		// 5 is the device-default light dialog theme.
		progressDialog = new ProgressDialog(this, 5);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(true);
		imageBack = (ImageView) findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		imageBack
				.setOnClickListener(new PrivacyBackClickListener(
						this));
		webView.getSettings().setJavaScriptEnabled(true);
		// The web view client is expected to dismiss the progress dialog once a page loads.
		webView.setWebViewClient(new PrivacyPolicyWebViewClient(
				this, this));
		if (NetworkChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext()))
		{
			progressDialog.show();
			try {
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
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", 1)
					.show();
		}
	}
}
