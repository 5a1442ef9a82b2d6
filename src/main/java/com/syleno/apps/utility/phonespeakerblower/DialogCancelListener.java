/*
 * Records dialog result 2 when the help dialog is cancelled, for example with Back, which keeps it
 * apart from Close's 1.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.content.DialogInterface;

/**
 * DialogCancelListener
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
	final HelpDialog dialog;
	DialogCancelListener(HelpDialog d){
		dialog = d;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		AndroidExtConstants.setDialogResult(2);
	}
}
