/*
 * Once the ad-unavailable dialog from showAdUnavailableDialog is on screen, its buttons are made
 * non-focusable. That dialog sets only the neutral OK button, so the negative and positive lookups
 * return null and the null checks skip them.
 */
package com.syvilix.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class AdDialogShowListener implements DialogInterface.OnShowListener
{
	final AndroidLauncher launcher;
	
	AdDialogShowListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onShow(DialogInterface dialog)
	{
        Button b = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
 
        if (b != null)
        {
        	b.setFocusable(false);
        }
        
        b = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
        
        if (b != null)
        {
        	b.setFocusable(false);
        }
        
        b = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        
        if (b != null)
        {
        	b.setFocusable(false);
        }
	}
}
