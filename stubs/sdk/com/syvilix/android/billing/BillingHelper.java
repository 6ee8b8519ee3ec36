// Stand-in for the app store's billing helper (the store is not rebuilt here). It answers unpaid:
// setup succeeds, the listing comes from products.properties, nothing is owned and a purchase flow
// ends as not bought. Only a test's own call (pay, own) can make a purchase succeed or a product owned.
package com.syvilix.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BillingHelper {
	private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();
	private static boolean paid = false;

	public BillingHelper(Context context, String base64Key) {
	}

	/** Test hook: the next purchase flows are paid. */
	public static void pay(boolean paidFlows) {
		paid = paidFlows;
	}

	/** Test hook: the store holds an owned purchase of the product, made with the payload. */
	public static void own(String sku, String payload) {
		owned.put(sku, new Purchase(sku, payload));
	}

	/** Test hook: back to a store where nothing is owned or paid. */
	public static void reset() {
		owned.clear();
		paid = false;
	}

	public void startSetup(InventoryListener listener) {
		listener.onReady(new PurchaseResult(true));
	}

	public void queryInventory(boolean querySkuDetails, List<String> skus, SyncListener listener) {
		Inventory inventory = new Inventory();
		Properties listing = new Properties();
		try (InputStream in = BillingHelper.class.getResourceAsStream("products.properties")) {
			listing.load(in);
		} catch (IOException e) {
			listener.onSyncFinished(new PurchaseResult(false), inventory);
			return;
		}
		for (String sku : skus) {
			String entry = listing.getProperty(sku);
			if (querySkuDetails && entry != null) {
				String[] parts = entry.split("\\|");
				inventory.details.put(sku, new SkuDetails(parts[0], parts[1]));
			}
			if (owned.containsKey(sku)) {
				inventory.purchases.put(sku, owned.get(sku));
			}
		}
		listener.onSyncFinished(new PurchaseResult(true), inventory);
	}

	public void launchPurchase(Activity activity, String sku, int requestCode, PurchaseCheckListener listener, String payload) {
		if (!paid) {
			listener.onChecked(new PurchaseResult(false), null);
			return;
		}
		Purchase purchase = new Purchase(sku, payload);
		owned.put(sku, purchase);
		listener.onChecked(new PurchaseResult(true), purchase);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consume(Purchase purchase, PurchaseFinishedListener listener) {
		boolean held = owned.remove(purchase.getSku()) != null;
		listener.onFinished(purchase, new PurchaseResult(held));
	}

	public void dispose() {
	}
}
