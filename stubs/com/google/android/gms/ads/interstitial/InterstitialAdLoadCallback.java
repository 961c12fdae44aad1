// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(d3.a_2 ad) {
    }

    public void onAdFailedToLoad(v2.a_2 error) {
    }
}
