/*
 * Process-wide singleton that reports whether the active network is available and connected.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
	boolean connected = false;
	ConnectivityManager connectivityManager;
	private static NetworkChecker instance = new NetworkChecker(); // Singleton
	static Context appContext;

	public static NetworkChecker getInstance(Context context) {
		appContext = context;
		return instance;
	}

	/**
	 * Returns false when there is no active network. If the lookup throws, it returns the last
	 * stored result instead, which starts as false.
	 */
	public boolean isOnline(Context context) {

		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			connected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();
			return connected;
		} catch (Exception ex) {
			System.out.println("CheckConnectivity Exception: " + ex.getMessage());
			Log.v("connectivity", ex.toString());
		}
		return connected;
	}
}
