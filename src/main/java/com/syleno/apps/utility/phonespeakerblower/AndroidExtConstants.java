package com.syleno.apps.utility.phonespeakerblower;

/**
 * Process-wide static state shared by the activity, the view and the dialog listeners. The single
 * instance is the Application object, assigned in the activity's onCreate.
 */
public class AndroidExtConstants extends com.menue.adlibs.admob.g {
	public static String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	static AndroidExtConstants instance=null;
	
	/*** screen width and height */
	public static int screenWidth = 0;
	/**
	 * Both are in pixels, set from the display metrics when the view loads its bitmaps. They stay
	 * 0 until then.
	 */
	public static int screenHeight = 0;
	
	/** density */
	public static float density = 0.0f;
	
	/** dialog result */
	public static int dialogResult = -1;
	
	/** dialog title */
	public static String helpTitle = "HELP";

	
	
	/*****
	 * set screen width
	 * @param w
	 */
	public static void setScreenWidth(int w){
		screenWidth = w;
	}
	
	/*****
	 * set screen height
	 * @param h
	 */
	public static void setScreenHeight(int h){
		screenHeight = h;
	}
	
	
		
	/***
	 * set density
	 * @param d
	 */
	public static void setDensity(float d){
		density = d;
	}
	
	
	/***
	 * set dialog result code
	 * @param code
	 */
	public static void setDialogResult(int code){
		dialogResult = code;
	}
	



}
