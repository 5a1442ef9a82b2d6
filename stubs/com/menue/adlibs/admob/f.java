/*
 * Stand-in for the ad listener of the com.menue ad library, which no registry serves.
 */
package com.menue.adlibs.admob;

public interface f {
	void a();

	/** The interstitial could not be shown. */
	void b();

	void c();
}
