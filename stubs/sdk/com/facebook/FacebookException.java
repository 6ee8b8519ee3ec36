// Stand-in for the Facebook SDK 3.x (the service is not rebuilt here): an error of a Facebook call.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
