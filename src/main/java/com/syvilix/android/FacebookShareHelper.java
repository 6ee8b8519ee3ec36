package com.syvilix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

/**
 * Wraps Facebook SDK sharing and forwards the activity lifecycle to UiLifecycleHelper.
 */
public class FacebookShareHelper
{
	Activity activity;

	private final String appName = "Super Wheelie for Android";
	private final String shareDescription = "Download now for free from Google Play.";
	
	private UiLifecycleHelper lifecycleHelper;

	/**
	 * Must be called before any other method here, because every one of them uses lifecycleHelper
	 * or activity.
	 */
	public void initialize(Bundle savedInstanceState, Activity activity)
	{
		lifecycleHelper = new UiLifecycleHelper(activity, null);
		lifecycleHelper.onCreate(savedInstanceState);
		this.activity = activity;
	}
	
	public void handleActivityResult(int req, int res, Intent data)
	{
		lifecycleHelper.onActivityResult(req, res, data, new ShareDialogCallback(this));
	}
		
	public void resume()
	{
		lifecycleHelper.onResume();
		AppEventsLogger.activateApp(activity);
	}
	
	public void saveState(Bundle outState)
	{
		lifecycleHelper.onSaveInstanceState(outState);
	}
	
	public void pause()
	{
		lifecycleHelper.onPause();
		AppEventsLogger.deactivateApp(activity);
	}
	
	public void destroy()
	{
		// The session is closed while the lifecycle helper is still alive, then the helper is
		// destroyed.
		closeSession();
		lifecycleHelper.onDestroy();
	}

	/** Attempts to open an active session */
	public void openSession()
	{
		Session.openActiveSession(activity, true, new SessionStatusCallback(this));
	}

	/** Closes the active session if it is open */
	public void closeSession()
	{
		Session session = Session.getActiveSession();

		if (session != null && session.isOpened())
		{
			session.closeAndClearTokenInformation();
		}
	}
	
	/** Publish a new post to facebook wall */
	public void share()
	{
		// The native share dialog is used when the Facebook app supports it, and the web feed
		// dialog otherwise.
		if (FacebookDialog.canPresentShareDialog(activity.getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
		{
			// Create a dialog to use facebook share/like dialog if the user has facebook app installed
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
			.setLink("https://play.google.com/store/apps/details?id=" + activity.getPackageName())
			.setName(appName)
			.setDescription(shareDescription)
			.build();
			// The pending call is tracked so that handleActivityResult can deliver its outcome to
			// ShareDialogCallback.
			lifecycleHelper.trackPendingDialogCall(shareDialog.present());
		}
		else
		{
			// Use web share dialog if the user does not have facebook installed
			Session session = Session.getActiveSession();

			if (session != null && session.isOpened())
			{
				shareViaFeedDialog();
			}
			else
			{
				// This only opens a session and does not share. The status callback does nothing,
				// so the user has to tap share again.
				openSession();
			}
		}
	}

	/** Publish a new post to facebook wall triggered by a web feed dialog */
	private void shareViaFeedDialog()
	{
		Bundle postParams = new Bundle();
		postParams.putString("link", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		postParams.putString("name", appName);
		postParams.putString("description", shareDescription);

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), postParams))
			.setOnCompleteListener(new FeedDialogListener(this))
			.build();
		feedDialog.show();
	}
}
