/*
 * Adapts two callback interfaces onto one object, keeping whichever owner and payload the chosen
 * constructor stored. The billing callback a() is used with the Ingreso and Bundle constructor,
 * and b() with the q2.k_2 and Iterable constructor; calling the other method casts the fields to
 * the wrong types.
 */
package app.listeners;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.melbenix.gps_topography.Ingreso;

import java.util.List;

public final class PurchaseFlowAdapter implements a2.h_2, s2.b_2.a_2 {
    public final Object activity;
    public final Object payload;

    public PurchaseFlowAdapter(Ingreso activity, Bundle bundle) {
        this.activity = activity;
        this.payload = bundle;
    }

    public PurchaseFlowAdapter(q2.k_2 activity, Iterable newEvents) {
        this.activity = activity;
        this.payload = newEvents;
    }

    @Override
    public void a(a2.e_2 billingResult, List list) {
        Ingreso ingreso = (Ingreso) this.activity;
        Bundle bundle = (Bundle) this.payload;
        // A purchase flow starts only for code 0 with a non-empty list, and only the first entry
        // is used; any other result does nothing and logs nothing.
        if (billingResult.a == 0 && list != null && list.size() > 0) {
            a2.d_2.a_2 builder = new a2.d_2.a_2();
            builder.b((SkuDetails) list.get(0));
            a2.d_2 flowParams = builder.a();
            ingreso.billingClient.e(ingreso, flowParams);
            ingreso.analytics.logEvent("flujo_compra_lanzado", bundle);
        }
    }

    @Override
    public Object b() {
        // Hands the stored events to the owner's c field and returns null.
        q2.k_2 owner = (q2.k_2) this.activity;
        Iterable iterable = (Iterable) this.payload;
        owner.c.c(iterable);
        return null;
    }
}
