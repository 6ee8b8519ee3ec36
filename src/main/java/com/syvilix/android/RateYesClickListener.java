/*
 * YES clears flag bit 2048, the same bit NEVER clears, then opens the store page; if no app
 * handles the market link, openMarketPage ignores the failure.
 */
package com.syvilix.android;

import android.content.DialogInterface;

import com.syvilix.SyviLixGame;

class RateYesClickListener implements DialogInterface.OnClickListener
{
	final AndroidLauncher launcher;
	
	RateYesClickListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		SyviLixGame.flags.setEnabled(false, 2048);
		launcher.openMarketPage();
	}
}
