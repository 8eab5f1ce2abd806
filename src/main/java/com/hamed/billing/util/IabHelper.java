/*
 * Wraps the store's billing service. startSetup binds to it and sets mSetupDone, which
 * queryPurchases and launchPurchaseFlow check before they call the service. Inventory queries run
 * on a new thread and report back on the main looper. A purchase starts the store's buy intent and
 * is finished by handleActivityResult, which the host activity must forward its results to; the
 * request code and listener kept in between allow one pending purchase at a time. Every purchase
 * the store returns must pass verifyPurchase before a Purchase is built from it.
 */
package com.hamed.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (API version 3, item type "inapp") over the store's billing service. Every
 * purchase the store returns is checked against the RSA signature of the given public key. Errors
 * reach the listeners as failed IabResults.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	// The helper's own codes are negative, apart from the store's.
	public static final int IABHELPER_ERROR = -1001;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;

	static final String ITEM_TYPE_INAPP = "inapp";

	Context mContext;
	String mSignatureBase64;
	/**
	 * Null until the service connects, and null again after it disconnects; the calls that use it
	 * check mSetupDone first.
	 */
	IInAppBillingService mService;
	/**
	 * True only after isBillingSupported answered OK, and cleared when the service disconnects.
	 */
	boolean mSetupDone = false;
	/**
	 * mRequestCode and mPurchaseListener describe the purchase in progress; handleActivityResult
	 * matches the code and then takes the listener, leaving it null.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		// The application context is kept, so the helper does not hold on to the activity it was
		// built with.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	/** Binds to the store's billing service and reports whether it supports in-app items. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Losing the service puts the helper back into the not-set-up state, so later
				// calls fail with IABHELPER_ERROR and do not touch the old binder.
				mService = null;
				mSetupDone = false;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				int response;
				try {
					// 3 is the billing API version, and the same 3 is passed on every service call
					// below.
					response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = IABHELPER_ERROR;
				}
				// Any non-OK answer, including IABHELPER_ERROR from a failed remote call, leaves
				// setup undone; either way the listener is called once with that code.
				mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
				listener.onIabSetupFinished(new IabResult(response,
						mSetupDone ? "Setup successful." : "Billing v3 is not supported."));
			}
		};

		// The intent is limited to the store's package, so only that app's service can answer the
		// bind.
		Intent serviceIntent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
		serviceIntent.setPackage("com.farsitel.bazaar");
		// When no service matches, bindService is not called; when binding is refused, no
		// connection callback follows. In both cases the listener gets BILLING_UNAVAILABLE right
		// away, while a successful bind reports later from onServiceConnected.
		if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
				|| !mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	/** Queries the owned items off the main thread and hands the inventory back on it. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		// The handler is tied to the main looper here, so the listener runs on the UI thread
		// whichever thread called.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// inv is filled only by the worker thread and handed to the listener after the
				// query has finished.
				final Inventory inv = new Inventory();
				final IabResult result = queryPurchases(inv);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(result, inv);
					}
				});
			}
		}).start();
	}

	/**
	 * Pages through the owned items. Each call passes the previous continuation token, starting
	 * with null, until the store returns none. Example: a first page carrying a token and a second
	 * without one make two service calls, and purchases from both pages land in inv keyed by SKU;
	 * a later purchase with the same SKU replaces the earlier one.
	 */
	IabResult queryPurchases(Inventory inv) {
		if (!mSetupDone) {
			return new IabResult(IABHELPER_ERROR, "Billing is not set up.");
		}
		boolean verified = true;
		String continueToken = null;
		try {
			do {
				Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
				int response = getResponseCode(owned);
				// A non-OK page stops the loop and returns that code; purchases from earlier pages
				// stay in inv.
				if (response != BILLING_RESPONSE_RESULT_OK) {
					return new IabResult(response, "Error refreshing inventory.");
				}
				ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				// data and signatures are parallel lists, so entry i of signatures signs entry i
				// of data.
				for (int i = 0; i < data.size(); i++) {
					if (verifyPurchase(data.get(i), signatures.get(i))) {
						Purchase purchase = new Purchase(data.get(i));
						inv.mPurchases.put(purchase.getSku(), purchase);
					} else {
						// A purchase that fails verification is left out of inv but the loop goes
						// on, so the result reports VERIFICATION_FAILED while inv still holds the
						// verified purchases.
						verified = false;
					}
				}
				continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
			} while (!TextUtils.isEmpty(continueToken));
		} catch (Exception e) {
			// Remote, JSON and any other exceptions all end here as IABHELPER_ERROR, with the
			// exception's text in the message.
			return new IabResult(IABHELPER_ERROR, "Error refreshing inventory: " + e);
		}
		return verified ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.")
				: new IabResult(IABHELPER_VERIFICATION_FAILED, "A purchase failed signature verification.");
	}

	/**
	 * Asks the store for a buy intent and starts it; its result comes back through
	 * handleActivityResult under requestCode.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		IabResult failure;
		if (!mSetupDone) {
			failure = new IabResult(IABHELPER_ERROR, "Billing is not set up.");
		} else {
			try {
				Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
				int response = getResponseCode(buyIntentBundle);
				// A non-OK code from the store, such as 1, becomes the failure below with that
				// same code.
				if (response == BILLING_RESPONSE_RESULT_OK) {
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					// The code and listener are saved before the intent starts, because the
					// store's answer comes back only through handleActivityResult.
					mRequestCode = requestCode;
					mPurchaseListener = listener;
					act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
					return;
				}
				failure = new IabResult(response, "Unable to buy item.");
			} catch (Exception e) {
				// Clearing the listener makes a later handleActivityResult for this request return
				// false.
				mPurchaseListener = null;
				failure = new IabResult(IABHELPER_ERROR, "Failed to launch the purchase flow: " + e);
			}
		}
		// Every path that did not start the buy intent reports here exactly once, with a null
		// purchase.
		listener.onIabPurchaseFinished(failure, null);
	}

	/** Returns false for a result this helper did not ask for. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// An unknown request code, or a result that arrives after the listener was used, is left
		// to the caller.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// The listener is taken and cleared before anything else, so a repeated result with the
		// same code returns false and each flow is answered only once.
		mPurchaseListener = null;
		// A null Intent counts as an error; otherwise a missing RESPONSE_CODE reads as OK through
		// getResponseCode.
		int response = data == null ? IABHELPER_ERROR : getResponseCode(data.getExtras());
		String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
		// Example: RESULT_CANCELED with an OK response is reported as USER_CANCELED (1), while an
		// OK activity result carrying a store error keeps the store's code.
		if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK
					? BILLING_RESPONSE_RESULT_USER_CANCELED : response, "Purchase not completed."), null);
		} else if (!verifyPurchase(purchaseData, signature)) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
					"Signature verification failed."), null);
		} else {
			try {
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success."),
						new Purchase(purchaseData));
			} catch (JSONException e) {
				// Data that verified but is not JSON, or has no productId, ends here as
				// IABHELPER_ERROR.
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Bad purchase data."), null);
			}
		}
		return true;
	}

	/** The store leaves the code out when it is OK. */
	static int getResponseCode(Bundle b) {
		// A null bundle and a missing key both read as OK; the value is read as any Number, so an
		// Integer or a Long both work.
		Object o = b == null ? null : b.get("RESPONSE_CODE");
		return o == null ? BILLING_RESPONSE_RESULT_OK : ((Number) o).intValue();
	}

	/** True only when the data carries a valid SHA1withRSA signature made with the key's pair. */
	boolean verifyPurchase(String signedData, String signature) {
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			// The public key is decoded and parsed on every call; bad Base64 or a bad key throws
			// into the catch, so the purchase counts as unverified.
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
			// The signature covers the exact UTF-8 bytes of the JSON text, so it is checked on the
			// string as received, before any parsing.
			sig.update(signedData.getBytes(Charset.forName("UTF-8")));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}
