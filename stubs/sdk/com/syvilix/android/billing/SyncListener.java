// Stand-in for the app store's billing helper (not rebuilt here): a billing callback.
package com.syvilix.android.billing;

public interface SyncListener {
	void onSyncFinished(PurchaseResult result, Inventory inventory);
}
