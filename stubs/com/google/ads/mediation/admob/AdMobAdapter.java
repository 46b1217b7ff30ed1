// Stand-in for AdMob's adapter class (stubs/, see README): it only names the network whose extras
// an AdRequest carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
