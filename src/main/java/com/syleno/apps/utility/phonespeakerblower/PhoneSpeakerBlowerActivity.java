/*
 * Hosts the blower screen: onCreate loads one SoundPool per sample, wires the toggle and help
 * buttons and sets up ads. The view, toggle, sounds and timers are static, so the timer and
 * listener classes reach them directly. A RedrawTask chain gated by running repaints every 100 ms;
 * onPause stops sound and resets the fan and needle, and onResume restarts the chain.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.bros.puzzle.R;

import com.menue.adlibs.admob.AdMob;

import java.util.HashMap;

/***
 * PhoneSpeakerBlowerActivity
 *
 */
public class PhoneSpeakerBlowerActivity extends Activity {
	
	
	
	private AdMob adMob;
	static SpeakerCustomView speakerView;
	Handler handler = new Handler();
	/**
	 * Keeps RedrawTask reposting; cleared in onPause and onDestroy, and set again in onResume.
	 */
	boolean running=true;
	
	DialogBase activeDialog;
	
	static ToggleButton toggleButton; 
	
	/**
	 * Maps loopSoundId to the sample id that load returns; playLoop passes loopSoundId itself to
	 * play, as the on and off sounds do with theirs.
	 */
	private HashMap<Integer, Integer> loopSoundIds;
    static private SoundPool loopSoundPool;
    private static int loopSoundId = 1;
    
    private HashMap<Integer, Integer> onSoundIds;
    static private SoundPool onSoundPool;
    private static int onSoundId = 1;
    
    private HashMap<Integer, Integer> offSoundIds;
    static private SoundPool offSoundPool;
    private static int offSoundId = 1;
    
    private static int priority = 1;
    /**
     * -1 makes SoundPool.play repeat until stopped; the on and off sounds pass 0 so they play
     * once.
     */
    private static int loopCount = -1;
    private static int loopStreamId;
    private static int onStreamId;
    private static int offStreamId;
    
    private static CountDownTimer cooldownTimer;
    
    private static float playbackRate = 1.0f;
    
    static CountDownTimer spinUpTimer;
    
    private AudioManager audioManager;
    
    private float currentVolume;
    private float maxVolume;
    
    
    /**
     * Fraction of the music stream's maximum volume, set in onCreate; a volume of 9 out of 15
     * gives 0.6 on both channels.
     */
    static float leftVolume;
    static float rightVolume;
    
	
	public static void playLoop() {
		loopStreamId = loopSoundPool.play(loopSoundId, leftVolume, rightVolume, priority, loopCount, playbackRate);
	}
	
	/**
	 * A new 2000 ms timer on each call; the toggle stays disabled until it finishes.
	 */
	static void startCooldownTimer() {
		cooldownTimer = new CooldownTimer(2000, 1000);
		cooldownTimer.start();
	}
	
	/**
	 * A new 1200 ms timer with 1000 ms ticks; playLoop runs when it finishes.
	 */
	static void startSpinUpTimer() {
		spinUpTimer = new SpinUpTimer(1200, 1000);
		spinUpTimer.start();
	}
	
	static void stopLoop(){
		loopSoundPool.stop(loopStreamId);
	}
	
	static void playOnSound() {
		onStreamId = onSoundPool.play(onSoundId, leftVolume, rightVolume, priority, 0, playbackRate);
	}
	
	static void stopOnSound() {
		onSoundPool.stop(onStreamId);
	}
	
	static void playOffSound() {
		offStreamId = offSoundPool.play(offSoundId, leftVolume, rightVolume, priority, 0, playbackRate);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		// Timers and RedrawTask reach the view only through this static field, so it is set first.
		speakerView = findViewById(R.id.scv);
		
		handler.postDelayed(redrawTask, 100);
		
		audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		leftVolume = currentVolume/maxVolume;
		rightVolume = currentVolume/maxVolume;
		
		// Pools on the music stream follow the media volume; the loop pool allows 2 streams at
		// once, the others 1.
		loopSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		loopSoundIds = new HashMap<Integer, Integer>();
		loopSoundIds.put(loopSoundId, loopSoundPool.load(this, R.raw.blower_sound_loop, 1));
    	
    	onSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
    	onSoundIds = new HashMap<Integer, Integer>();
    	onSoundIds.put(onSoundId, onSoundPool.load(this, R.raw.blower_on, 1));
    	
    	offSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
    	offSoundIds = new HashMap<Integer, Integer>();
    	offSoundIds.put(offSoundId, offSoundPool.load(this, R.raw.blower_off, 1));
		
		
		toggleButton = findViewById(R.id.ToggleButton01);
		toggleButton.setOnClickListener(toggleListener);
		
		Button btnHelp = findViewById(R.id.btn_help);
		btnHelp.setOnClickListener(new HelpClickListener(this));
		
		//  for ad
		adMob = new AdMob(this);
		adMob.set(AndroidExtConstants.bannerAdId);
		
		LinearLayout bottomLayout = findViewById(R.id.openxad);
		
		// The cast succeeds only if the Application object is an AndroidExtConstants; once
		// instance is set, HelpDialog also offers Check Ad.
		AndroidExtConstants.instance = (AndroidExtConstants)getApplication();
		AndroidExtConstants.instance.a(new com.menue.adlibs.admob.c(AndroidExtConstants.instance, AndroidExtConstants.interstitialAdId).b());
		
		
	}
	
	
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Stops the redraw chain before the pools are released; after release they cannot play.
		running = false;
		speakerView.stopSpinning();
		loopSoundPool.release();
		onSoundPool.release();
		offSoundPool.release();
		adMob.destroy();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		com.startapp.sdk.adsbase.StartAppAd.showAd(this);
		// Returns the toggle to unchecked with the same artwork ToggleClickListener uses when
		// switching off.
		toggleButton.setChecked(false);
		toggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.src_on));
		running = false;
		speakerView.stopSpinning();
		// A spin-up still in progress would otherwise start the loop after the pause.
		if(spinUpTimer != null){
			spinUpTimer.cancel();
		}
		stopLoop();
		// A last-update of -1 makes the next step take a fresh time stamp rather than integrate
		// over the pause; the needle goes back to its rest angle of 60.
		speakerView.fanAngle = 0.0f;
		speakerView.fanVelocity = 0.0f;
		speakerView.fanAcceleration = 0.0f;
		speakerView.fanLastUpdate = -1;
		
		speakerView.needleAngle = 60.0f;
		speakerView.needleVelocity = 0.0f;
		speakerView.needleAcceleration = 0.0f;
		speakerView.needleLastUpdate = -1;
		
		//  for ad
		adMob.pause();
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// onPause ended the redraw chain, so it is started again here. Removing the pending task
		// first keeps a single chain running.
		running = true;
		handler.removeCallbacks(redrawTask);
		handler.postDelayed(redrawTask, 100);
		
		
		
		//  for ad
		adMob.resume();
	}
	
	
	@Override
	protected void onStop(){
		super.onStop();
		
		
	}

	
	/**
	 * Instance field initializers run before onCreate, so both objects exist when onCreate
	 * registers and posts them.
	 */
	private View.OnClickListener toggleListener = new ToggleClickListener(this);
	
	Runnable redrawTask = new RedrawTask(this);

}
