/*
 * Handles the web feed dialog opened by shareViaFeedDialog. A returned post id counts as a
 * published post: bonus fuel is consumed and the session is closed with its token cleared. A null
 * post id or a cancellation shows a cancel toast, and any other error shows an error toast.
 */
package com.syvilix.android;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.syvilix.SyviLixGame;

class FeedDialogListener implements WebDialog.OnCompleteListener
{
	final FacebookShareHelper shareHelper;
	
	FeedDialogListener(FacebookShareHelper shareHelper)
	{
		this.shareHelper = shareHelper;
	}
	
	@Override
	public void onComplete(Bundle values, FacebookException error)
	{
		if (error == null)
		{
			// The story was posted if a post id is returned
			final String postId = values.getString("post_id");
			
			if (postId != null)
			{
				SyviLixGame.consumeBonusFuel();
				
				Session session = Session.getActiveSession();
				// With the session closed, the next share() that lacks the native dialog opens a
				// new session instead of going straight to the feed dialog.
				session.closeAndClearTokenInformation();
			}
			else
			{
				// User clicked the Cancel button
				Toast.makeText(shareHelper.activity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
			}
		}
		else if (error instanceof FacebookOperationCanceledException)
		{
			// User cancelled the dialog
			Toast.makeText(shareHelper.activity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Generic, ex: network error
			Toast.makeText(shareHelper.activity.getApplicationContext(), "Error posting story", Toast.LENGTH_SHORT).show();
		}
	}
}
