// Stand-in for Google Play Billing's PurchasesUpdatedListener (shrunk name a2.f_2).
package a2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    void c(e_2 billingResult, List<Purchase> purchases);
}
