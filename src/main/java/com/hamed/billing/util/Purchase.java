/*
 * Parses the store's purchase JSON once in the constructor and keeps the raw text for toString.
 */
package com.hamed.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reported it in its signed JSON data.
 */
public class Purchase {
	String mSku;
	String mDeveloperPayload;
	String mOriginalJson;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		// productId is required, and JSONException is thrown without it; a missing
		// developerPayload becomes an empty string.
		mSku = o.getString("productId");
		mDeveloperPayload = o.optString("developerPayload");
		mOriginalJson = jsonPurchaseInfo;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "Purchase: " + mOriginalJson;
	}
}
