/*
 * Stand-in for the StartApp ad SDK, which no registry serves. Ad services are not rebuilt here:
 * no ad network is reached and no ad is shown.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

	/**
	 * Empty here, while the StartApp SDK shows an ad.
	 */
	public static void showAd(Context context) {
	}
}
