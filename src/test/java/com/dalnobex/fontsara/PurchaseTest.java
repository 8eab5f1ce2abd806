/*
 * Robolectric tests of payment: the payment screen working against the billing service that
 * Start.registerStore registers, IabHelper's signature checks with a freshly generated RSA key
 * pair, and the root guide screen, which sends the user to payment until the "peymanet" preference
 * reads "1". The payment screen's progress is read from log lines under the tag "testbilling", and
 * the paid flag from shared preferences, which default to "0".
 */
package com.dalnobex.fontsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.farsitel.bazaar.BillingService;
import com.hamed.billing.util.IabHelper;
import com.hamed.billing.util.IabResult;
import com.hamed.billing.util.Purchase;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	final Application app = RuntimeEnvironment.getApplication();

	String flag() {
		return app.getSharedPreferences("peymanet", 0).getString("peymanet", "0");
	}

	/** Runs the main looper until the background inventory query has answered on it. */
	static void settle() throws InterruptedException {
		// Polls at most 100 times, 20 ms apart, so the wait ends after about two seconds even if
		// the line never appears; the worker's answer is posted to the main looper, which runs
		// only when idled here.
		for (int i = 0; i < 100 && !logged("Query inventory"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static boolean logged(String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("testbilling")) {
			if (item.msg.startsWith(start)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the purchase JSON by plain concatenation, so sku and payload must not contain quotes.
	 */
	static String purchaseJson(String sku, String payload) {
		return "{\"productId\":\"" + sku + "\",\"developerPayload\":\"" + payload + "\"}";
	}

	/**
	 * Builds a result Intent with an OK response code, the purchase JSON and its Base64 signature.
	 */
	static Intent result(String data, String signature) {
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
				.putExtra("INAPP_DATA_SIGNATURE", signature);
	}

	@Test
	public void purchaseAgainstTheStoreStandInStaysUnpaid() throws Exception {
		// With buyResponse not yet set, the first buy attempt below fails at getBuyIntent with
		// response 1.
		BillingService store = Start.registerStore();
		peymanet screen = Robolectric.buildActivity(peymanet.class).setup().get();
		settle();
		assertTrue(logged("Setup finished."));
		assertFalse(logged("Problem setting up"));
		assertTrue(logged("Query inventory was successful."));

		screen.findViewById(R.id.button1).performClick();
		assertTrue(logged("Error purchasing: IabResult: Unable to buy item. (response 1)"));
		// The failed attempt leaves the paid flag at "0".
		assertEquals("0", flag());

		store.buyResponse = BillingService.RESULT_OK;
		// With buyResponse OK, Button02 starts the buy intent for SKU font_500, and the test then
		// delivers that intent's result itself.
		screen.findViewById(R.id.Button02).performClick();
		assertEquals("font_500", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("sku"));
		screen.onActivityResult(peymanet.RC_REQUEST, Activity.RESULT_OK,
				result(purchaseJson("font_500", "x"), Base64.encodeToString(new byte[128], Base64.DEFAULT)));
		assertTrue(logged("Error purchasing: IabResult: Signature verification failed."));
		assertEquals("0", flag());
	}

	@Test
	public void helperAcceptsOnlyDataSignedWithItsKey() throws Exception {
		Start.registerStore().buyResponse = BillingService.RESULT_OK;
		// A new 1024-bit RSA pair lets the test sign with the private half and give the helper the
		// public half in the X.509 encoding that getEncoded returns.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IabHelper helper = new IabHelper(activity,
				Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT));
		final List<IabResult> results = new ArrayList<IabResult>();
		final List<Purchase> purchases = new ArrayList<Purchase>();
		helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				results.add(result);
			}
		});
		// Idling the main looper delivers the service connection, which runs the setup listener.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.get(0).isSuccess());
		IabHelper.OnIabPurchaseFinishedListener listener = new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase info) {
				results.add(result);
				purchases.add(info);
			}
		};

		String data = purchaseJson("font_1000", "p1");
		// Signs the same UTF-8 bytes that verifyPurchase checks, with the same SHA1withRSA
		// algorithm.
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(data.getBytes("UTF-8"));
		String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);

		// No flow has been launched yet, so the helper holds no listener and refuses the result.
		assertFalse(helper.handleActivityResult(7, Activity.RESULT_OK, result(data, signature)));
		helper.launchPurchaseFlow(activity, "font_1000", 7, listener, "p1");
		assertTrue(helper.handleActivityResult(7, Activity.RESULT_OK, result(data, signature)));
		assertTrue(results.get(1).isSuccess());
		assertEquals("font_1000", purchases.get(0).getSku());
		assertEquals("p1", purchases.get(0).getDeveloperPayload());

		helper.launchPurchaseFlow(activity, "font_1000", 7, listener, "p1");
		// Changing the SKU after signing breaks the signature, so the purchase comes back null and
		// the result is a failure.
		helper.handleActivityResult(7, Activity.RESULT_OK, result(data.replace("font_1000", "font_20000"), signature));
		assertTrue(results.get(2).isFailure());
		assertNull(purchases.get(1));

		helper.launchPurchaseFlow(activity, "font_1000", 7, listener, "p1");
		// A cancel with no Intent is reported as a failure with no purchase.
		helper.handleActivityResult(7, Activity.RESULT_CANCELED, null);
		assertTrue(results.get(3).isFailure());
	}

	@Test
	public void rootGuideOpensPurchaseUntilPaidThenItsPages() throws Exception {
		// Buttons and page numbers correspond by index.
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		String[] pages = { "95", "96", "97", "152" };
		rooot unpaid = Robolectric.buildActivity(rooot.class).setup().get();
		for (int button : buttons) {
			unpaid.findViewById(button).performClick();
			// While unpaid, every guide button opens peymanet instead of a page.
			assertEquals(peymanet.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}

		// The flag is committed first, and a new instance is built afterwards to read it.
		app.getSharedPreferences("peymanet", 0).edit().putString("peymanet", "1").commit();
		rooot paid = Robolectric.buildActivity(rooot.class).setup().get();
		for (int i = 0; i < 4; i++) {
			View button = paid.findViewById(buttons[i]);
			button.performClick();
			help page = Start.next(help.class);
			// Each page takes its title from the button's text and loads the numbered asset, and
			// the help screen's store button stays INVISIBLE on these pages.
			assertEquals(((Button) button).getText(), page.getTitle());
			assertEquals("file:///android_asset/" + pages[i] + ".html",
					shadowOf((WebView) page.findViewById(R.id.view1)).getLastLoadedUrl());
			page.getAssets().open(pages[i] + ".html").close();
			assertEquals(View.INVISIBLE, page.findViewById(R.id.button1).getVisibility());
		}
	}
}
