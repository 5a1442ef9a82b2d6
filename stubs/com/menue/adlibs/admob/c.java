/*
 * Stand-in for the interstitial of the com.menue ad library, which no registry serves. Ad services
 * are not rebuilt here: no ad network is reached and no ad is shown.
 */
package com.menue.adlibs.admob;

import android.content.Context;

public class c {

	public c(Context context, String unitId) {
	}

	/** Loads the interstitial and returns it; here there is nothing to load. */
	public c b() {
		return this;
	}

	/** Shows the interstitial: no ad can be shown here, so the listener hears so at once. */
	public void a(f listener) {
		listener.b();
	}
}
