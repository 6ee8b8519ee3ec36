package com.syvilix.android;

import android.content.DialogInterface;

import com.syvilix.SyviLixGame;

/**
 * "Never" clears bit 2048 in flags. This is the same bit RateYesClickListener clears.
 */
class RateNeverClickListener implements DialogInterface.OnClickListener
{
	final AndroidLauncher launcher;
	
	RateNeverClickListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		SyviLixGame.flags.setEnabled(false, 2048);
	}
}
