// Stand-in for the Facebook SDK 3.x (the service is not rebuilt here): the user cancelled.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
