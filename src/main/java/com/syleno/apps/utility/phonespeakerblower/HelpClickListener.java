/*
 * Opens help on click: builds a HelpDialog from the help_msg string, stores it as the activity's
 * activeDialog, then builds and shows the alert.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.view.View;

import app.bros.puzzle.R;

/***
 * HelpClickListener
 *
 */
class HelpClickListener implements View.OnClickListener {
	final PhoneSpeakerBlowerActivity activity;
	HelpClickListener(PhoneSpeakerBlowerActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.activeDialog = new HelpDialog(activity.getString(R.string.help_msg), activity);
		((HelpDialog) activity.activeDialog).buildDialog().show();
	}
	
}
