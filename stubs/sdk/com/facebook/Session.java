// Stand-in for the Facebook SDK 3.x (the service is not rebuilt here): a session opens on request,
// without a login screen.
package com.facebook;

import android.app.Activity;

public class Session {
	private static Session active;
	private SessionState state = SessionState.OPENED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	/**
	 * allowLoginUi is ignored here; the SDK honours it.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUi, StatusCallback callback) {
		active = new Session();
		if (callback != null) {
			callback.call(active, active.state, null);
		}
		return active;
	}

	public static Session getActiveSession() {
		return active;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}
}
