/*
 * Handles the fuel dialog's GET MORE button by calling queueStore on the launcher's game; the
 * dialog then closes on its own.
 */
package com.syvilix.android;

import android.content.DialogInterface;

class BuyFuelClickListener implements DialogInterface.OnClickListener
{
	final AndroidLauncher launcher;
	
	BuyFuelClickListener(AndroidLauncher launcher)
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
