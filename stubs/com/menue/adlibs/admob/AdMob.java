/*
 * Stand-in for the banner of the com.menue ad library, which no registry serves. Ad services are
 * not rebuilt here: no ad network is reached and no banner is shown.
 */
package com.menue.adlibs.admob;

import android.app.Activity;

public class AdMob {

	public AdMob(Activity activity) {
	}

	/** Takes the banner's unit id; nothing is loaded. */
	public void set(String unitId) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
