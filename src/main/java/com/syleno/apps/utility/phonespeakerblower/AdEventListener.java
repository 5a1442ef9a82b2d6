/*
 * Implements f from com.menue.adlibs.admob for CheckAdButtonListener: a does nothing, while b and
 * c both set dialog result 1, as the Close button does.
 */
package com.syleno.apps.utility.phonespeakerblower;

/**
 * AdEventListener
 */
class AdEventListener implements com.menue.adlibs.admob.f {
	final CheckAdButtonListener checkAdButtonListener;
	AdEventListener(CheckAdButtonListener checkAdButtonListener){
		this.checkAdButtonListener = checkAdButtonListener;
	}

	@Override
	public void a() {}

	@Override
	public void b() {
		AndroidExtConstants.setDialogResult(1);
	}

	@Override
	public void c() {
		AndroidExtConstants.setDialogResult(1);
	}
}
