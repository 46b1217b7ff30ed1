/*
 * Fragment that shows a privacy page, read from the bundled index.html asset, in a WebView
 * alongside a banner ad. The ad request follows the consent choice stored by GDPRChecker. The HTML
 * is handed to the WebView as a string rather than loaded from a URL.
 */
package com.obvetro.Anime.remain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixidev.gdpr.GDPRChecker;
import com.obvetro.Anime.R;

import java.io.IOException;
import java.io.InputStream;

public class Polic extends Fragment {

    private AdView mAdView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.privacy, container, false);

        mAdView = view.findViewById(R.id.adView3);
        // The ad view must be found first, because createAd loads into mAdView.
        createAd();
        final WebView webView = view.findViewById(R.id.web_view);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(15);
        webSettings.setSupportZoom(false);
        // An empty string from a failed read still loads, giving a blank page.
        webView.loadData(readAssetFileAsString("index.html"), "text/html; charset=UTF-8", null);
        return view;
    }

    private void createAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // When consent allows only non-personalized ads, the "npa" extra set to "1" asks AdMob for
        // those; otherwise the default request is sent.
        if (GDPRChecker.getRequest() == GDPRChecker.Request.NON_PERSONALIZED) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        mAdView.loadAd(builder.build());
    }

    private String readAssetFileAsString(String file) {
        try {
            // getActivity() must be non-null here, which holds while the fragment is attached, as
            // it is during onCreateView.
            InputStream inputStream = getActivity().getAssets().open(file);

            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return "";
    }

}
