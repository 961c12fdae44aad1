// Stand-in for Google Play Billing's BillingFlowParams (shrunk name a2.d_2) and its Builder (a_2).
package a2;

import com.android.billingclient.api.SkuDetails;

public class d_2 {
    final SkuDetails skuDetails;

    d_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static class a_2 {
        private SkuDetails skuDetails;

        /** setSkuDetails */
        public a_2 b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(skuDetails);
        }
    }
}
