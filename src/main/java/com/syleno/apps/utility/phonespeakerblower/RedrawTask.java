/*
 * Redraws the speaker view and, while the activity's running flag holds, reposts itself after 100
 * ms, which gives roughly ten frames a second.
 */
package com.syleno.apps.utility.phonespeakerblower;

/***
 * 
 * RedrawTask
 */
class RedrawTask implements Runnable {
	final PhoneSpeakerBlowerActivity activity;
	RedrawTask(PhoneSpeakerBlowerActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		PhoneSpeakerBlowerActivity.speakerView.invalidate();
		
		if(activity.running){
			activity.handler.postDelayed(activity.redrawTask, 100);
		}
	}
	
}
