// Stand-in for the in-app billing library: reports itself initialized, opens a purchase screen for the
// product and takes its result; it answers unpaid unless a test's own call sets paying.
package com.iap.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
	public static final int PURCHASE_FLOW_REQUEST_CODE = 2061;
	public static boolean paying = false;
	private final Activity activity;
	private final IBillingHandler handler;
	private final Set<String> owned = new HashSet<String>();
	private String pending;

	public interface IBillingHandler {
		void onProductPurchased(String productId);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
		this.activity = (Activity) context;
		this.handler = handler;
		// Reports initialization at once, not after binding the billing service.
		handler.onBillingInitialized();
	}

	public boolean purchase(String productId) {
		pending = productId;
		activity.startActivityForResult(new Intent("com.iap.billing.PURCHASE").putExtra("productId", productId),
				PURCHASE_FLOW_REQUEST_CODE);
		return true;
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PURCHASE_FLOW_REQUEST_CODE)
			return false;
		// Ignores data and pays only when paying is set; the library reads the purchase from data.
		if (resultCode == Activity.RESULT_OK && paying) {
			owned.add(pending);
			handler.onProductPurchased(pending);
		}
		return true;
	}

	public boolean isPurchased(String productId) {
		return owned.contains(productId);
	}

	public boolean consumePurchase(String productId) {
		return owned.remove(productId);
	}

	public void release() {
	}
}
