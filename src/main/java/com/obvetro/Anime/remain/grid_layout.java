/*
 * Shows a searchable grid of drawable images and opens the tapped one in a detail fragment, with a
 * banner ad and an occasional interstitial. onCreateView fills the static activity,
 * fragmentManager and resources fields, builds models by pairing imageId with viewimg.skinNames,
 * and hands them to a CLView adapter. onCreateOptionsMenu wires the toolbar SearchView so that
 * each text change replaces the adapter's list with a filtered copy of models. A grid tap stores
 * the index in the static currentBundle and counts taps in the activity's preferences. It then
 * either shows the interstitial or calls showDetailsFragment, which pushes a viewimg fragment onto
 * the back stack.
 */
package com.obvetro.Anime.remain;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixidev.gdpr.GDPRChecker;
import com.obvetro.Anime.R;
import com.obvetro.Anime.adaptation.CLView;
import com.obvetro.Anime.yastat;

import java.util.ArrayList;
import java.util.List;

public class grid_layout extends Fragment implements SearchView.OnQueryTextListener, CLView.OnGridItemClickListener {
    /**
     * Drawable ids in grid order. createList pairs position i here with viewimg.skinNames[i], so
     * adding, removing or reordering an entry needs the same change in skinNames, or names and
     * images drift apart or the lookup runs past the end of skinNames.
     */
    final int[] imageId = {
            R.drawable.adorablepikachahopila,
            R.drawable.animalanimedragonaaaaahopila,
            R.drawable.anime2aaaaaaaaaaahopila,
            R.drawable.anime2aaaaaaaaahopila,
            R.drawable.anime3aaaaaaaaaaahopila,
            R.drawable.anime3aaaaaaaaahopila,
            R.drawable.anime4aaaaaaaaaaahopila,
            R.drawable.animeaaaaaaaaaaahopila,
            R.drawable.animeaaaaaaaaahopila,
            R.drawable.animebluegirlaaaaahopila,
            R.drawable.animeboy2aaaaaaaaahopila,
            R.drawable.animeboy2aaaaahopila,
            R.drawable.animeboy3aaaaahopila,
            R.drawable.animeboy4aaaaahopila,
            R.drawable.animeboy5aaaaahopila,
            R.drawable.animeboyaaaaaaaaahopila,
            R.drawable.animeboyaaaaaaahopila,
            R.drawable.animeboyaaaaahopila,
            R.drawable.animeboyaaahopila,
            R.drawable.animeboyfoxhataaahopila,
            R.drawable.animeboynewaaaaaaahopila,
            R.drawable.animeboyvstwoaaahopila,
            R.drawable.animeboywithheadsetaaaaahopila,
            R.drawable.animechristmasaaaaaaahopila,
            R.drawable.animecutenessaaaaaaaaahopila,
            R.drawable.animecutishukawaiiaaahopila,
            R.drawable.animeelfgirlaaaaahopila,
            R.drawable.animeendergirlaaaaaaaaaaahopila,
            R.drawable.animeescolaaaaaaaahopila,
            R.drawable.animeflashaaaaaaahopila,
            R.drawable.animefoxyaaaaaaaaaaahopila,
            R.drawable.animeghoulaaaaaaaaahopila,
            R.drawable.animegirl2aaaaaaaaaaahopila,
            R.drawable.animegirl2aaaaaaaaahopila,
            R.drawable.animegirl2aaaaaaahopila,
            R.drawable.animegirl2aaaaahopila,
            R.drawable.animegirl2aaahopila,
            R.drawable.animegirl3aaaaaaaaaaahopila,
            R.drawable.animegirl3aaaaaaaaahopila,
            R.drawable.animegirl3aaaaaaahopila,
            R.drawable.animegirl3aaaaahopila,
            R.drawable.animegirl3aaahopila,
            R.drawable.animegirl4aaaaaaaaaaahopila,
            R.drawable.animegirl4aaaaaaaaahopila,
            R.drawable.animegirl4aaaaahopila,
            R.drawable.animegirl4aaahopila,
            R.drawable.animegirl5aaaaaaaaaaahopila,
            R.drawable.animegirl5aaaaaaaaahopila,
            R.drawable.animegirl5aaahopila,
            R.drawable.animegirl6aaaaaaaaahopila,
            R.drawable.animegirl6aaahopila,
            R.drawable.animegirl7aaaaaaaaahopila,
            R.drawable.animegirl7aaahopila,
            R.drawable.animegirl8aaaaaaaaahopila,
            R.drawable.animegirl8aaahopila,
            R.drawable.animegirl9aaaaaaaaahopila,
            R.drawable.animegirl9aaahopila,
            R.drawable.animegirl10aaaaaaaaahopila,
            R.drawable.animegirl11aaaaaaaaahopila,
            R.drawable.animegirl12aaaaaaaaahopila,
            R.drawable.animegirl13aaaaaaaaahopila,
            R.drawable.animegirl14aaaaaaaaahopila,
            R.drawable.animegirlaaaaaaaaaaahopila,
            R.drawable.animegirlaaaaaaaaahopila,
            R.drawable.animegirlaaaaaaahopila,
            R.drawable.animegirlaaaaahopila,
            R.drawable.animegirlcoolaaahopila,
            R.drawable.animegirleditaaaaaaaaaaahopila,
            R.drawable.animegirleditaaaaahopila,
            R.drawable.animegirleditedaaaaaaaaahopila,
            R.drawable.animegirlkawaiiaaahopila,
            R.drawable.animegirlmeifaaaaaaaaaaahopila,
            R.drawable.animegirlwithbrownaaaaahopila,
            R.drawable.animegreengirlaaaaaaaaahopila,
            R.drawable.animehorrorschoolaaaaahopila,
            R.drawable.animekatelynaaaaaaaaaaahopila,
            R.drawable.animekawaiiboyaaahopila,
            R.drawable.animekawaiigirlaaaaahopila,
            R.drawable.animekittymaidaaaaaaaaaaahopila,
            R.drawable.animemangleaaaaaaaaahopila,
            R.drawable.animemoongirlaaaaahopila,
            R.drawable.animenarutoaaaaaaahopila,
            R.drawable.animeninjagirlaaaaahopila,
            R.drawable.animepandagirlaaaaahopila,
            R.drawable.animerussiangirlaaaaaaaaaaahopila,
            R.drawable.animeschoolaaaaaaaaahopila,
            R.drawable.animeschoolboyaaahopila,
            R.drawable.animeschoolgirlaaaaaaahopila,
            R.drawable.animeschoolgirlaaaaahopila,
            R.drawable.animeschoolgirlaaahopila,
            R.drawable.animewolfboyaaaaahopila,
            R.drawable.animewolfgirlaaaaahopila,
            R.drawable.animeworldaaaaahopila,
            R.drawable.animeworldaaahopila,
            R.drawable.animezombiegirlaaaaaaahopila,
            R.drawable.arsenelupinahopila,
            R.drawable.astroboyahopila,
            R.drawable.astroboybahopila,
            R.drawable.awesomeanimeaaahopila,
            R.drawable.ayanamireiahopila,
            R.drawable.ayanamireiv2ahopila,
            R.drawable.babyfnafanimeaaahopila,
            R.drawable.bestanimegirlaaaaahopila,
            R.drawable.blackeyesskeleyaaahopila,
            R.drawable.blackgokuahopila,
            R.drawable.blueanimefireaaaaaaaaaaahopila,
            R.drawable.blueanimegirlaaahopila,
            R.drawable.boyanimeaaaaaaahopila,
            R.drawable.boytokyoghoulaaaaaaaaahopila,
            R.drawable.chakaraaaaaaaahopila,
            R.drawable.chibiaaaaaaahopila,
            R.drawable.chibianimeaaaaaaaaahopila,
            R.drawable.christmasanimegirlaaahopila,
            R.drawable.cookiemonsteraaaaaaahopila,
            R.drawable.coolanimeboyaaaaaaaaahopila,
            R.drawable.coolanimeboyaaahopila,
            R.drawable.coolanimegirlaaaaahopila,
            R.drawable.coolboyanimeaaahopila,
            R.drawable.coolbunnygirlaaaaahopila,
            R.drawable.crystalbrownieaaahopila,
            R.drawable.cuteanimechibiaaaaahopila,
            R.drawable.cuteanimeemoaaaaahopila,
            R.drawable.cuteanimegirl2aaaaaaaaaaahopila,
            R.drawable.cuteanimegirl2aaaaaaaaahopila,
            R.drawable.cuteanimegirl2aaaaahopila,
            R.drawable.cuteanimegirl2aaahopila,
            R.drawable.cuteanimegirl3aaaaaaaaaaahopila,
            R.drawable.cuteanimegirl3aaaaaaaaahopila,
            R.drawable.cuteanimegirl3aaaaahopila,
            R.drawable.cuteanimegirl3aaahopila,
            R.drawable.cuteanimegirl4aaaaaaaaahopila,
            R.drawable.cuteanimegirl4aaahopila,
            R.drawable.cuteanimegirl5aaaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaahopila,
            R.drawable.cuteanimegirlaaahopila,
            R.drawable.cuteanimegurlaaahopila,
            R.drawable.cutedarkanimeaaaaahopila,
            R.drawable.cutedarkanimeaaahopila,
            R.drawable.cutekawaiaaaaahopila,
            R.drawable.cutemangakawaiiaaaaahopila,
            R.drawable.cutieanimegirlaaaaaaaaahopila,
            R.drawable.cutieanimegirlaaahopila,
            R.drawable.dashanimegirlaaaaaaaaahopila,
            R.drawable.dcuteanimeaaaaaaaaahopila,
            R.drawable.editedanimegirlaaaaaaahopila,
            R.drawable.edwardelricahopila,
            R.drawable.edwardelricv2ahopila,
            R.drawable.elizimenawolfgirlaaaaahopila,
            R.drawable.endermangirlaaaaaaahopila,
            R.drawable.espeongirlanimeaaahopila,
            R.drawable.finnhumanaaaaaaaaahopila,
            R.drawable.fixeddarkeraaaaaaaaahopila,
            R.drawable.flameprincessaaaaaaaaaaahopila,
            R.drawable.fnafspinoffaaaaahopila,
            R.drawable.fudidoaaaaaaahopila,
            R.drawable.fujinumasatoruahopila,
            R.drawable.georgeanimeaaaaaaaaaaahopila,
            R.drawable.ghoulkawaiianimeaaaaahopila,
            R.drawable.girlwithfiredyedaaahopila,
            R.drawable.girlwithsocksaaaaaaahopila,
            R.drawable.gladosanimegirlaaaaahopila,
            R.drawable.gokuahopila,
            R.drawable.gokucoolahopila,
            R.drawable.gokugodblueahopila,
            R.drawable.gokussgahopila,
            R.drawable.gokussj2ahopila,
            R.drawable.greenanimecataaaaaaaaahopila,
            R.drawable.gumballanimeaaaaaaahopila,
            R.drawable.gumballanimeaaaaahopila,
            R.drawable.halfanimeaaaaaaaaaaahopila,
            R.drawable.hellacuteanimeaaaaaaahopila,
            R.drawable.hidanaaaaaaahopila,
            R.drawable.himurabattousaikenshinahopila,
            R.drawable.hinatashouyouahopila,
            R.drawable.hotanimemaidaaaaaaaaaaahopila,
            R.drawable.kakashi2aaaaaaahopila,
            R.drawable.kakashiaaaaaaahopila,
            R.drawable.katelynsailormoonahopila,
            R.drawable.kawaiianimeaaaaahopila,
            R.drawable.kawaiianimegirlaaaaaaaaahopila,
            R.drawable.kawaiianimegirlaaaaahopila,
            R.drawable.kawaiianimekittenaaaaahopila,
            R.drawable.kawaiianimemaidaaaaaaahopila,
            R.drawable.kawaiifoxaaaaaaaaaaahopila,
            R.drawable.kawiianimeaaaaaaaaahopila,
            R.drawable.kenshinhimuraahopila,
            R.drawable.kittyanimeaaaaahopila,
            R.drawable.kurosakiichigoahopila,
            R.drawable.kurosakiichigov2ahopila,
            R.drawable.lavenderanimeaaaaaaahopila,
            R.drawable.laviniaaaaaaaahopila,
            R.drawable.lelouchlamperougeahopila,
            R.drawable.liandrasanimeaaaaaaaaahopila,
            R.drawable.lighteningladyaaaaahopila,
            R.drawable.lighteningladyaaahopila,
            R.drawable.lightyagamiahopila,
            R.drawable.lightyagamiv2ahopila,
            R.drawable.loveanimegirlaaaaaaahopila,
            R.drawable.madarauchihaaaaaaaahopila,
            R.drawable.mangleanimeaaaaaaaaaaahopila,
            R.drawable.manopooldoskaaahopila,
            R.drawable.mipikachuahopila,
            R.drawable.mocraftanimegirlaaahopila,
            R.drawable.monkeydluffyahopila,
            R.drawable.monkeydluffyv2ahopila,
            R.drawable.motokokusanagiahopila,
            R.drawable.motokokusanagiv2ahopila,
            R.drawable.motokokusanagiv3ahopila,
            R.drawable.mushishiahopila,
            R.drawable.naruto2aaaaaaahopila,
            R.drawable.naruto4aaaaaaahopila,
            R.drawable.naruto5aaaaaaahopila,
            R.drawable.naruto6aaaaaaahopila,
            R.drawable.naruto7aaaaaaahopila,
            R.drawable.narutoaaaaaaahopila,
            R.drawable.narutofan2aaaaaaahopila,
            R.drawable.narutofanaaaaaaahopila,
            R.drawable.narutogirlaaaaaaahopila,
            R.drawable.narutohokageaaaaaaahopila,
            R.drawable.narutomodsaaaaaaahopila,
            R.drawable.narutouzumakiahopila,
            R.drawable.narutouzumakiv2ahopila,
            R.drawable.narutouzumakiv3ahopila,
            R.drawable.narutoyoutubeaaaaaaahopila,
            R.drawable.neonrainbowanimeaaaaaaaaahopila,
            R.drawable.orangeanimeaaaaaaahopila,
            R.drawable.orangeanimegirlaaaaahopila,
            R.drawable.pastelanimegirlaaaaaaaaahopila,
            R.drawable.pastelanimegirlaaahopila,
            R.drawable.pastellaaaaaaaaaahopila,
            R.drawable.pastellakawaiianimeaaahopila,
            R.drawable.pastnarutoaaaaaaahopila,
            R.drawable.pikachuahopila,
            R.drawable.pikachuboyahopila,
            R.drawable.pikachugirlahopila,
            R.drawable.pikachusoraahopila,
            R.drawable.pinkanimegirlaaaaaaaaahopila,
            R.drawable.pinkporoanimeaaaaaaaaaaahopila,
            R.drawable.pinktomboygirlaaaaaaaaaaahopila,
            R.drawable.pirategirlaaaaaaahopila,
            R.drawable.plainanimegirlaaaaahopila,
            R.drawable.purpleanimerainbowaaaaaaaaahopila,
            R.drawable.rainbowdashaaaaaaaaahopila,
            R.drawable.remakehotaaaaaaaaahopila,
            R.drawable.sailormoonahopila,
            R.drawable.sailormoonv2ahopila,
            R.drawable.sakuraaaaaaaahopila,
            R.drawable.schoolgirlcynthiaaaahopila,
            R.drawable.senpaianimeaaaaaaaaaaahopila,
            R.drawable.sexyanimeschoolaaaaaaahopila,
            R.drawable.shadowanimeaaaaahopila,
            R.drawable.shinjiikariahopila,
            R.drawable.shinjiikariv2ahopila,
            R.drawable.shotarokanedaahopila,
            R.drawable.solranimeskinaaaaaaahopila,
            R.drawable.songokuahopila,
            R.drawable.speedracerahopila,
            R.drawable.speedracermahopila,
            R.drawable.speedracerzahopila,
            R.drawable.spikespiegelahopila,
            R.drawable.supercuteanimeaaahopila,
            R.drawable.suzumiyaharuhiahopila,
            R.drawable.suzumiyaharuhiv2ahopila,
            R.drawable.tealanimeaaaaaaahopila,
            R.drawable.totoroahopila,
            R.drawable.tumbleranimegirlaaaaahopila,
            R.drawable.turmaaaaaaaahopila,
            R.drawable.vashthestampedeahopila,
            R.drawable.vashthestampedev2ahopila,
            R.drawable.vegetaahopila,
            R.drawable.vegetagirlahopila,
            R.drawable.vegetav2ahopila,
            R.drawable.wanpanmanahopila,
            R.drawable.warriorgirlaaaaaaaaaaahopila,
            R.drawable.wateranimeaaaaaaaaahopila,
            R.drawable.winternekoaaaaaaaaaaahopila,
            R.drawable.wolfkawaiidesuaaaaahopila,
            R.drawable.yanganimekittyaaaaaaaaaaahopila,
            R.drawable.yurikatsukiahopila,
    };
    private View rootView;
    private AdView mAdView;
    /**
     * Created in onCreateView. onQueryTextChange calls into it without a null check, so it must
     * exist before any search text changes.
     */
    private CLView gridAdapter;
    /**
     * Full, unfiltered list built once by createList. filter always searches this list, not the
     * adapter's current subset, so deleting characters from the query widens the results again.
     */
    private List<CLView.GridModel> models;
    private MenuItem searchItem;
    /**
     * These four are static, so every instance of the fragment shares them and the last
     * onCreateView wins. showDetailsFragment and the menu listeners read them, so they are only
     * valid once onCreateView (and, for currentBundle, onGridClick) has run.
     */
    private static Bundle currentBundle;
    private static MainActivity activity;
    private static FragmentManager fragmentManager;
    private static Resources resources;
    private SharedPreferences preference;

