/*
 * Checks which page the privacy policy loads: the hosted page when a network is active, and the
 * asset page with a toast when none is. Online, a progress dialog shows until the web view client
 * reports the page finished, and the back button closes the screen. Offline is simulated by
 * setting the active network info to null before launch.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The privacy policy: hosted page online, bundled page offline, back closes. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

	@Test
	public void onlineLoadsTheHostedPageAndBackCloses() {
		BalloonsPrivacyPolicyActivity policy = Robolectric.setupActivity(BalloonsPrivacyPolicyActivity.class);
		WebView web = (WebView) policy.findViewById(R.id.webView1);
		ShadowWebView shadow = Shadows.shadowOf(web);
		// Robolectric's default connectivity reports an active network, so the hosted page is
		// loaded.
		assertEquals("http://policy.example/privacy_policy.html", shadow.getLastLoadedUrl());
		assertTrue(policy.progressDialog.isShowing());
		// Robolectric's web view never finishes loading on its own, so onPageFinished is called on
		// the activity's client to make it hide the dialog.
		shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
		assertFalse(policy.progressDialog.isShowing());

		policy.findViewById(R.id.fback).performClick();
		assertTrue(policy.isFinishing());
	}

	@Test
	public void offlineLoadsTheBundledPageWithAToast() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the activity treats the device as offline.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		BalloonsPrivacyPolicyActivity policy = Robolectric.setupActivity(BalloonsPrivacyPolicyActivity.class);
		String url = Shadows.shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertEquals("file:///android_asset/Privacypolicy.html", url);
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		// Opening and closing the asset proves that the file the offline URL names is packaged;
		// open throws if it is missing.
		policy.getAssets().open("Privacypolicy.html").close();
	}
}
