// Stand-in for the app store's billing helper (not rebuilt here): the outcome of a billing call.
package com.syvilix.android.billing;

public class PurchaseResult {
	private final boolean success;
	private final String message;

	public PurchaseResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return message;
	}
}
