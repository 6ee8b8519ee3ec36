/*
 * Receives the outcome of the purchase flow that AndroidLauncher.purchase starts after disabling
 * input. Each early return re-enables input: billing gone, a failed result, or a payload that is
 * not this device's. A stackable power-up is consumed and input stays off until
 * PurchaseFinishedHandler; any other takes effect at once.
 */
package com.syvilix.android;

import com.syvilix.PowerUp;
import com.syvilix.SyviLixGame;
import com.syvilix.android.billing.Purchase;
import com.syvilix.android.billing.PurchaseCheckListener;
import com.syvilix.android.billing.PurchaseResult;

class PurchaseCheckHandler implements PurchaseCheckListener
{
	final AndroidLauncher launcher;
	
	PurchaseCheckHandler(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}		
	
	@Override
	public void onChecked(PurchaseResult result, Purchase purchase)
	{
		if (launcher.billingHelper == null)
		{
			SyviLixGame.enableInput();
			return;
		}
			
		if (result.isFailure())
		{
			// Purchase failed
			SyviLixGame.enableInput();
			return;
		}
		
		if (!launcher.isOwnPurchase(purchase))
		{
			SyviLixGame.enableInput();
			return;
		}

		PowerUp powerUp = PowerUp.fromKey(purchase.getSku());
		
		if (powerUp.isStackable()) {
			launcher.billingHelper.consume(purchase, launcher.purchaseFinishedListener);
		}
		else {
			SyviLixGame.enableInput();
			powerUp.applyEffect();
		}
	}
}
