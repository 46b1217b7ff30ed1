// Stand-in for AdMob's AdListener (stubs/, see README).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
