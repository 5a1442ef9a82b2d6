/*
 * Empty base class; the activity stores its open dialog as this type.
 */
package com.syleno.apps.utility.phonespeakerblower;

public class DialogBase {
	
	public DialogBase(){
		
	}
	
}
