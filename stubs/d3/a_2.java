// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name d3.a_2): loads at once; showing it calls its content
// callback's "shown" then "dismissed".
package d3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import v2.h_2;

public class a_2 {
    private h_2 callback;

    public static void load(Context context, String adUnitId, InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new a_2());
    }

    public void setFullScreenContentCallback(h_2 callback) {
        this.callback = callback;
    }

    /** show */
    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
