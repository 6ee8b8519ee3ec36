// Stand-in for the app store's billing helper (not rebuilt here): a product's title and price.
package com.syvilix.android.billing;

public class SkuDetails {
	private final String title;
	private final String price;

	public SkuDetails(String title, String price) {
		this.title = title;
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}
}
