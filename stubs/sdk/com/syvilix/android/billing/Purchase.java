// Stand-in for the app store's billing helper (not rebuilt here): one bought product.
package com.syvilix.android.billing;

public class Purchase {
	private final String sku;
	private final String payload;

	public Purchase(String sku, String payload) {
		this.sku = sku;
		this.payload = payload;
	}

	public String getSku() {
		return sku;
	}

	public String getPayload() {
		return payload;
	}
}
