/*
 * Runs when the rate dialog appears and makes its buttons non-focusable. That dialog sets all
 * three buttons (NEVER, LATER and YES), so every lookup finds a button and each one loses
 * focusability.
 */
package com.syvilix.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class RateDialogShowListener implements DialogInterface.OnShowListener
{
	final AndroidLauncher launcher;
	
	RateDialogShowListener(AndroidLauncher launcher)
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
