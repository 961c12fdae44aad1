/*
 * Routes callbacks from several interfaces to one target picked by the constructor, whose kind
 * value (0, 1, 2, 5 or 6) selects the branch. Each method casts target to the type its branch
 * expects, so it only works on an instance built with the matching constructor.
 */
package app.listeners;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.Splash;

import java.util.List;

public final class PurchaseUpdateListener implements a2.f_2, s2.b_2.a_2, r2.s_2.b_2, t7.a_2.a_3 {
    public final Object target;
    public final int kind;

    // Constructor para Ingreso
    public PurchaseUpdateListener(Ingreso target) {
        this.kind = 0;
        this.target = target;
    }

    // Constructor para Splash
    public PurchaseUpdateListener(Splash target) {
        this.kind = 1;
        this.target = target;
    }

    public PurchaseUpdateListener(t6.b_2 target) { this.kind = 5; this.target = target; }
    public PurchaseUpdateListener(h7.a_2 target) { this.kind = 6; this.target = target; }
    public PurchaseUpdateListener(r2.d_2 target) { this.kind = 2; this.target = target; }

    @Override
    public void c(a2.e_2 billingResult, List list) {
        // Kind 0 is checked explicitly, and every other kind takes the Splash branch.
        if (kind == 0) { // Lógica de Ingreso
            Ingreso ingreso = (Ingreso) target;
            int code = billingResult.a;
            // A null list with code 0 is skipped, not treated as an error.
            if (code == 0 && list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    ingreso.handlePurchase(purchase);
                }
            } else if (code == 1) {
                Bundle canceladoBundle = new Bundle();
                ingreso.analytics.logEvent("flujo_compra_cancelado", canceladoBundle);
            }
        } else { // Lógica de Splash
            Splash splash = (Splash) target;
            if (billingResult.a == 0 && list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    splash.handlePurchase(purchase);
                }
            }
        }
    }

    @Override
    public void a(t7.b_2 task) {
        // Kind 5 stores the task result in the native component holder, and any other kind stores
        // it in the h7.a_2 holder.
        if (kind == 5) {
            t6.b_2 nativeComponent = (t6.b_2) target;
            // The message is only written when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
            }
            nativeComponent.b.set((t6.a_2) task.get());
        } else {
            h7.a_2 deferredTarget = (h7.a_2) target;
            deferredTarget.a.set((n6.a_2) task.get());
        }
    }

    @Override
    public Object b() {
        return ((r2.d_2) target).a();
    }

    /**
     * Marks each cursor row (int id in column 0, string in column 1) with MAX_RETRIES_REACHED
     * through the store.
     */
    @Override
    public Object apply(Object cursor) {
        r2.s_2 store = (r2.s_2) target;
        Cursor rows = (Cursor) cursor;
        while (rows.moveToNext()) {
            int i = rows.getInt(0);
            String string = rows.getString(1);
            store.b(i, o2.c_2.a_2.MAX_RETRIES_REACHED, string);
        }
        return null;
    }
}
