// Stand-in for Google Play Billing's Purchase, with its PurchaseState codes and PurchasesResult.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String skuType;
    private final int purchaseState;

    /**
     * The fields are taken directly here; the library's constructor parses purchase JSON and a
     * signature.
     */
    public Purchase(String sku, String skuType, int purchaseState) {
        this.sku = sku;
        this.skuType = skuType;
        this.purchaseState = purchaseState;
    }

    public String getSku() { return sku; }

    public String getSkuType() { return skuType; }

    public int getPurchaseState() { return purchaseState; }

    public static final class PurchaseState {
        public static final int PURCHASED = 1, PENDING = 2;
    }

    public static class PurchasesResult {
        public final List<Purchase> a;

        PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
