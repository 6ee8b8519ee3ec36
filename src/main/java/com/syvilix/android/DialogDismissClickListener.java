/*
 * Handles OK on the ad-unavailable dialog by dismissing that dialog explicitly through the given
 * DialogInterface.
 */
package com.syvilix.android;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener
{
	final AndroidLauncher launcher;
	
	DialogDismissClickListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
