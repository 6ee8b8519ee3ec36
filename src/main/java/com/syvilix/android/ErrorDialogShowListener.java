/*
 * Once the error dialog built by showErrorDialog appears, its buttons are made non-focusable. Only
 * the neutral OK button exists there, so getButton returns null for the negative and positive
 * slots and those are skipped.
 */
package com.syvilix.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class ErrorDialogShowListener implements DialogInterface.OnShowListener
{
	final AndroidLauncher launcher;
	
	ErrorDialogShowListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onShow(DialogInterface dialog)
	{
        // The cast requires an AlertDialog; showErrorDialog attaches this listener only to one.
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
