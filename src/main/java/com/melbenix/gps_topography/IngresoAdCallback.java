package com.melbenix.gps_topography;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both dismissal and show failure set the owner activity's interstitialAd to null. The shown
 * callback only logs and leaves it unchanged.
 */
public class IngresoAdCallback extends FullScreenContentCallback {
    /**
     * The activity is fetched through getActivity() on each callback.
     */
    public final Ingreso.IngresoAdOwner owner;

    public IngresoAdCallback(Ingreso.IngresoAdOwner activity) {
        super();
        owner = activity;
    }

    /** Called when fullscreen content is dismissed. */
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.getActivity().interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
    }

    /** Called when fullscreen content failed to show. */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.getActivity().interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    /** Called when fullscreen content is shown. */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
