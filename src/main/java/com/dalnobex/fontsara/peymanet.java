/*
 * Runs in-app purchases for four products. Each button stores a product id in the static
 * SKU_PREMIUM and calls onUpgradeAppButtonClicked, which makes a random payload, keeps it in
 * mPayload and starts IabHelper's purchase flow. The result returns through onActivityResult to
 * mHelper and then to mPurchaseFinishedListener. A purchase whose payload matches and whose SKU
 * equals SKU_PREMIUM writes "1" under "peymanet" in the "peymanet" preferences, which rooot reads
 * to unlock its pages. onCreate also starts IabHelper setup asynchronously; setup then queries
 * inventory, and if it failed, binds a billing service directly.
 */
package com.dalnobex.fontsara;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.hamed.billing.util.IabHelper;
import com.hamed.billing.util.IabResult;
import com.hamed.billing.util.Inventory;
import com.hamed.billing.util.Purchase;

import java.math.BigInteger;
import java.security.SecureRandom;

public class peymanet extends Activity { 
	
	
	/**
	 * Set by mServiceConn when the bind succeeds and cleared to null on disconnect.
	 */
	IInAppBillingService mService;
    IabHelper mHelper;

    
    
    
	/**
	 * Written by both the inventory query and a successful purchase; both check the current
	 * SKU_PREMIUM.
	 */
	boolean mIsPremium = false;

	
	/**
	 * Parsed from the stored flag in onCreate and set to 1 after a successful purchase.
	 */
	int pey;

	/**
	 * Lives only in this instance. If the purchase result reaches a recreated activity, mPayload
	 * is null there and verifyDeveloperPayload rejects the purchase.
	 */
	private String mPayload;
	
	
    // (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	
    /**
     * Static, so it holds the product of the last button clicked in this process. At the first
     * inventory query in a process it is still the empty string.
     */
    static String SKU_PREMIUM="";
    
   
    
    
	static final String TAG = "testbilling";
	
	ServiceConnection mServiceConn = new ServiceConnection() {

        @Override

        public void onServiceDisconnected(ComponentName name) {

            mService = null;

        }



        @Override

        public void onServiceConnected(ComponentName name, 

           IBinder service) {

            mService = IInAppBillingService.Stub.asInterface(service);

        }

    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peymane);
        
    	// One Animation instance is started on all four images, so they share its timing.
    	Animation animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.drawable.animation);
        ImageView amg1=(ImageView) findViewById(R.id.image1);
        ImageView amg2=(ImageView) findViewById(R.id.image2);
        
        ImageView amg01=(ImageView) findViewById(R.id.ImageView01);
        ImageView amg02=(ImageView) findViewById(R.id.ImageView02);
        
        amg1.startAnimation(animRotate);
        amg2.startAnimation(animRotate);
        amg01.startAnimation(animRotate);
        amg02.startAnimation(animRotate);

        Button bt1,bt2,bt3,bt4;
        bt1=(Button)findViewById(R.id.button1);
        bt2=(Button)findViewById(R.id.button2);
        bt3=(Button)findViewById(R.id.Button01);
        bt4=(Button)findViewById(R.id.Button02);
        
        bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		 	    // Each of the four buttons differs only in the product id it stores before the
		 	    // same purchase call.
		 	    SKU_PREMIUM="font_20000";
				 onUpgradeAppButtonClicked(v);       	           		           	             	 
			}
		});
        
        bt2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		 	    SKU_PREMIUM="font_1500";
				 onUpgradeAppButtonClicked(v);       	           		           	             	 
			}
		});
        
        bt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		 	    SKU_PREMIUM="font_1000";
				 onUpgradeAppButtonClicked(v);       	           		           	             	 
			}
		});
        
        bt4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		 	    SKU_PREMIUM="font_500";
				 onUpgradeAppButtonClicked(v);       	           		           	             	 
			}
		});
 
        
        
		SharedPreferences chack_ = getSharedPreferences("peymanet", Context.MODE_PRIVATE);
		// "0" is the default when no purchase has been recorded. The code here writes only "1", so
		// Integer.valueOf sees "0" or "1".
		String chack_String = chack_.getString("peymanet", "0");

		 pey=Integer.valueOf(chack_String);
        
		  String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	      mHelper = new IabHelper(this, base64EncodedPublicKey);

	        // Start setup. This is asynchronous and the specified listener
	        // will be called once setup completes.
	        Log.d(TAG, "Starting setup.");
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	            @Override
	            public void onIabSetupFinished(IabResult result) {
	                Log.d(TAG, "Setup finished.");

	                if (!result.isSuccess()) {
	                    // Oh no, there was a problem.
	                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
	 
                        // The direct bind happens only when IabHelper setup reports failure.
                        bindService(new 

                                Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND"), 

                                mServiceConn, Context.BIND_AUTO_CREATE);
	                }

	                // The inventory query is issued after setup whether or not setup succeeded.
	                mHelper.queryInventoryAsync(mGotInventoryListener);
	            }
	        });	        

    }
    
    public void onUpgradeAppButtonClicked(View arg0) {
        Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
        // 130 random bits written in base 32 give at most 26 characters (130 / 5). A fresh value
        // is made for every click.
        String payload = new BigInteger(130, new SecureRandom()).toString(32);
        mPayload = payload;
        mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST,  mPurchaseFinishedListener,payload);
    
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Let the billing helper handle the result first
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // This branch is taken for results the helper does not claim, such as other request
            // codes.
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            
            // Do we have the premium upgrade?
            mIsPremium=inventory.hasPurchase(SKU_PREMIUM);
            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
            
          
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
          
            
        }
    };

    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                return;
            }
            // A successful result is still refused unless the payload sent with the purchase
            // matches mPayload.
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // A purchase for any id other than the current SKU_PREMIUM passes the checks but
            // leaves the stored flag unchanged.
            if (purchase.getSku().equals(SKU_PREMIUM)) {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");

                alert("از خرید شما سپاس گزاریم!");
                mIsPremium = true;
               
    	      	SharedPreferences chack_alert_exit_ = getSharedPreferences("peymanet", Context.MODE_PRIVATE);
    	    	SharedPreferences.Editor theme_editor = chack_alert_exit_.edit();
    	    	theme_editor.putString("peymanet", "1");
    	    	// commit() writes synchronously, so the "1" is already stored when rooot next
    	    	// reads it in its onCreate.
    	    	theme_editor.commit();
    	    	
    	    	pey=1;
               
            }

        }
    };

    // Accepts a purchase only when its payload matches the one sent with the purchase request
    boolean verifyDeveloperPayload(Purchase p) {
        if (p == null) {
            return false;
        }
        String payload = p.getDeveloperPayload();
        // Returns false whenever no purchase was started from this instance, because mPayload is
        // still null.
        return mPayload != null && mPayload.equals(payload);
    }
  
    void complain(String message) {
        Log.e(TAG, "**** testbilling Error: " + message);
        alert("Error: " + message);
    }

    /**
     * alert ignores its message argument: it always shows the same fixed toast and then starts
     * fontlist.
     */
    void alert(String message) {

	
	Toast.makeText(getApplicationContext(),
	"از خرید شما سپاس گزاریم!!!", Toast.LENGTH_LONG).show();
	
	startActivity(new Intent(getApplicationContext(), fontlist.class));

    }



   
}
