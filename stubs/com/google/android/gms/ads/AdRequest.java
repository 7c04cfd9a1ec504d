/*
 * Stand-in for the ad service's AdRequest (not the real SDK): an empty request, built only so that
 * the screens' ad calls run. The ad service itself is not rebuilt here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
