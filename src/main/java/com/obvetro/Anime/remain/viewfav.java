/*
 * Shows the saved favourites as a list with a banner ad below it. When the view is created, show()
 * reads the distinct image indices from the Favourites table into fav_array and favCount.
 * onCreateView then turns each index into a GModel, using that same index as the position in both
 * imageId and skinNames. Tapping a row, or a grid click reported by the adapter, adds a viewimg
 * fragment that carries the index. A delete first asks for confirmation, then removes the index
 * from the table and from gModelList, which the adapter displays directly. The database handle is
 * opened and closed around each query or delete.
 */
package com.obvetro.Anime.remain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixidev.gdpr.GDPRChecker;
import com.obvetro.Anime.R;
import com.obvetro.Anime.adaptation.CGAdapter;
import com.obvetro.Anime.adaptation.GModel;
import com.obvetro.Anime.basis.MySQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment acts as both callback targets for its own adapter. onCreateView passes `this` twice
 * to CGAdapter, so grid clicks arrive in onGridClick and delete requests arrive in onDeleteClick.
 */
public class viewfav extends Fragment implements GModel.OnGridClickListener, CGAdapter.OnDeleteClickListener{


    /**
     * Created in onCreateView over gModelList itself. onDeleteClick relies on this field to
     * refresh the rows after removing an entry, so it must be set before any delete can be
     * confirmed.
     */
    private CGAdapter adapter;
    /**
     * Favourite indices read by show(). It starts with room for 60 and is replaced by a larger
     * array when the query returns more rows. Only the first `favCount` entries are valid; later
     * slots may hold zeros or older values.
     */
    int[] fav_array = new int[60];
    /**
     * Set only at the end of show(), and zero until then. onCreateView reads only the entries of
     * fav_array below this count, so it is the one source of truth for how many favourites were
     * loaded.
     */
    int favCount = 0;
    //holds the favourite entries shown in the list
    private List<GModel> gModelList = new ArrayList<>();
    /**
     * Looked up from the inflated layout before createAd() runs. createAd() calls loadAd on it
     * directly, so the lookup has to come first.
     */
    private AdView mAdView;
    //our skin names
    final String [] skinNames = { "adorablepikach","animalanimedragon",
            "anime2a","anime2","anime3a","anime3","anime4a","animea","anime","animebluegirl","animeboy2",
            "animeboy2","animeboy3","animeboy4","animeboy5","animeboy","animeboy","animeboy","animeboy",
            "animeboyfoxhat","animeboynew","animeboyvstwo","animeboywithheadset","animechristmas","animecuteness",
            "animecutishukawaii","animeelfgirl","animeendergirla","animeescol","animeflash","animefoxya",
            "animeghoul","animegirl2a","animegirl2","animegirl2","animegirl2","animegirl2","animegirl3a",
            "animegirl3","animegirl3","animegirl3","animegirl3","animegirl4a","animegirl4","animegirl4",
            "animegirl4","animegirl5a","animegirl5","animegirl5","animegirl6","animegirl6","animegirl7",
            "animegirl7","animegirl8","animegirl8","animegirl9","animegirl9","animegirl10","animegirl11",
            "animegirl12","animegirl13","animegirl14","animegirla","animegirl","animegirl","animegirl",
            "animegirlcool","animegirledita","animegirledit","animegirledited","animegirlkawaii",
            "animegirlmeifa","animegirlwithbrown","animegreengirl","animehorrorschool","animekatelyna",
            "animekawaiiboy","animekawaiigirl","animekittymaida","animemangle","animemoongirl",
            "animenaruto","animeninjagirl","animepandagirl","animerussiangirla","animeschool","animeschoolboy",
            "animeschoolgirl","animeschoolgirl","animeschoolgirl","animewolfboy","animewolfgirl",
            "animeworld","animeworld","animezombiegirl","arsenelupin","astroboy","astroboyb","awesomeanime",
            "ayanamirei","ayanamireiv2","babyfnafanime","bestanimegirl","blackeyesskeley","blackgoku","blueanimefirea",
            "blueanimegirl","boyanime","boytokyoghoul","chakar","chibi","chibianime","christmasanimegirl",
            "cookiemonster","coolanimeboy","coolanimeboy","coolanimegirl","coolboyanime","coolbunnygirl",
            "crystalbrownie","cuteanimechibi","cuteanimeemo","cuteanimegirl2a","cuteanimegirl2","cuteanimegirl2",
            "cuteanimegirl2","cuteanimegirl3a","cuteanimegirl3","cuteanimegirl3","cuteanimegirl3","cuteanimegirl4",
            "cuteanimegirl4","cuteanimegirl5","cuteanimegirla","cuteanimegirl","cuteanimegirl","cuteanimegirl",
            "cuteanimegirl","cuteanimegurl","cutedarkanime","cutedarkanime","cutekawai","cutemangakawaii",
            "cutieanimegirl","cutieanimegirl","dashanimegirl","dcuteanime","editedanimegirl","edwardelric",
            "edwardelricv2","elizimenawolfgirl","endermangirl","espeongirlanime","finnhuman",
            "fixeddarker","flameprincessa","fnafspinoff","fudido","fujinumasatoru","georgeanimea","ghoulkawaiianime",
            "girlwithfiredyed","girlwithsocks","gladosanimegirl","goku","gokucool","gokugodblue","gokussg",
            "gokussj2","greenanimecat","gumballanime","gumballanime","halfanimea","hellacuteanime",
            "hidan","himurabattousaikenshin","hinatashouyou","hotanimemaida","kakashi2","kakashi",
            "katelynsailormoon","kawaiianime","kawaiianimegirl","kawaiianimegirl","kawaiianimekitten","kawaiianimemaid",
            "kawaiifoxa","kawiianime","kenshinhimur","kittyanime","kurosakiichigo","kurosakiichigov2","lavenderanime",
            "lavini","lelouchlamperouge","liandrasanime","lighteninglady","lighteninglady","lightyagami",
            "lightyagamiv2","loveanimegirl","madarauchih","mangleanimea","manopooldosk","mipikachu","mocraftanimegirl",
            "monkeydluffy","monkeydluffyv2","motokokusanagi","motokokusanagiv2","motokokusanagiv3","mushishi",
            "naruto2","naruto4","naruto5","naruto6","naruto7","naruto","narutofan2","narutofan","narutogirl",
            "narutohokage","narutomods","narutouzumaki","narutouzumakiv2","narutouzumakiv3","narutoyoutube",
            "neonrainbowanime","orangeanime","orangeanimegirl","pastelanimegirl","pastelanimegirl","pastell",
            "pastellakawaiianime","pastnaruto","pikachu","pikachuboy","pikachugirl","pikachusor","pinkanimegirl",
            "pinkporoanimea","pinktomboygirla","pirategirl","plainanimegirl","purpleanimerainbow","rainbowdash",
            "remakehot","sailormoon","sailormoonv2","sakur","schoolgirlcynthi","senpaianimea","sexyanimeschool",
            "shadowanime","shinjiikari","shinjiikariv2","shotarokaned","solranimeskin","songoku","speedracer","speedracerm",
            "speedracerz","spikespiegel","supercuteanime","suzumiyaharuhi","suzumiyaharuhiv2","tealanime","totoro",
            "tumbleranimegirl","turm","vashthestampede","vashthestampedev2","veget",
            "vegetagirl","vegetav2","wanpanman","warriorgirla","wateranime","winternekoa","wolfkawaiidesu",
            "yanganimekittya","yurikatsuki"};

