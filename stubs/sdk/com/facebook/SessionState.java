// Stand-in for the Facebook SDK 3.x (the service is not rebuilt here): a session's state.
package com.facebook;

public enum SessionState {
	/**
	 * Only two of the SDK's session states exist here.
	 */
	OPENED,
	CLOSED
}
