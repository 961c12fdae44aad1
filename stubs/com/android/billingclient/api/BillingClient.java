// Stand-in for Google Play Billing's BillingClient: it answers unpaid. Queries return only the purchases a test added;
// launching the purchase flow reports "user cancelled" (code 1) to the purchases listener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import a2.c_2;
import a2.d_2;
import a2.e_2;
import a2.f_2;
import a2.h_2;

public class BillingClient {
    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final f_2 purchasesListener;

    public BillingClient(Context context, f_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public void startConnection(c_2 listener) {
        listener.b(new e_2(0));
    }

    /** queryPurchases */
    public Purchase.PurchasesResult f(String skuType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : testPurchases) {
            if (purchase.getSkuType().equals(skuType)) {
                found.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(found);
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, h_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku, skuType));
        }
        listener.a(new e_2(0), details);
    }

    /** launchBillingFlow: nobody can pay here, so the flow ends as cancelled by the user. */
    public e_2 e(Activity activity, d_2 flowParams) {
        e_2 cancelled = new e_2(1);
        purchasesListener.c(cancelled, null);
        return cancelled;
    }

    /** Only tests call this. */
    public static void addTestPurchase(Purchase purchase) {
        testPurchases.add(purchase);
    }

    /** Only tests call this. */
    public static void clearTestPurchases() {
        testPurchases.clear();
    }
}
