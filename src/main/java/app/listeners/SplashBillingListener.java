/*
 * Reacts to billing-connection callbacks for the Splash screen. When b gets a result whose a field
 * is 0 and the list from billingClient.f("subs") is non-empty, each Purchase goes to
 * splash.handlePurchase. Otherwise the user is marked unsubscribed, and a only shows a toast.
 */
package app.listeners;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.melbenix.gps_topography.Splash;

import java.util.List;

public class SplashBillingListener implements a2.c_2{

    public final Splash splash;

    public SplashBillingListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void b(a2.e_2 billingResult) {
        List<Purchase> list = splash.billingClient.f("subs").a;
        if (billingResult.a == 0 && (list != null) && (list.size() > 0)) {
                for (Purchase purchase : list) {
                    splash.handlePurchase(purchase);
                }
        } else splash.setSubscribed(false);
    }

    @Override
    public void a() {
        Toast.makeText(splash.getApplicationContext(),"Service Disconnected",Toast.LENGTH_SHORT).show();
    }
}
