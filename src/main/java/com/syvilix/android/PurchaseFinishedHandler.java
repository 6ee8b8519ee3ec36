/*
 * Completes a consumption started by PurchaseCheckHandler or SyncResultHandler. On success the
 * power-up matching the SKU takes effect, and input is re-enabled whatever the result. Once
 * billingHelper is null after onDestroy, the callback is dropped.
 */
package com.syvilix.android;

import com.syvilix.PowerUp;
import com.syvilix.SyviLixGame;
import com.syvilix.android.billing.Purchase;
import com.syvilix.android.billing.PurchaseFinishedListener;
import com.syvilix.android.billing.PurchaseResult;

class PurchaseFinishedHandler implements PurchaseFinishedListener
{
	final AndroidLauncher launcher;
	
	PurchaseFinishedHandler(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onFinished(Purchase purchase, PurchaseResult result)
	{
		if (launcher.billingHelper == null)
		{
			return;
		}
		
		if (result.isSuccess())
		{
			// Find power up by the product key and activate the power up
			PowerUp powerUp = PowerUp.fromKey(purchase.getSku());
			
			// A null PowerUp, with no match for the SKU, gets no effect, but input is still
			// re-enabled below.
			if (powerUp != null)
			{
				powerUp.applyEffect();
			}
		}
		
		SyviLixGame.enableInput();
	}
}
