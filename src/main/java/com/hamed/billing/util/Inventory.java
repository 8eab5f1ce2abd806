/*
 * Filled by IabHelper.queryPurchases with verified purchases keyed by SKU; callers check ownership
 * with hasPurchase.
 */
package com.hamed.billing.util;

import java.util.HashMap;

/**
 * The purchases the store reports as owned, by SKU.
 */
public class Inventory {
	HashMap<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchases.containsKey(sku);
	}
}
