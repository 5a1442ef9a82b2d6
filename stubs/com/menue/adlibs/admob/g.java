/*
 * Stand-in for the Application base of the com.menue ad library, which no registry serves. It
 * keeps the interstitial that the app stores in it; no ad is shown.
 */
package com.menue.adlibs.admob;

import android.app.Application;

public class g extends Application {

	private c interstitial;

	public c a() {
		return interstitial;
	}

	public void a(c ad) {
		interstitial = ad;
	}
}