    /**
     * Parallel to skinNames: the favourite index i selects imageId[i] for the picture and
     * skinNames[i] for the label. Inserting or removing an entry in one array but not the other
     * shifts every later pairing. Any stored index must be below both lengths, or the lookups in
     * onCreateView throw ArrayIndexOutOfBoundsException.
     */
    final int[] imageId = {R.drawable.adorablepikachahopila,R.drawable.animalanimedragonaaaaahopila,
            R.drawable.anime2aaaaaaaaaaahopila,R.drawable.anime2aaaaaaaaahopila,R.drawable.anime3aaaaaaaaaaahopila,R.drawable.anime3aaaaaaaaahopila,
            R.drawable.anime4aaaaaaaaaaahopila,R.drawable.animeaaaaaaaaaaahopila,R.drawable.animeaaaaaaaaahopila,R.drawable.animebluegirlaaaaahopila,
            R.drawable.animeboy2aaaaaaaaahopila,R.drawable.animeboy2aaaaahopila,R.drawable.animeboy3aaaaahopila,R.drawable.animeboy4aaaaahopila,
            R.drawable.animeboy5aaaaahopila,R.drawable.animeboyaaaaaaaaahopila,R.drawable.animeboyaaaaaaahopila,R.drawable.animeboyaaaaahopila,R.drawable.animeboyaaahopila,
            R.drawable.animeboyfoxhataaahopila,R.drawable.animeboynewaaaaaaahopila,R.drawable.animeboyvstwoaaahopila,R.drawable.animeboywithheadsetaaaaahopila,
            R.drawable.animechristmasaaaaaaahopila,R.drawable.animecutenessaaaaaaaaahopila,R.drawable.animecutishukawaiiaaahopila,R.drawable.animeelfgirlaaaaahopila,
            R.drawable.animeendergirlaaaaaaaaaaahopila,R.drawable.animeescolaaaaaaaahopila,R.drawable.animeflashaaaaaaahopila,R.drawable.animefoxyaaaaaaaaaaahopila,
            R.drawable.animeghoulaaaaaaaaahopila,R.drawable.animegirl2aaaaaaaaaaahopila,R.drawable.animegirl2aaaaaaaaahopila,R.drawable.animegirl2aaaaaaahopila,
            R.drawable.animegirl2aaaaahopila,R.drawable.animegirl2aaahopila,R.drawable.animegirl3aaaaaaaaaaahopila,R.drawable.animegirl3aaaaaaaaahopila,
            R.drawable.animegirl3aaaaaaahopila,R.drawable.animegirl3aaaaahopila,R.drawable.animegirl3aaahopila,R.drawable.animegirl4aaaaaaaaaaahopila,
            R.drawable.animegirl4aaaaaaaaahopila,R.drawable.animegirl4aaaaahopila,R.drawable.animegirl4aaahopila,R.drawable.animegirl5aaaaaaaaaaahopila,
            R.drawable.animegirl5aaaaaaaaahopila,R.drawable.animegirl5aaahopila,R.drawable.animegirl6aaaaaaaaahopila,R.drawable.animegirl6aaahopila,
            R.drawable.animegirl7aaaaaaaaahopila,R.drawable.animegirl7aaahopila,R.drawable.animegirl8aaaaaaaaahopila,R.drawable.animegirl8aaahopila,
            R.drawable.animegirl9aaaaaaaaahopila,R.drawable.animegirl9aaahopila,R.drawable.animegirl10aaaaaaaaahopila,R.drawable.animegirl11aaaaaaaaahopila,
            R.drawable.animegirl12aaaaaaaaahopila,R.drawable.animegirl13aaaaaaaaahopila,R.drawable.animegirl14aaaaaaaaahopila,R.drawable.animegirlaaaaaaaaaaahopila,
            R.drawable.animegirlaaaaaaaaahopila,R.drawable.animegirlaaaaaaahopila,R.drawable.animegirlaaaaahopila,R.drawable.animegirlcoolaaahopila,
            R.drawable.animegirleditaaaaaaaaaaahopila,R.drawable.animegirleditaaaaahopila,R.drawable.animegirleditedaaaaaaaaahopila,
            R.drawable.animegirlkawaiiaaahopila,R.drawable.animegirlmeifaaaaaaaaaaahopila,
            R.drawable.animegirlwithbrownaaaaahopila,R.drawable.animegreengirlaaaaaaaaahopila,
            R.drawable.animehorrorschoolaaaaahopila,R.drawable.animekatelynaaaaaaaaaaahopila,
            R.drawable.animekawaiiboyaaahopila,R.drawable.animekawaiigirlaaaaahopila,
            R.drawable.animekittymaidaaaaaaaaaaahopila,R.drawable.animemangleaaaaaaaaahopila,
            R.drawable.animemoongirlaaaaahopila,R.drawable.animenarutoaaaaaaahopila,
            R.drawable.animeninjagirlaaaaahopila,R.drawable.animepandagirlaaaaahopila,
            R.drawable.animerussiangirlaaaaaaaaaaahopila,R.drawable.animeschoolaaaaaaaaahopila,
            R.drawable.animeschoolboyaaahopila,R.drawable.animeschoolgirlaaaaaaahopila,
            R.drawable.animeschoolgirlaaaaahopila,R.drawable.animeschoolgirlaaahopila,
            R.drawable.animewolfboyaaaaahopila,R.drawable.animewolfgirlaaaaahopila,
            R.drawable.animeworldaaaaahopila,R.drawable.animeworldaaahopila,R.drawable.animezombiegirlaaaaaaahopila,
            R.drawable.arsenelupinahopila,R.drawable.astroboyahopila,R.drawable.astroboybahopila,
            R.drawable.awesomeanimeaaahopila,R.drawable.ayanamireiahopila,R.drawable.ayanamireiv2ahopila,
            R.drawable.babyfnafanimeaaahopila,R.drawable.bestanimegirlaaaaahopila,
            R.drawable.blackeyesskeleyaaahopila,R.drawable.blackgokuahopila,
            R.drawable.blueanimefireaaaaaaaaaaahopila,R.drawable.blueanimegirlaaahopila,
            R.drawable.boyanimeaaaaaaahopila,R.drawable.boytokyoghoulaaaaaaaaahopila,
            R.drawable.chakaraaaaaaaahopila,R.drawable.chibiaaaaaaahopila,
            R.drawable.chibianimeaaaaaaaaahopila,R.drawable.christmasanimegirlaaahopila,
            R.drawable.cookiemonsteraaaaaaahopila,R.drawable.coolanimeboyaaaaaaaaahopila,
            R.drawable.coolanimeboyaaahopila,R.drawable.coolanimegirlaaaaahopila,
            R.drawable.coolboyanimeaaahopila,R.drawable.coolbunnygirlaaaaahopila,
            R.drawable.crystalbrownieaaahopila,R.drawable.cuteanimechibiaaaaahopila,
            R.drawable.cuteanimeemoaaaaahopila,R.drawable.cuteanimegirl2aaaaaaaaaaahopila,
            R.drawable.cuteanimegirl2aaaaaaaaahopila,R.drawable.cuteanimegirl2aaaaahopila,
            R.drawable.cuteanimegirl2aaahopila,R.drawable.cuteanimegirl3aaaaaaaaaaahopila,
            R.drawable.cuteanimegirl3aaaaaaaaahopila,R.drawable.cuteanimegirl3aaaaahopila,
            R.drawable.cuteanimegirl3aaahopila,R.drawable.cuteanimegirl4aaaaaaaaahopila,
            R.drawable.cuteanimegirl4aaahopila,R.drawable.cuteanimegirl5aaaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaaaaaaaahopila,R.drawable.cuteanimegirlaaaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaaaahopila,R.drawable.cuteanimegirlaaaaahopila,
            R.drawable.cuteanimegirlaaahopila,R.drawable.cuteanimegurlaaahopila,
            R.drawable.cutedarkanimeaaaaahopila,R.drawable.cutedarkanimeaaahopila,
            R.drawable.cutekawaiaaaaahopila,R.drawable.cutemangakawaiiaaaaahopila,
            R.drawable.cutieanimegirlaaaaaaaaahopila,R.drawable.cutieanimegirlaaahopila,
            R.drawable.dashanimegirlaaaaaaaaahopila,R.drawable.dcuteanimeaaaaaaaaahopila,
            R.drawable.editedanimegirlaaaaaaahopila,R.drawable.edwardelricahopila,
            R.drawable.edwardelricv2ahopila,R.drawable.elizimenawolfgirlaaaaahopila,
            R.drawable.endermangirlaaaaaaahopila,R.drawable.espeongirlanimeaaahopila,
            R.drawable.finnhumanaaaaaaaaahopila,R.drawable.fixeddarkeraaaaaaaaahopila,
            R.drawable.flameprincessaaaaaaaaaaahopila,R.drawable.fnafspinoffaaaaahopila,
            R.drawable.fudidoaaaaaaahopila,R.drawable.fujinumasatoruahopila,
            R.drawable.georgeanimeaaaaaaaaaaahopila,R.drawable.ghoulkawaiianimeaaaaahopila,
            R.drawable.girlwithfiredyedaaahopila,R.drawable.girlwithsocksaaaaaaahopila,
            R.drawable.gladosanimegirlaaaaahopila,R.drawable.gokuahopila,
            R.drawable.gokucoolahopila,R.drawable.gokugodblueahopila,
            R.drawable.gokussgahopila,R.drawable.gokussj2ahopila,R.drawable.greenanimecataaaaaaaaahopila,
            R.drawable.gumballanimeaaaaaaahopila,R.drawable.gumballanimeaaaaahopila,
            R.drawable.halfanimeaaaaaaaaaaahopila,R.drawable.hellacuteanimeaaaaaaahopila,
            R.drawable.hidanaaaaaaahopila,R.drawable.himurabattousaikenshinahopila,
            R.drawable.hinatashouyouahopila,R.drawable.hotanimemaidaaaaaaaaaaahopila,
            R.drawable.kakashi2aaaaaaahopila,R.drawable.kakashiaaaaaaahopila,
            R.drawable.katelynsailormoonahopila,R.drawable.kawaiianimeaaaaahopila,
            R.drawable.kawaiianimegirlaaaaaaaaahopila,R.drawable.kawaiianimegirlaaaaahopila,
            R.drawable.kawaiianimekittenaaaaahopila,R.drawable.kawaiianimemaidaaaaaaahopila,
            R.drawable.kawaiifoxaaaaaaaaaaahopila,R.drawable.kawiianimeaaaaaaaaahopila,
            R.drawable.kenshinhimuraahopila,R.drawable.kittyanimeaaaaahopila,
            R.drawable.kurosakiichigoahopila,R.drawable.kurosakiichigov2ahopila,
            R.drawable.lavenderanimeaaaaaaahopila,R.drawable.laviniaaaaaaaahopila,
            R.drawable.lelouchlamperougeahopila,R.drawable.liandrasanimeaaaaaaaaahopila,
            R.drawable.lighteningladyaaaaahopila,R.drawable.lighteningladyaaahopila,
            R.drawable.lightyagamiahopila,R.drawable.lightyagamiv2ahopila,
            R.drawable.loveanimegirlaaaaaaahopila,R.drawable.madarauchihaaaaaaaahopila,
            R.drawable.mangleanimeaaaaaaaaaaahopila,R.drawable.manopooldoskaaahopila,
            R.drawable.mipikachuahopila,R.drawable.mocraftanimegirlaaahopila,
            R.drawable.monkeydluffyahopila,R.drawable.monkeydluffyv2ahopila,
            R.drawable.motokokusanagiahopila,R.drawable.motokokusanagiv2ahopila,
            R.drawable.motokokusanagiv3ahopila,R.drawable.mushishiahopila,
            R.drawable.naruto2aaaaaaahopila,R.drawable.naruto4aaaaaaahopila,
            R.drawable.naruto5aaaaaaahopila,R.drawable.naruto6aaaaaaahopila,
            R.drawable.naruto7aaaaaaahopila,R.drawable.narutoaaaaaaahopila,
            R.drawable.narutofan2aaaaaaahopila,R.drawable.narutofanaaaaaaahopila,
            R.drawable.narutogirlaaaaaaahopila,R.drawable.narutohokageaaaaaaahopila,
            R.drawable.narutomodsaaaaaaahopila,R.drawable.narutouzumakiahopila,
            R.drawable.narutouzumakiv2ahopila,R.drawable.narutouzumakiv3ahopila,
            R.drawable.narutoyoutubeaaaaaaahopila,R.drawable.neonrainbowanimeaaaaaaaaahopila,
            R.drawable.orangeanimeaaaaaaahopila,R.drawable.orangeanimegirlaaaaahopila,
            R.drawable.pastelanimegirlaaaaaaaaahopila,R.drawable.pastelanimegirlaaahopila,
            R.drawable.pastellaaaaaaaaaahopila,R.drawable.pastellakawaiianimeaaahopila,
            R.drawable.pastnarutoaaaaaaahopila,R.drawable.pikachuahopila,
            R.drawable.pikachuboyahopila,R.drawable.pikachugirlahopila,
            R.drawable.pikachusoraahopila,R.drawable.pinkanimegirlaaaaaaaaahopila,
            R.drawable.pinkporoanimeaaaaaaaaaaahopila,R.drawable.pinktomboygirlaaaaaaaaaaahopila,
            R.drawable.pirategirlaaaaaaahopila,R.drawable.plainanimegirlaaaaahopila,
            R.drawable.purpleanimerainbowaaaaaaaaahopila,R.drawable.rainbowdashaaaaaaaaahopila,
            R.drawable.remakehotaaaaaaaaahopila,R.drawable.sailormoonahopila,
            R.drawable.sailormoonv2ahopila,R.drawable.sakuraaaaaaaahopila,
            R.drawable.schoolgirlcynthiaaaahopila,R.drawable.senpaianimeaaaaaaaaaaahopila,
            R.drawable.sexyanimeschoolaaaaaaahopila,R.drawable.shadowanimeaaaaahopila,
            R.drawable.shinjiikariahopila,R.drawable.shinjiikariv2ahopila,
            R.drawable.shotarokanedaahopila,R.drawable.solranimeskinaaaaaaahopila,
            R.drawable.songokuahopila,R.drawable.speedracerahopila,
            R.drawable.speedracermahopila,R.drawable.speedracerzahopila,
            R.drawable.spikespiegelahopila,R.drawable.supercuteanimeaaahopila,
            R.drawable.suzumiyaharuhiahopila,R.drawable.suzumiyaharuhiv2ahopila,
            R.drawable.tealanimeaaaaaaahopila,R.drawable.totoroahopila,
            R.drawable.tumbleranimegirlaaaaahopila,R.drawable.turmaaaaaaaahopila,
            R.drawable.vashthestampedeahopila,R.drawable.vashthestampedev2ahopila,
            R.drawable.vegetaahopila,R.drawable.vegetagirlahopila,
            R.drawable.vegetav2ahopila,R.drawable.wanpanmanahopila,
            R.drawable.warriorgirlaaaaaaaaaaahopila,R.drawable.wateranimeaaaaaaaaahopila,
            R.drawable.winternekoaaaaaaaaaaahopila,R.drawable.wolfkawaiidesuaaaaahopila,
            R.drawable.yanganimekittyaaaaaaaaaaahopila,R.drawable.yurikatsukiahopila};

