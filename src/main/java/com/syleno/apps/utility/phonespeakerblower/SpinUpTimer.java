/*
 * Spin-up timer for switching on: each tick plays the start-up sound and sets the view spinning,
 * and after 1200 ms onFinish starts the looping sound.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.os.CountDownTimer;

/***
 * 
 * SpinUpTimer
 *
 */
class SpinUpTimer extends CountDownTimer {

	SpinUpTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		
	}

	@Override
	public void onFinish() {
		PhoneSpeakerBlowerActivity.playLoop();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		PhoneSpeakerBlowerActivity.playOnSound();
		PhoneSpeakerBlowerActivity.speakerView.startSpinning();
	}
	
}
