package app.listeners;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.melbenix.gps_topography.Ingreso;

import java.util.List;

/**
 * Billing connection listener of {@code Ingreso}. On setup, restores the active {@code "subs"}
 * purchases and either dispatches {@code Ingreso.handlePurchase(Purchase)} for each or calls
 * {@code Ingreso.updatePurchaseState(false)}.
 */
public class BillingStateListener implements a2.c_2 {

    public final Ingreso activity;

    public BillingStateListener(Ingreso activity) {
        this.activity = activity;
    }

    /**
     * Only a short notice is shown; the connection is not retried here.
     */
    @Override
    public void a() {
        Toast.makeText(activity.getApplicationContext(), "Service Disconnected",  // service disconnected
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The purchase state is cleared in three cases: a nonzero code in the result's a field, a null
     * purchase list, or an empty one. Otherwise each restored subscription is passed on in turn.
     */
    @Override
    public void b(a2.e_2 billingResult) {
        List<Purchase> purchases = activity.billingClient.f("subs").a;
        if (billingResult.a != 0 || purchases == null || purchases.size() <= 0) {
            activity.updatePurchaseState(false);
        } else {
            for (Purchase purchase : purchases) {
                activity.handlePurchase(purchase);
            }
        }
    }
}
