/*
 * Draws the blower screen as layered bitmaps, with the fan and needle turned by rotation matrices.
 * Each onDraw first runs updateFan and updateNeedle, which step spring-like physics with Euler
 * integration timed by SystemClock.elapsedRealtime, set the matrices and call invalidate while
 * still moving. The activity toggles spinning and zeroes the public physics fields on pause. Sizes
 * and positions scale from a 480 by 800 layout to the screen size read in loadBitmaps.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.bros.puzzle.R;

/***
 * SpeakerCustomView
 * 
 *
 */
public class SpeakerCustomView extends View {
	
	/**
	 * Reference points from loadBitmaps; onDraw halves the fan and needle ones to get rotation
	 * pivots and bitmap centres.
	 */
	private float fanX, fanY;
	private float dbX, dbY;
	private float backX, backY;
	private float needleX, needleY;
	private float meterX, meterY;
	private float screenWidth, screenHeight;
	
	private Rect backgroundRect;
	private Paint backgroundPaint;
	private Bitmap backgroundBitmap;
	
	private Bitmap backBitmap;
	private Paint backPaint;
	
	private Paint fanPaint;
	private Bitmap fanBitmap;
	
	private Bitmap dbBitmap;    
	private Paint dbPaint;
	
	private Bitmap meterBitmap;
	private Paint meterPaint;
	
	private Bitmap needleBitmap;
	private Paint needlePaint;
	
	private float fanRotation = 0.0f;
	private float needleRotation = 0.0f;
	
	/**
	 * Set by SpinUpTimer and cleared by CooldownTimer and the activity; while true, the update
	 * methods only convert the current angles to rotations.
	 */
	private boolean spinning = false;
	
	private int fanWidth, fanHeight;
	private int dbWidth, dbHeight;
	private int backWidth, backHeight;
	private int needleWidth, needleHeight;
	private int meterWidth, meterHeight;
	
	private Matrix fanMatrix, needleMatrix;
	
	/**
	 * Public so onPause can zero the state; a last-update of -1 means there is no time stamp yet,
	 * so the next advance records the time first.
	 */
	public float fanAngle = 0.0f;
	/**
	 * Only read in this class, so the fan is always pulled toward 360.
	 */
	private float fanTargetAngle = 360.0f;
	public float fanVelocity = 0.0f;
	public float fanAcceleration = 0.0f;
	public long fanLastUpdate = -1;
	private float direction;
	private long currentTime;
	private float elapsedSeconds;
	
	/**
	 * The needle rests at 60; updateNeedle lowers needleTarget by 90 from its start of 172 to
	 * swing it back.
	 */
	public float needleAngle = 60.0f;
	public float needleTarget = 172.0f;
	public float needleVelocity = 0.0f;
	public float needleAcceleration = 0.0f;
	public long needleLastUpdate = -1;
	
	private Context context;
	
	
	public SpeakerCustomView(Context context) {
		super(context);
		this.context = context;
		loadBitmaps();
	}

