// Stand-in for the app store's billing helper (not rebuilt here): the outcome of a billing call.
package com.syvilix.android.billing;

public class PurchaseResult {
	private final boolean success;

	public PurchaseResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}
}
