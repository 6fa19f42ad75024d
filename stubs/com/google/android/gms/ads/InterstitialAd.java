// Stand-in for Google Mobile Ads, which no registry here serves. It holds no real ad: loadAd
// makes it loaded, and show() uses the loaded ad up and closes it at once, calling the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("Ads", "interstitial loaded " + adUnitId + " " + request);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once inside show(), where the library calls it only after the user
     * dismisses a full-screen ad.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown " + adUnitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