	public SpeakerCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadBitmaps();
	}

	public SpeakerCustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		loadBitmaps();
	}
	
	/**
	 * Subtract 60, halve, then scale by 36/14: 60 gives 0, 172 gives 56 * 36/14 = 144, and 360
	 * gives about 385.7 degrees.
	 */
	private float fanAngleToRotation(float angle){
		return ((angle - 60.0f) / 2.0f) * (36.0f / 14.0f);
	}
	
	/**
	 * Same mapping as the fan's, so the needle's rest angle of 60 leaves its bitmap unrotated.
	 */
	private float needleAngleToRotation(float angle){
		return ((angle - 60.0f) / 2.0f) * (36.0f / 14.0f);
	}
	
	/**
	 * When not spinning, it clears the motion at an angle of 0 or below and otherwise only slows
	 * the fan once it is past its target. It then sets the matrix and, while the fan is more than
	 * 0.01 from the target, takes one advanceFan step.
	 */
	private void updateFan(){
		if(spinning){
			fanRotation = fanAngleToRotation(fanAngle);
		}else{
			if(fanAngle == 0.0f && fanTargetAngle <= 360.0f){
				fanAngle = 0.0f;
				fanVelocity = 0.0f;
				fanAcceleration = 0.0f;
				fanLastUpdate = -1;
			}else if(fanAngle > 0.0f && fanTargetAngle > 0.0f){
				if(fanAngle > fanTargetAngle){
					fanAcceleration -= 0.6f;
					fanVelocity -= 0.6f;
				}
			}else{
				// reset
				fanAngle = 0.0f;
				fanVelocity = 0.0f;
				fanAcceleration = 0.0f;
				fanLastUpdate = -1;
			}
			
			fanRotation = fanAngleToRotation(fanAngle);
		}
		
		// Pivot at half of fanX and fanY, the same point that onDraw centres the fan bitmap on.
		fanMatrix.setRotate(fanRotation, fanX * 0.5f, fanY * 0.5f);
		
		if(isFanSpinning()){
			advanceFan();
		}
		
	}
	
	private boolean isFanSpinning(){
		if(Math.abs(fanAngle - fanTargetAngle) > 0.01f){
			return true;
		}
		
		return false;
	}
	
	/**
	 * One Euler step. With no time stamp it records the time and recurses once, so that step
	 * covers almost no time. The pull is 5 times the remaining angle below speed 100, else none;
	 * at angle 200 it is 5 * (360 - 200) = 800.
	 */
	private void advanceFan(){
		
		if(isFanSpinning()){
			if(fanLastUpdate != -1){
				// Calculate time elapsed (using seconds to make things
		        // easier on the eyes).
				currentTime = SystemClock.elapsedRealtime();
		        elapsedSeconds = (currentTime - fanLastUpdate) / 1000.0f;
		        direction = Math.signum(fanVelocity);
		        
		        // Simple angular acceleration toward the target angle.
		        if(Math.abs(fanVelocity) < 100.0f){
		        	fanAcceleration = 5.0f * (fanTargetAngle - fanAngle);
		        }else{
		        	// sets the acceleration to zero if angular velocity is greater than certain value
		        	fanAcceleration = 0.0f;	
		        }
		        
		        
		        // Euler method
		        fanAngle += fanVelocity * elapsedSeconds;
		        fanVelocity += fanAcceleration * elapsedSeconds;
		        
		        
		        // Direction is the sign from before the step, so this fires once the fan has
		        // reached or passed the target, within 0.01; with zero velocity both sides are 0
		        // and it stays false.
		        if ((((fanTargetAngle - fanAngle) * direction) < (0.01f * direction))) {
		        	fanVelocity += (fanAcceleration * elapsedSeconds);
		        	fanAcceleration = 5.0f * (fanTargetAngle - fanAngle);
		        	fanLastUpdate = currentTime;
		        	
		        }else{
		        	fanLastUpdate = SystemClock.elapsedRealtime();
		        }
		        
		        invalidate();
		        
			}else{
				fanLastUpdate = SystemClock.elapsedRealtime();
				advanceFan();
			}
		}
		
		
	}
	
	/**
	 * Works like updateFan. When not spinning and both angle and target are above 60, reaching the
	 * target drops it by 90, for example from 172 to 82, which swings the needle back. The next
	 * drop leaves the target at -8, so the last branch resets the needle to 60 with target 172.
	 */
	private void updateNeedle(){
		if(spinning){
			needleRotation = needleAngleToRotation(needleAngle);
		}else{
			if(needleAngle == 60.0f){
				needleAngle = 60.0f;
				needleVelocity = 0.0f;
				needleAcceleration = 0.0f;
				needleLastUpdate = -1;
			}else if(needleAngle > 60.0f && needleTarget > 60.0f){
				if(needleAngle <= needleTarget){
					needleTarget -= (90.0f);
					needleLastUpdate = -1;
					
					// Exact float match, so only an angle of exactly 80 resets here.
					if(needleAngle == 80.0f){
						// reset
						needleAngle = 60.0f;
						needleTarget = 172.0f;
						needleVelocity = 0.0f;
						needleAcceleration = 0.0f;
						needleLastUpdate = -1;
					}
				}
				
			}else{
				// reset
				needleAngle = 60.0f;
				needleTarget = 172.0f;
				needleVelocity = 0.0f;
				needleAcceleration = 0.0f;
				needleLastUpdate = -1;
			}
			
			needleRotation = needleAngleToRotation(needleAngle);
		}
		
		needleMatrix.setRotate(needleRotation, needleX * 0.5f, needleY * 0.5f);
		
		if(isNeedleMoving()){
			advanceNeedle();
		}
		
	}
	
	private boolean isNeedleMoving() {
		if (Math.abs(needleAngle - needleTarget) > 0.01f) {
			return true;
		}
		return false;
	}
	
	/**
	 * Needle version of advanceFan with a stronger pull, 9 times the remaining angle below speed
	 * 60; from rest that is 9 * (172 - 60) = 1008.
	 */
	private void advanceNeedle() {
		if (isNeedleMoving()) {

			if (needleLastUpdate != -1) {
				// Calculate time elapsed (using seconds to make things
				// easier on the eyes).
				long currentTime = SystemClock.elapsedRealtime();
				// Like the fan, the needle is timed with elapsedRealtime.
				float elapsedSeconds = ((float) currentTime - needleLastUpdate) / 1000.0f;
				float direction = Math.signum(needleVelocity);

				// Pull toward the target angle.
				
				if(Math.abs(needleVelocity) < 60.0f){
					needleAcceleration = 9.0f * (needleTarget - needleAngle);
					needleLastUpdate = -1;
				}else{
					needleAcceleration = 0.0f;
				}
				
				// Then update the state using Euler method.
				needleAngle += needleVelocity * elapsedSeconds;
				needleVelocity += needleAcceleration * elapsedSeconds;

				// Adjust for reaching an end stop.
				if (((needleTarget - needleAngle) * direction) < (0.01f * direction)) {
					needleAngle = needleTarget;
					needleVelocity = 0.0f;
					needleAcceleration = 0.0f;
					needleLastUpdate = -1;
				} else{
					needleLastUpdate = SystemClock.elapsedRealtime();
				}

				invalidate();
			} else {
				needleLastUpdate = SystemClock.elapsedRealtime();
				advanceNeedle();
			}
		}
	}

	
	
	/**
	 * Called by every constructor. Publishes density and screen size to AndroidExtConstants, then
	 * scales each bitmap by screenWidth/480: on a 720-pixel-wide screen the fan becomes 600 pixels
	 * square and the back 900.
	 */
	public void loadBitmaps(){
		
		AndroidExtConstants.setDensity(context.getResources().getDisplayMetrics().density);
		AndroidExtConstants.setScreenWidth(context.getResources().getDisplayMetrics().widthPixels);
		AndroidExtConstants.setScreenHeight(context.getResources().getDisplayMetrics().heightPixels);
		
		fanMatrix = new Matrix();
		needleMatrix = new Matrix();
		
		fanBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.src_fan_2);
		
		backBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.src_back_2);
		
		meterBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.src_meter_bck);
		
		dbBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.src_db);
		
		needleBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.src_needle_3);
		
		fanBitmap = Bitmap.createScaledBitmap(fanBitmap,
				(int) ((AndroidExtConstants.screenWidth / 480.0) * 400.0),
				(int) ((AndroidExtConstants.screenWidth / 480.0) * 400.0), false);
		
		backBitmap = Bitmap.createScaledBitmap(backBitmap,
				(int) ((AndroidExtConstants.screenWidth / 480.0) * 600.0),
				(int) ((AndroidExtConstants.screenWidth / 480.0) * 600.0), false);
		
		meterBitmap = Bitmap.createScaledBitmap(meterBitmap, (int) ((AndroidExtConstants.screenWidth / 480.0) * 300.0),
				(int) ((AndroidExtConstants.screenWidth / 480.0) * 300.0), false);
		
		dbBitmap = Bitmap.createScaledBitmap(dbBitmap, (int) ((AndroidExtConstants.screenWidth / 480.0) * 300.0),
				(int) ((AndroidExtConstants.screenWidth / 480.0) * 300.0), false);
		
		needleBitmap = Bitmap.createScaledBitmap(needleBitmap, (int) ((AndroidExtConstants.screenWidth / 480.0) * 300.0),
				(int) ((AndroidExtConstants.screenWidth / 480.0) * 300.0), false);
		
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		
		fanWidth = fanBitmap.getWidth();
		fanHeight = fanBitmap.getHeight();
		// Each position is screen size minus half the bitmap plus a scaled offset, with vertical
		// offsets scaled by screenHeight/800: with width 720 and a 600-pixel fan, fanX = 720 - 300
		// + 300 = 720, which puts the pivot at 360.
		fanX = (int)((screenWidth - (fanWidth / 2)) + (int) ((AndroidExtConstants.screenWidth / 480.0) * 200.0));
		fanY = (int)((screenHeight - (fanHeight/2)) + (int) ((AndroidExtConstants.screenHeight / 800.0) * 500.0));
	
		dbWidth = dbBitmap.getWidth();
		dbHeight = dbBitmap.getHeight();
		dbX = (int)((screenWidth - (dbWidth / 2)) + (int) ((AndroidExtConstants.screenWidth / 480.0) * 220.0));
		dbY = (int)((screenHeight - (dbHeight/2)) + (int) ((AndroidExtConstants.screenHeight / 800.0) * 163.0));
		
		meterWidth = meterBitmap.getWidth();
		meterHeight = meterBitmap.getHeight();
		meterX = (int)((screenWidth - (meterWidth / 2)) + (int) ((AndroidExtConstants.screenWidth / 480.0) * 220.0));
		meterY = (int)((screenHeight - (meterHeight/2)) + (int) ((AndroidExtConstants.screenHeight / 800.0) * 163.0));
		
		backWidth = backBitmap.getWidth();
		backHeight = backBitmap.getHeight();
		backX = (int)((screenWidth - (backWidth / 2)) + (int) ((AndroidExtConstants.screenWidth / 480.0) * 163.0));
		backY = (int)((screenHeight - (backHeight/2)) + (int) ((AndroidExtConstants.screenHeight / 800.0) * 257.0));
	
		needleWidth = needleBitmap.getWidth();
		needleHeight = needleBitmap.getHeight();
		needleX = (int)((screenWidth - (needleWidth / 2)) + (int) ((AndroidExtConstants.screenWidth / 480.0) * 270.0));
		needleY = (int)((screenHeight - (needleHeight/2)) + (int) ((AndroidExtConstants.screenHeight / 800.0) * -123.0));
	}
	
	
	public void startSpinning(){
		spinning = true;
	}
	
	public void stopSpinning(){
		spinning = false;
	}
	
	/**
	 * Physics runs first so the matrices match this frame, and layers are drawn back to front.
	 * backgroundBitmap is set in onSizeChanged, which the framework calls before the first draw.
	 */
	@Override 
    protected void onDraw(Canvas canvas) { 
		updateFan();
		updateNeedle();
		canvas.drawBitmap(backgroundBitmap, null, backgroundRect, backgroundPaint);
		canvas.drawBitmap(backgroundBitmap, (int) ((AndroidExtConstants.screenWidth / 480.0) * 0), (int) ((AndroidExtConstants.screenHeight / 800.0) * 0), backgroundPaint);
		canvas.drawBitmap(backBitmap, (backX - (int) ((AndroidExtConstants.screenWidth / 480.0) * 400)),
				(backY - (int) ((AndroidExtConstants.screenHeight / 800.0) * 400)), backPaint);
		canvas.drawBitmap(meterBitmap, (dbX - (int) ((AndroidExtConstants.screenWidth / 480.0) * 400)),
				(dbY - (int) ((AndroidExtConstants.screenHeight / 800.0) * 700)), meterPaint);
		canvas.drawBitmap(dbBitmap, (dbX - (int) ((AndroidExtConstants.screenWidth / 480.0) * 400)),
				(dbY - (int) ((AndroidExtConstants.screenHeight / 800.0) * 700)), dbPaint);
		// The matrix replaces the canvas transform, so the needle matrix below applies by itself
		// and not on top of the fan's. The save lets restore bring back the view's own transform.
		canvas.save();
		canvas.setMatrix(fanMatrix);
		// Subtracting half the scaled size centres the fan bitmap on the matrix pivot.
		canvas.drawBitmap(fanBitmap, (fanX * 0.5f) - ((int) ((AndroidExtConstants.screenWidth / 480.0) * 400) * 0.5f),
				(fanY * 0.5f) - ((int) ((AndroidExtConstants.screenWidth / 480.0) * 400) * 0.5f), fanPaint);
		canvas.setMatrix(needleMatrix);
		canvas.drawBitmap(needleBitmap, (needleX * 0.5f) - ((int) ((AndroidExtConstants.screenWidth / 480.0) * 300) * 0.5f),
				(needleY * 0.5f) - ((int) ((AndroidExtConstants.screenWidth / 480.0) * 300) * 0.5f), needlePaint);
		canvas.restore();
		super.onDraw(canvas); 
    }
	
	@Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		// The only place backgroundRect, backgroundPaint and backgroundBitmap are set; the
		// background is rescaled with filtering to the full view size.
		backgroundRect = new Rect(0, 0, width, height);
		backgroundPaint = new Paint();
		
		backgroundBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_3);
		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, true);
	}

}
