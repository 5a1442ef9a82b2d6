/*
 * Switch-off timer started by ToggleClickListener: each tick stops the loop and start-up sounds,
 * plays the off sound, cancels the spin-up and stops the view's spinning, and onFinish re-enables
 * the toggle that the listener disabled.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.os.CountDownTimer;

/***
 * 
 * CooldownTimer
 *
 */
class CooldownTimer extends CountDownTimer {

	CooldownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		PhoneSpeakerBlowerActivity.toggleButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		PhoneSpeakerBlowerActivity.stopLoop();
		PhoneSpeakerBlowerActivity.stopOnSound();
		PhoneSpeakerBlowerActivity.playOffSound();
		PhoneSpeakerBlowerActivity.spinUpTimer.cancel();
		
		PhoneSpeakerBlowerActivity.speakerView.stopSpinning();
	}
	
}
