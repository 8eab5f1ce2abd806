/*
 * Carries a billing outcome from IabHelper to its listeners. Success means exactly code 0, so a
 * user cancel (1) and every negative helper code count as failures.
 */
package com.hamed.billing.util;

/**
 * Outcome of a billing operation: the store's response code (0 is OK, negative codes are this
 * helper's own) and a message.
 */
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response " + mResponse + ")";
	}
}
