// Stand-in for Google Mobile Ads' MobileAds: initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, z2.c_2 listener) {
        listener.a(new z2.b_2());
    }
}
