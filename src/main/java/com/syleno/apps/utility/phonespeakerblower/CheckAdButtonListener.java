/*
 * Handles the Check Ad button, which HelpDialog adds only while AndroidExtConstants.instance is
 * set, by passing a new AdEventListener into that instance's a().a chain.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.content.DialogInterface;

/***
 * CheckAdButtonListener
 */
class CheckAdButtonListener implements DialogInterface.OnClickListener {
	final HelpDialog dialog;
	CheckAdButtonListener(HelpDialog d){
		dialog = d;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		AndroidExtConstants.instance.a().a(new AdEventListener(this));
	}
}
