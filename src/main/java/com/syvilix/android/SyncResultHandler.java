/*
 * Applies the inventory fetched during billing setup to every PowerUp: it copies the store price
 * and a shortened title, then handles purchases tagged with this device's payload. Non-stackable
 * ones take effect on each sync; stackable ones are consumed and take effect in
 * PurchaseFinishedHandler.
 */
package com.syvilix.android;

import com.syvilix.PowerUp;
import com.syvilix.android.billing.Inventory;
import com.syvilix.android.billing.Purchase;
import com.syvilix.android.billing.PurchaseResult;
import com.syvilix.android.billing.SkuDetails;
import com.syvilix.android.billing.SyncListener;

class SyncResultHandler implements SyncListener
{
	final AndroidLauncher launcher;
	
	SyncResultHandler(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onSyncFinished(PurchaseResult result, Inventory inventory)
	{
		// Nothing is applied after onDestroy or when the query failed.
		if (launcher.billingHelper == null)
		{
			return;
		}
		
		if (result.isFailure())
		{
			return;
		}
		
		// Fill prices to existing power ups
		for (PowerUp powerUp : PowerUp.values())
		{
			// Fill price and title
			SkuDetails skuDetails = inventory.getSkuDetails(powerUp.getKey());
			
			if (skuDetails != null)
			{
				powerUp.setPrice(skuDetails.getPrice());
				
				String label = skuDetails.getTitle();
				// The label is the title up to its first space, e.g. "Fuel Tank (Game)" gives
				// "Fuel".
				label = label.substring(0, label.indexOf(" "));
				powerUp.setLabel(label);
			}
			
			Purchase purchase = inventory.getPurchase(powerUp.getKey());
			
			if (purchase != null && launcher.isOwnPurchase(purchase))
			{
				// Consume stackable purchases
				if (!powerUp.isStackable()) {
					powerUp.applyEffect();
				}
				else {
					launcher.billingHelper.consume(purchase, launcher.purchaseFinishedListener);
				}
			}
		}
	}
}
