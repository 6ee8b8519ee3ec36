/*
 * Continues billing setup. When startSetup reports success and the activity still holds
 * billingHelper, it lists every PowerUp key and queries the inventory for them, handing the result
 * to launcher.syncListener, a SyncResultHandler.
 */
package com.syvilix.android;

import java.util.ArrayList;

import com.syvilix.PowerUp;
import com.syvilix.android.billing.InventoryListener;
import com.syvilix.android.billing.PurchaseResult;

class InventoryReadyHandler implements InventoryListener
{
	final AndroidLauncher launcher;
	
	InventoryReadyHandler(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onReady(PurchaseResult result)
	{
		// A failed setup or a destroyed activity, where onDestroy has nulled billingHelper, ends
		// the chain here with no query.
		if (!result.isSuccess() || launcher.billingHelper == null)
        {
        	return;
        }
        
        // Add all product ids to the ArrayList
        ArrayList<String> productIds = new ProductNameList(this);
        
        for (PowerUp powerUp : PowerUp.values())
        {
        	productIds.add(powerUp.getKey());
        }
        
        launcher.billingHelper.queryInventory(true, productIds, launcher.syncListener);
	}
}
