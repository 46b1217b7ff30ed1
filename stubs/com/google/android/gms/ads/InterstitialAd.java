// Stand-in for AdMob's interstitial (stubs/, see README): there is no ad server here, so loadAd
// never loads one. Only a test's own call to markLoaded() makes it loaded; show() then reports the
// ad closed to its listener at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public void markLoaded() {
        loaded = true;
    }
}
