/*
 * Handles the help dialog's Close button: a click sets AndroidExtConstants.dialogResult to 1,
 * replacing the 0 that buildDialog set.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.content.DialogInterface;

/***
 * CloseButtonListener
 */
class CloseButtonListener implements DialogInterface.OnClickListener {
	final HelpDialog dialog;
	CloseButtonListener(HelpDialog d){
		dialog = d;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		AndroidExtConstants.setDialogResult(1);
		
	}
}
