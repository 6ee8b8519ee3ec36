/*
 * Runs on the looper of the thread that built the activity and turns each numbered message from
 * AndroidLauncher into the matching UI call, so dialogs, toasts and Facebook sharing start there.
 * Case labels must equal AndroidLauncher's message constants; any other code matches no case and
 * is ignored.
 */
package com.syvilix.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class LauncherHandler extends Handler
{
	final AndroidLauncher launcher;
	
	LauncherHandler(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				launcher.showFuelDialog();
				break;
				
			case 1:
				launcher.showSkipDialog();
				break;
				
			case 2:
				// Code 2 does nothing while facebookShare is null.
				if (launcher.facebookShare != null)
				{
					launcher.facebookShare.share();
				}
				break;
				
			// Cases 3 and 4 read the "message" string that showError and showMessage put in the
			// bundle.
			case 3:
				launcher.showErrorDialog(msg.getData().getString("message"));
				break;
				
			case 4:
				launcher.showToast(msg.getData().getString("message"));
				break;
				
			case 5:
				// Code 5 reapplies the immersive flags.
				launcher.setImmersiveMode();
				break;
				
			case 6:
				launcher.showRateDialog();
				break;
				
			case 7:
				launcher.showAdUnavailableDialog();
				break;
		}
	}
}