    private enum TutorType {
        MENU, SEARCH, FAB
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment never receives onCreateOptionsMenu, and the search view is
        // never wired.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Relies on the menu's first item carrying a SearchView as its action view; any other item
        // or view type makes this cast or the listener setup fail.
        searchItem = menu.getItem(0);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the title while the search field is open so it does not sit beside the
                // query; onClose below puts the app name back.
                activity.setToolbarTitle("");
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                activity.setToolbarTitle(getString(R.string.app_name));
                // Returning false lets the SearchView carry out its normal close handling after
                // the title is restored.
                return false;
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // False leaves a submitted query to the SearchView's default handling; filtering already
        // happens on every keystroke in onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke replaces the adapter's contents with a fresh filtered list; true marks
        // the change as handled.
        gridAdapter.updateList(filter(newText));
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gridlayout, parent, false);
        activity = (MainActivity) getActivity();
        fragmentManager = getFragmentManager();
        resources = getResources();

        // Starts loading the interstitial as soon as the grid is shown, so it has a chance to be
        // ready by the time onGridClick reaches an ad tap.
        if (!MainActivity.scadapterInterstitialAd.isLoaded()) {
            activity.loadAd();
        }

        mAdView = rootView.findViewById(R.id.adView);
        rootView.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showMoreApp();
            }
        });
        // createAd needs mAdView, found just above, and createList must fill models before the
        // adapter is built on the next line.
        createAd();
        createList();

        gridAdapter = new CLView(getActivity(), models, this);
        GridView androidGridView = rootView.findViewById(R.id.gridview);
        androidGridView.setAdapter(gridAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the activity's private preferences into the field; onGridClick itself reads and
        // writes through activity.preferences.
        preference = activity.getPreferences(Context.MODE_PRIVATE);

    }

    /**
     * Tap counter in preferences. Stored 0 → 1 and 1 → 2 just open the image. 2 → 3 shows the
     * interstitial if loaded, and the counter goes back to 0. The default of AD_IMAGE_INTERVAL
     * makes the very first tap an ad tap.
     */
    @Override
    public void onGridClick(int index) {
        currentBundle = new Bundle();
        currentBundle.putInt("imageIndex", index);
        // When no count is stored yet, the default is AD_IMAGE_INTERVAL, so the sum exceeds the
        // interval and the first tap ever takes the ad branch.
        int adImageClickCount = activity.preferences.getInt("ad_image_click_count", yastat.AD_IMAGE_INTERVAL) + 1;
        if (adImageClickCount > yastat.AD_IMAGE_INTERVAL) {
            // When the ad is shown, the details fragment is not opened here. currentBundle keeps
            // the tapped index for later use.
            if (MainActivity.scadapterInterstitialAd.isLoaded()) {
                MainActivity.scadapterInterstitialAd.show();
            } else {
                showDetailsFragment();
            }
        } else {
            showDetailsFragment();
        }

        // The counter is reset to 0 after an ad-branch tap whether or not the interstitial was
        // loaded, so a missed ad does not carry over to the next tap. Any other tap stores the
        // incremented value.
        if (adImageClickCount > yastat.AD_IMAGE_INTERVAL) {
            activity.preferences.edit().putInt("ad_image_click_count", 0).apply();
        } else {
            activity.preferences.edit().putInt("ad_image_click_count", adImageClickCount).apply();
        }
    }

    /**
     * Banner request for the grid's AdView. When GDPRChecker reports a non-personalized request,
     * the AdMob extra "npa"="1" is added so only non-personalized ads are requested.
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

    /**
     * Replaces the view in R.id.frame with a viewimg fragment whose arguments are the static
     * currentBundle, which holds "imageIndex". It must run after onGridClick has set
     * currentBundle; otherwise the detail fragment gets null or stale arguments. The hamburger is
     * hidden and a back button is shown before the transaction.
     */
    public void showDetailsFragment() {
        activity.hideHamburger();
        viewimg imgFragment = new viewimg();
        imgFragment.setArguments(currentBundle);
        MainActivity.show_back_btn(activity);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding the transaction to the back stack means Back pops the detail fragment and returns
        // to this grid instead of leaving the activity.
        transaction.addToBackStack(resources.getString(R.string.app_name)).replace(R.id.frame, imgFragment)
                .commit();
    }

    /**
     * Builds one model per imageId entry and passes each entry's position i as the model's first
     * argument, so a model in a filtered list still carries its place in imageId and skinNames.
     * For example, entry 3 becomes GridModel(3, imageId[3], skinNames[3]).
     */
    private void createList() {
        models = new ArrayList<CLView.GridModel>();
        for (int i = 0; i < imageId.length; i++) {
            models.add(new CLView.GridModel(i, imageId[i], viewimg.skinNames[i]));
        }
    }

    /**
     * Case-insensitive substring match on image names that keeps the original order of models. An
     * empty query matches every model, because contains("") is always true, so clearing the search
     * restores the full grid. For example, "GOKU" becomes "goku" and keeps every name that
     * contains it. A null text would throw on toLowerCase.
     */
    private List<CLView.GridModel> filter(String text) {
        String searchFor = text.toLowerCase();
        List<CLView.GridModel> filtered = new ArrayList<CLView.GridModel>();

        for (CLView.GridModel model : models) {
            if (model.getImageName().toLowerCase().contains(searchFor)) {
                filtered.add(model);
            }
        }
        return filtered;
    }

}
