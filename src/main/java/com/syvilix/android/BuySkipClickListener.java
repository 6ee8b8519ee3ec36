/*
 * GET MORE on the skip dialog makes the same queueStore request on the launcher's game as the fuel
 * dialog's button.
 */
package com.syvilix.android;

import android.content.DialogInterface;

class BuySkipClickListener implements DialogInterface.OnClickListener
{
	final AndroidLauncher launcher;
	
	BuySkipClickListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Send user to a store
		launcher.game.queueStore();
	}
}
