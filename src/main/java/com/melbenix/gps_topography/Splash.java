package com.melbenix.gps_topography;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import app.listeners.PurchaseUpdateListener;
import app.listeners.SplashBillingListener;

/**
 * Launcher screen. Checks the subscription with the billing client (SplashBillingListener), keeps
 * the result in prefs "preferenciaSusGPSTpro"/"subscribe", then opens IniciarSesion.
 */
public class Splash extends AppCompatActivity {
    public BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        billingClient = new BillingClient(this, new PurchaseUpdateListener(this));
        billingClient.startConnection(new SplashBillingListener(this));

        startActivity(new Intent(getApplicationContext(), IniciarSesion.class));
        finish();
    }

    // Only a purchased subscription sets the flag; anything else leaves it as it is.
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && "subs".equals(purchase.getSkuType())) {
            setSubscribed(true);
        }
    }

    public void setSubscribed(boolean subscribed) {
        getApplicationContext().getSharedPreferences("preferenciaSusGPSTpro", Context.MODE_PRIVATE).edit()
                .putBoolean("subscribe", subscribed)
                .apply();
    }
}