    /**
     * A shared field that show() and the delete confirmation each reassign to a fresh handle and
     * close after use. Between those calls it holds a closed database and should not be reused.
     */
    SQLiteDatabase db;


    /**
     * Builds the list in a fixed order. It loads the indices, rebuilds gModelList, wraps it in a
     * new adapter, starts the ad request and wires row clicks. Each time the view is recreated,
     * the table is read again, so deletes made elsewhere show up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.viewfavourite, container, false);

        //Load the favourite indices into fav_array
        Log.e("a","1");
        // This must run before the loop below, because it fills fav_array and `favCount`, and those
        // bound the loop.
        show();
        // These error-level log lines with tag "a" only trace progress through onCreateView and
        // have no effect on the result.
        Log.e("a","2");

        // i walks fav_array from 0 up to, but not including, favCount.
        int i = 0;
        // The list outlives the view, so a view made again on this fragment starts it afresh.
        gModelList.clear();
        // Example: if show() read the indices 5, 12 and 40, favCount is 3. The loop then adds
        // three models: index 5 with imageId[5] and skinNames[5], then index 12, then index 40. If
        // favCount is 0, the list stays empty.
        while(i<favCount){
            Log.e("a","3");
            // The GModel keeps the raw index as well as the picture and name. Row clicks and
            // deletes need that index later to open the image and to match the database rows.
            gModelList.add(new GModel(fav_array[i], imageId[fav_array[i]], skinNames[fav_array[i]]));
            i++;
        }
        Log.e("a","4");
        // The adapter is given gModelList itself rather than a copy of the models. That is why
        // onDeleteClick can remove from the list and then call notifyDataSetChanged to update the
        // screen.
        adapter = new CGAdapter(getActivity(), gModelList, this,this);

        // The ListView id must exist in the viewfavourite layout, or findViewById returns null and
        // setAdapter fails.
        ListView listView = rootView.findViewById(R.id.fav_list);
        listView.setAdapter(adapter);

        // The ad view is taken from the same inflated layout. createAd() must run after this
        // assignment because it uses mAdView straight away.
        mAdView = rootView.findViewById(R.id.adView4);
        createAd();

        // A row tap opens the same viewimg transaction as onGridClick, using the model at the
        // tapped position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                Bundle args = new Bundle();
                // position indexes gModelList because the adapter was built on that list. The
                // value passed on is the stored image index, not the row position.
                args.putInt("imageIndex",gModelList.get(position).getIndex());
                viewimg imgFragment = new viewimg();
                imgFragment.setArguments(args);
                // add() puts the image fragment on top of this one without removing it.
                // addToBackStack lets the back button pop it and return to the list. The
                // back-stack entry is named by a string resource.
                getFragmentManager().beginTransaction().addToBackStack(getResources().getString(R.string.pp_menu)).add(R.id.frame,imgFragment).commit();
            }
        });

        return rootView;
    }

    /**
     * Reads the distinct favourite indices into fav_array and stores their count in `favCount`.
     * When there are none, it shows a toast and leaves `favCount` at 0. It opens and closes its own
     * database handle.
     */
    public void show(){
        // A new helper is created on each call, and its handle is closed at the end of this
        // method.
        MySQLiteOpenHelper mySQLiteOpenHelper = new MySQLiteOpenHelper(getActivity());
        db = mySQLiteOpenHelper.getReadableDatabase();
        // DISTINCT collapses repeated rows. For example, stored indices 4, 4 and 9 give fav_array
        // {4, 9} and favCount 2. Order follows whatever SQLite returns, so the list order is not
        // sorted by index.
        Cursor cursor = db.rawQuery("SELECT DISTINCT imageindex from Favourites",null);
        int rowCount = 0;
        // The index of imageindex in the result, because it is the only column selected.
        int column=0;
        if (cursor != null){
            if (cursor.moveToFirst()){
                // The array grows only when the row count exceeds its current length. For example,
                // 75 rows replace it with new int[75]. With 20 rows, the existing 60-slot array is
                // reused and later slots keep whatever they held before.
                if (cursor.getCount() > fav_array.length){
                    fav_array = new int[cursor.getCount()];
                }
                do{
                    // Column 0 is imageindex, the only column selected. `rowCount` ends equal to
                    // the number of rows read.
                    fav_array[rowCount++] = cursor.getInt(column);
                } while (cursor.moveToNext());
            }
            else{
                // An empty table reaches this branch. `rowCount` stays 0, so nothing gets listed.
                MainActivity.showToastMessage(getActivity(), getString(R.string.nothing_favorites));
            }

        }
        else
        {
            // A null cursor gets a different message from an empty table. In both cases favCount
            // ends at 0 and the list is empty.
            MainActivity.showToastMessage(getActivity(), getString(R.string.nothing_favorites2));
        }
        // Assigned after both branches, so favCount always matches the rows read on this call,
        // including the case where nothing was found.
        favCount = rowCount;
        // The cursor and database are closed before onCreateView reads fav_array. Everything
        // needed has already been copied into the array at that point.
        cursor.close();
        db.close();
    }

