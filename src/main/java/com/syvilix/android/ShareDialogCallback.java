/*
 * Handles the native Facebook share dialog's result, forwarded through handleActivityResult. Bonus
 * fuel is consumed only when the completion gesture is post, compared ignoring case; errors are
 * ignored.
 */
package com.syvilix.android;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.syvilix.SyviLixGame;

class ShareDialogCallback implements FacebookDialog.Callback
{
	final FacebookShareHelper shareHelper;
	
	ShareDialogCallback(FacebookShareHelper shareHelper)
	{
		this.shareHelper = shareHelper;
	}
	
	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data)
	{
	}

	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data)
	{
		String gesture = FacebookDialog.getNativeDialogCompletionGesture(data);
		
		// Calling equalsIgnoreCase on the literal keeps a null gesture from throwing.
		if ("post".equalsIgnoreCase(gesture))
		{
			SyviLixGame.consumeBonusFuel();
		}
	}
}
