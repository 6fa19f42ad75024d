// Stand-in for Google Mobile Ads, which no registry here serves: it only logs that the SDK is set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "initialised " + applicationCode);
    }
}
