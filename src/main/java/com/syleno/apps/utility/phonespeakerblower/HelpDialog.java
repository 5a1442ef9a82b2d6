/*
 * Builds the help AlertDialog for a given message; building resets the shared dialog result to 0,
 * which the Close and cancel listeners or the ad callbacks later change to 1 or 2.
 */
package com.syleno.apps.utility.phonespeakerblower;

import android.app.AlertDialog;
import android.content.Context;

public class HelpDialog extends DialogBase {
	
	private Context context;
	private String message;
	
	
    public HelpDialog(String msg, Context context){
    	this.context = context;
    	this.message = msg;
    }
    
    public AlertDialog.Builder buildDialog(){

    	AndroidExtConstants.setDialogResult(0);
    	
    	final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    	builder.setTitle(AndroidExtConstants.helpTitle); 
    	builder.setMessage(this.message);

    	builder.setNeutralButton("Close", new CloseButtonListener(this));
    	
    	// Check Ad appears only when instance is set, since its click handler calls through it.
    	if( AndroidExtConstants.instance!= null ){
    		builder.setNegativeButton("Check Ad", new CheckAdButtonListener(this));
    	}
		
    	builder.setOnCancelListener(new DialogCancelListener(this));
		
    	return builder;
    }
    
    
    
    
}
