// Stand-in for Google Play Billing's SkuDetailsResponseListener (shrunk name a2.h_2).
package a2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface h_2 {
    void a(e_2 billingResult, List<SkuDetails> skuDetails);
}
