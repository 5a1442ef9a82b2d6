/*
 * Drives PhoneSpeakerBlowerActivity under Robolectric and checks what a user would see and hear.
 * Each test gets a freshly set-up activity from start(). It fakes clicks with tap() and moves the
 * main looper's clock forward, either directly or through drawFrames, so that delayed sounds and
 * the redraw loop run. It then inspects the toggle, its background, the shadowed SoundPools and
 * AndroidExtConstants' static fields. The sound checks read activity fields by name, so renaming
 * those fields breaks these tests.
 */
package com.syleno.apps.utility.phonespeakerblower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import app.bros.puzzle.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSpeakerBlowerActivityTest {

	/**
	 * Kept so later steps can drive pause, resume, stop and destroy on the same activity.
	 */
	private ActivityController<PhoneSpeakerBlowerActivity> controller;
	private PhoneSpeakerBlowerActivity activity;
	private ToggleButton toggle;
	private SpeakerCustomView speaker;

	@Before
	public void start() {
		// setup() runs the activity through create, start and resume and makes it visible, so
		// views are laid out and have a size before anything is drawn.
		controller = Robolectric.buildActivity(PhoneSpeakerBlowerActivity.class).setup();
		activity = controller.get();
		toggle = activity.findViewById(R.id.ToggleButton01);
		speaker = activity.findViewById(R.id.scv);
	}

	@Test
	public void startShowsTheSpeakerWithTheBlowerOffAndLoadsSounds() {
		assertNotNull(speaker);
		assertTrue(activity.findViewById(R.id.btn_help) instanceof Button);
		assertFalse(toggle.isChecked());
		assertBackground(R.drawable.src_on);
		assertSame(activity.getApplication(), AndroidExtConstants.instance);
		assertNotNull(AndroidExtConstants.instance.a());
		// Each private map must hold key 1 with a positive id, since SoundPool.load returns 0 when
		// loading fails.
		for (String sounds : new String[] {"loopSoundIds", "onSoundIds", "offSoundIds"}) {
			HashMap<Integer, Integer> ids = ReflectionHelpers.getField(activity, sounds);
			assertTrue(sounds, ids.get(1) > 0);
		}
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The float cast comes first so the division is not done in integers; for example, 5 of 15
		// gives 0.333 rather than 0.
		float volume = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(volume, PhoneSpeakerBlowerActivity.leftVolume, 0.0001f);
		assertEquals(volume, PhoneSpeakerBlowerActivity.rightVolume, 0.0001f);
		drawFrames(3);
		// After three frames the redraw task must still be queued, which shows it keeps posting
		// itself.
		assertTrue(activity.handler.hasCallbacks(activity.redrawTask));
		// Draws the speaker view on its own into a bitmap of its size; the test passes as long as
		// this does not throw.
		speaker.draw(new Canvas(Bitmap.createBitmap(speaker.getWidth(), speaker.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void blowerOnPlaysTheOnSoundThenLoopsAndSpinsTheFan() {
		tap(toggle);
		assertTrue(toggle.isChecked());
		assertBackground(R.drawable.src_off);
		assertTrue(pool("onSoundPool").wasResourcePlayed(R.raw.blower_on));
		assertFalse(pool("loopSoundPool").wasResourcePlayed(R.raw.blower_sound_loop));

		// The loop sound must not start at tap time, but it must have started once 1200 ms of
		// looper time have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		List<ShadowSoundPool.Playback> loops = pool("loopSoundPool").getResourcePlaybacks(R.raw.blower_sound_loop);
		assertEquals(1, loops.size());
		// A loop count of -1 makes SoundPool repeat the sound until it is stopped.
		assertEquals(-1, loops.get(0).loop);

		float fanAngle = speaker.fanAngle;
		drawFrames(40);
		assertNotEquals(fanAngle, speaker.fanAngle, 0.01f);
		// After 2 s of frames with the blower on, the needle sits at 172 degrees; at rest it sits
		// at 60.
		assertEquals(172.0f, speaker.needleAngle, 0.01f);
	}

	@Test
	public void blowerOffPlaysTheOffSoundAndLocksTheToggleDuringCooldown() {
		tap(toggle);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		drawFrames(40);

		tap(toggle);
		assertFalse(toggle.isChecked());
		assertFalse(toggle.isEnabled());
		assertBackground(R.drawable.src_on);
		assertTrue(pool("offSoundPool").wasResourcePlayed(R.raw.blower_off));
		// This tap lands while the toggle is disabled, so it must not turn the blower back on.
		tap(toggle);
		assertFalse(toggle.isChecked());

		drawFrames(40);
		// After another 2 s of frames the cooldown is over and the needle is back at rest.
		assertTrue(toggle.isEnabled());
		assertEquals(60.0f, speaker.needleAngle, 0.01f);
	}

	@Test
	public void helpDialogRecordsHowItWasClosed() {
		tap(activity.findViewById(R.id.btn_help));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("HELP", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.help_msg), shadowOf(dialog).getMessage().toString());
		assertEquals(0, AndroidExtConstants.dialogResult);
		// Closing with the neutral or negative button records 1, and cancelling with back records
		// 2.
		tap(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertEquals(1, AndroidExtConstants.dialogResult);
		assertFalse(dialog.isShowing());

		tap(activity.findViewById(R.id.btn_help));
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		// Dialog cancellation reaches its listener through a posted message, so the looper must
		// run before the result is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, AndroidExtConstants.dialogResult);

		tap(activity.findViewById(R.id.btn_help));
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(1, AndroidExtConstants.dialogResult);

		// The instance is a static field; once it is null, the dialog is built without a visible
		// negative button.
		AndroidExtConstants.instance = null;
		tap(activity.findViewById(R.id.btn_help));
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void leavingStopsTheBlowerAndPutsTheSpeakerAtRest() {
		tap(toggle);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		drawFrames(10);

		controller.pause();
		assertFalse(toggle.isChecked());
		assertBackground(R.drawable.src_on);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		controller.resume();
		drawFrames(10);
		assertEquals(0.0f, speaker.fanAngle, 0.0f);
		assertEquals(60.0f, speaker.needleAngle, 0.0f);
		assertTrue(activity.handler.hasCallbacks(activity.redrawTask));

		// Pausing before the loop delay ends must cancel that pending loop, so the count stays at
		// the one playback from earlier in this test.
		tap(toggle);
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		assertEquals(1, pool("loopSoundPool").getResourcePlaybacks(R.raw.blower_sound_loop).size());
		controller.stop().destroy();
	}

	private void assertBackground(int drawable) {
		// getDrawable returns a new Drawable on each call, so the check compares their shared
		// constant state instead of the objects.
		assertSame(activity.getDrawable(drawable).getConstantState(), toggle.getBackground().getConstantState());
	}

	private static ShadowSoundPool pool(String name) {
		SoundPool pool = ReflectionHelpers.getStaticField(PhoneSpeakerBlowerActivity.class, name);
		return shadowOf(pool);
	}

	private static void tap(View view) {
		// DOWN and UP at the same point inside the view make a click; idling then runs anything
		// the click posted.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the window as the system does, one frame every 50 ms. */
	private void drawFrames(int frames) {
		View window = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < frames; i++) {
			// The clock moves 50 ms before each draw, so redraw tasks that have come due run
			// before the frame is drawn.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			window.draw(canvas);
		}
	}
}
