/*
 * Passed to openActiveSession by FacebookShareHelper. It ignores every state change, so opening a
 * session does not by itself post anything.
 */
package com.syvilix.android;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback
{
	final FacebookShareHelper shareHelper;
	
	SessionStatusCallback(final FacebookShareHelper shareHelper)
	{
		this.shareHelper = shareHelper;
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
	}
}