    /**
     * Builds a banner request for mAdView. When GDPRChecker reports a non-personalised request, it
     * adds the AdMob "npa" extra with value "1", which asks for non-personalised ads. Otherwise it
     * sends a plain request.
     */
    private void createAd(){
        AdRequest.Builder mAdBuilder = new AdRequest.Builder();
        if (GDPRChecker.getRequest() == GDPRChecker.Request.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The extras are attached for AdMobAdapter specifically, so they apply to the AdMob
            // network request.
            mAdBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        mAdView.loadAd(mAdBuilder.build());
    }

    /**
     * Called by the adapter with the clicked model. It opens viewimg with that model's image
     * index, in the same way as the list's item click listener.
     */
    @Override
    public void onGridClick(GModel item) {
        Bundle data = new Bundle();
        data.putInt("imageIndex", item.getIndex());
        viewimg imgFragment = new viewimg();
        imgFragment.setArguments(data);
        // Like the row-click path, this adds the fragment on top and records it on the back stack.
        // Pressing back then returns to the favourites list.
        getFragmentManager().beginTransaction().addToBackStack(getResources().getString(R.string.pp_menu)).add(R.id.frame, imgFragment).commit();
    }



    /**
     * Shows a yes/no dialog and acts only on the positive button. position is final because the
     * dialog's listener reads it later. It refers to the row's place in gModelList when the dialog
     * was opened.
     */
    @Override
    public void onDeleteClick(final int position) {
        new AlertDialog.Builder(getContext())
                .setPositiveButton(getString(R.string.say_y), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh helper and handle are opened for the delete and closed right after it.
                // The shared db field is reassigned in the same way as in show().
                MySQLiteOpenHelper mySQLiteOpenHelper = new MySQLiteOpenHelper(getActivity());
                db = mySQLiteOpenHelper.getReadableDatabase();
                // The WHERE clause is built from the int index. Index 12, for example, gives
                // "imageindex=12". This removes every row holding that index, matching the
                // DISTINCT read that showed such duplicates as a single entry.
                db.delete("Favourites", "imageindex=" + gModelList.get(position).getIndex(), null);
                db.close();
                // The index is read from gModelList in the delete call above, so the model has to
                // be removed only after the delete. Reversing the two steps would delete the wrong
                // index or go out of range.
                gModelList.remove(position);
                // Tells the adapter that its backing list shrank, so the removed row disappears
                // without rebuilding the fragment.
                adapter.notifyDataSetChanged();
            }
        }).setNegativeButton(getString(R.string.say_can),null).setMessage(getString(R.string.say_fav_rem)).create().show();
    }
}
