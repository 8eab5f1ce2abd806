package com.farsitel.bazaar;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's in-app billing service, which is not here. Billing is supported,
 * nothing is owned, and every buy request is answered unpaid (the user canceled). Only a test's
 * own call may set buyResponse to OK; a buy request then gets an intent for the store's purchase
 * screen, whose result the test delivers.
 */
public class BillingService extends IInAppBillingService.Stub {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ERROR = 6;

	public int buyResponse = RESULT_USER_CANCELED;
	private final Context context;

	public BillingService(Context context) {
		this.context = context;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Every apiVersion and type is answered as supported without being read, where a service
		// of this billing interface answers by both.
		return RESULT_OK;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle owned = new Bundle();
		owned.putInt("RESPONSE_CODE", RESULT_OK);
		owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
		owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return owned;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle buy = new Bundle();
		buy.putInt("RESPONSE_CODE", buyResponse);
		if (buyResponse == RESULT_OK) {
			Intent purchase = new Intent("com.farsitel.bazaar.PURCHASE").putExtra("sku", sku);
			buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, 0));
		}
		return buy;
	}

	// The app calls none of the members below.

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
		// Null here, where a service of this interface answers with a Bundle holding
		// RESPONSE_CODE.
		return null;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return RESULT_ERROR;
	}

	@Override
	public int stub(int apiVersion, String packageName, String type) {
		return RESULT_ERROR;
	}

	@Override
	public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
			String newSku, String type, String developerPayload) {
		return null;
	}

	@Override
	public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
			String developerPayload, Bundle extraParams) {
		return null;
	}

	@Override
	public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
			Bundle extraParams) {
		return null;
	}

	@Override
	public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
		return RESULT_ERROR;
	}
}
