// Stand-in for Google Play Billing's SkuDetails: a product id and its type ("subs", "inapp").
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() { return sku; }

    public String getType() { return type; }
}
