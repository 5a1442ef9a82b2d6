/*
 * Handles clicks on the toggle after it has flipped its checked state: turning on swaps the button
 * artwork and starts the spin-up timer, while turning off swaps the artwork back, starts the
 * cooldown timer and disables the button.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.view.View;

import app.bros.puzzle.R;

/***
 * ToggleClickListener
 *
 */
class ToggleClickListener implements View.OnClickListener {
	final PhoneSpeakerBlowerActivity activity;
	ToggleClickListener(PhoneSpeakerBlowerActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (PhoneSpeakerBlowerActivity.toggleButton.isChecked()){
			PhoneSpeakerBlowerActivity.toggleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.src_off));
			PhoneSpeakerBlowerActivity.startSpinUpTimer();
		}else{
			PhoneSpeakerBlowerActivity.toggleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.src_on));
			PhoneSpeakerBlowerActivity.startCooldownTimer();
			PhoneSpeakerBlowerActivity.toggleButton.setEnabled(false);
		}
	}
	
}
