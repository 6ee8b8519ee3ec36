// Stand-in for the app store's billing helper (not rebuilt here): a billing callback.
package com.syvilix.android.billing;

public interface PurchaseCheckListener {
	void onChecked(PurchaseResult result, Purchase purchase);
}
