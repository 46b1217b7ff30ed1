/*
 * Fragment that inflates the howtouse layout and loads a banner ad into its AdView.
 */
package com.obvetro.Anime.remain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixidev.gdpr.GDPRChecker;
import com.obvetro.Anime.R;

public class htu extends Fragment {

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.howtouse, container, false);

        mAdView = rootview.findViewById(R.id.adView2);
        createAd();

        return rootview;
    }

    /**
     * Same request building as the grid screen: the AdMob "npa"="1" extra is added only when
     * GDPRChecker asks for non-personalized ads.
     */
    private void createAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (GDPRChecker.getRequest() == GDPRChecker.Request.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        mAdView.loadAd(builder.build());
    }
}
