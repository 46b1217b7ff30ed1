/*
 * Shows one picture from a built-in set and lets the user save it, mark it as a favourite or share
 * it. The caller picks the picture through the "imageIndex" argument, which onCreateView copies
 * once into the imageIndex field. That one index then selects the shown drawable from imageId and
 * the label from skinNames, and on download it selects the drawable from downloadImageId that is
 * written out as a PNG. The download path runs in this order: decode, write, showDownloadDialog,
 * then a media scan. The favourite button stores the index as a database row through insert, and
 * write permission is requested while the view is built, with a denial reported in
 * onRequestPermissionsResult.
 */
package com.obvetro.Anime.remain;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixidev.gdpr.GDPRChecker;
import com.obvetro.Anime.R;
import com.obvetro.Anime.basis.MySQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * A support-library Fragment whose only input is its arguments Bundle, which must be set before
 * the view is created. Without one, getArguments returns null and reading imageIndex throws in
 * onCreateView.
 */
public class viewimg extends Fragment {

    /**
     * Opened and closed inside each insert call and never kept open between calls, so outside
     * insert it is null or refers to a closed database.
     */
    SQLiteDatabase db;
    /**
     * Counts insert calls on this fragment instance. It starts at 0 for every new instance and is
     * never written to the database.
     */
    int id = 0;
    /**
     * Position of the picture on screen, set in onCreateView and read later by the download
     * handler and insert, so both act on the picture being shown. It must be a valid index into
     * imageId, downloadImageId and skinNames, since each is read at this position.
     */
    private int imageIndex;
    /**
     * Banner view from the layout. It is assigned in onCreateView before createAd runs, because
     * createAd calls loadAd on it.
     */
    private AdView mAdView;

    /**
     * Request code given to requestPermissions. onRequestPermissionsResult reacts only to results
     * that carry this same code.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;

    /**
     * Drawables shown on screen, selected by imageIndex. All three arrays are read at one shared
     * index. An entry added, removed or moved here must be changed at the same position in
     * downloadImageId and skinNames, or the label and the saved file stop matching the shown
     * picture.
     */
    final int[] imageId = {R.drawable.adorablepikachahopila, R.drawable.animalanimedragonaaaaahopila,
            R.drawable.anime2aaaaaaaaaaahopila, R.drawable.anime2aaaaaaaaahopila, R.drawable.anime3aaaaaaaaaaahopila,
            R.drawable.anime3aaaaaaaaahopila, R.drawable.anime4aaaaaaaaaaahopila, R.drawable.animeaaaaaaaaaaahopila,
            R.drawable.animeaaaaaaaaahopila, R.drawable.animebluegirlaaaaahopila, R.drawable.animeboy2aaaaaaaaahopila,
            R.drawable.animeboy2aaaaahopila, R.drawable.animeboy3aaaaahopila, R.drawable.animeboy4aaaaahopila,
            R.drawable.animeboy5aaaaahopila, R.drawable.animeboyaaaaaaaaahopila, R.drawable.animeboyaaaaaaahopila,
            R.drawable.animeboyaaaaahopila, R.drawable.animeboyaaahopila, R.drawable.animeboyfoxhataaahopila,
            R.drawable.animeboynewaaaaaaahopila, R.drawable.animeboyvstwoaaahopila,
            R.drawable.animeboywithheadsetaaaaahopila, R.drawable.animechristmasaaaaaaahopila,
            R.drawable.animecutenessaaaaaaaaahopila, R.drawable.animecutishukawaiiaaahopila,
            R.drawable.animeelfgirlaaaaahopila, R.drawable.animeendergirlaaaaaaaaaaahopila,
            R.drawable.animeescolaaaaaaaahopila, R.drawable.animeflashaaaaaaahopila,
            R.drawable.animefoxyaaaaaaaaaaahopila, R.drawable.animeghoulaaaaaaaaahopila,
            R.drawable.animegirl2aaaaaaaaaaahopila, R.drawable.animegirl2aaaaaaaaahopila,
            R.drawable.animegirl2aaaaaaahopila, R.drawable.animegirl2aaaaahopila, R.drawable.animegirl2aaahopila,
            R.drawable.animegirl3aaaaaaaaaaahopila, R.drawable.animegirl3aaaaaaaaahopila,
            R.drawable.animegirl3aaaaaaahopila, R.drawable.animegirl3aaaaahopila, R.drawable.animegirl3aaahopila,
            R.drawable.animegirl4aaaaaaaaaaahopila, R.drawable.animegirl4aaaaaaaaahopila,
            R.drawable.animegirl4aaaaahopila, R.drawable.animegirl4aaahopila, R.drawable.animegirl5aaaaaaaaaaahopila,
            R.drawable.animegirl5aaaaaaaaahopila, R.drawable.animegirl5aaahopila, R.drawable.animegirl6aaaaaaaaahopila,
            R.drawable.animegirl6aaahopila, R.drawable.animegirl7aaaaaaaaahopila, R.drawable.animegirl7aaahopila,
            R.drawable.animegirl8aaaaaaaaahopila, R.drawable.animegirl8aaahopila, R.drawable.animegirl9aaaaaaaaahopila,
            R.drawable.animegirl9aaahopila, R.drawable.animegirl10aaaaaaaaahopila,
            R.drawable.animegirl11aaaaaaaaahopila, R.drawable.animegirl12aaaaaaaaahopila,
            R.drawable.animegirl13aaaaaaaaahopila, R.drawable.animegirl14aaaaaaaaahopila,
            R.drawable.animegirlaaaaaaaaaaahopila, R.drawable.animegirlaaaaaaaaahopila,
            R.drawable.animegirlaaaaaaahopila, R.drawable.animegirlaaaaahopila, R.drawable.animegirlcoolaaahopila,
            R.drawable.animegirleditaaaaaaaaaaahopila, R.drawable.animegirleditaaaaahopila,
            R.drawable.animegirleditedaaaaaaaaahopila, R.drawable.animegirlkawaiiaaahopila,
            R.drawable.animegirlmeifaaaaaaaaaaahopila, R.drawable.animegirlwithbrownaaaaahopila,
            R.drawable.animegreengirlaaaaaaaaahopila, R.drawable.animehorrorschoolaaaaahopila,
            R.drawable.animekatelynaaaaaaaaaaahopila, R.drawable.animekawaiiboyaaahopila,
            R.drawable.animekawaiigirlaaaaahopila, R.drawable.animekittymaidaaaaaaaaaaahopila,
            R.drawable.animemangleaaaaaaaaahopila, R.drawable.animemoongirlaaaaahopila,
            R.drawable.animenarutoaaaaaaahopila, R.drawable.animeninjagirlaaaaahopila,
            R.drawable.animepandagirlaaaaahopila, R.drawable.animerussiangirlaaaaaaaaaaahopila,
            R.drawable.animeschoolaaaaaaaaahopila, R.drawable.animeschoolboyaaahopila,
            R.drawable.animeschoolgirlaaaaaaahopila, R.drawable.animeschoolgirlaaaaahopila,
            R.drawable.animeschoolgirlaaahopila, R.drawable.animewolfboyaaaaahopila,
            R.drawable.animewolfgirlaaaaahopila, R.drawable.animeworldaaaaahopila, R.drawable.animeworldaaahopila,
            R.drawable.animezombiegirlaaaaaaahopila, R.drawable.arsenelupinahopila, R.drawable.astroboyahopila,
            R.drawable.astroboybahopila, R.drawable.awesomeanimeaaahopila, R.drawable.ayanamireiahopila,
            R.drawable.ayanamireiv2ahopila, R.drawable.babyfnafanimeaaahopila, R.drawable.bestanimegirlaaaaahopila,
            R.drawable.blackeyesskeleyaaahopila, R.drawable.blackgokuahopila, R.drawable.blueanimefireaaaaaaaaaaahopila,
            R.drawable.blueanimegirlaaahopila, R.drawable.boyanimeaaaaaaahopila,
            R.drawable.boytokyoghoulaaaaaaaaahopila, R.drawable.chakaraaaaaaaahopila, R.drawable.chibiaaaaaaahopila,
            R.drawable.chibianimeaaaaaaaaahopila, R.drawable.christmasanimegirlaaahopila,
            R.drawable.cookiemonsteraaaaaaahopila, R.drawable.coolanimeboyaaaaaaaaahopila,
            R.drawable.coolanimeboyaaahopila, R.drawable.coolanimegirlaaaaahopila, R.drawable.coolboyanimeaaahopila,
            R.drawable.coolbunnygirlaaaaahopila, R.drawable.crystalbrownieaaahopila,
            R.drawable.cuteanimechibiaaaaahopila, R.drawable.cuteanimeemoaaaaahopila,
            R.drawable.cuteanimegirl2aaaaaaaaaaahopila, R.drawable.cuteanimegirl2aaaaaaaaahopila,
            R.drawable.cuteanimegirl2aaaaahopila, R.drawable.cuteanimegirl2aaahopila,
            R.drawable.cuteanimegirl3aaaaaaaaaaahopila, R.drawable.cuteanimegirl3aaaaaaaaahopila,
            R.drawable.cuteanimegirl3aaaaahopila, R.drawable.cuteanimegirl3aaahopila,
            R.drawable.cuteanimegirl4aaaaaaaaahopila, R.drawable.cuteanimegirl4aaahopila,
            R.drawable.cuteanimegirl5aaaaaaaaahopila, R.drawable.cuteanimegirlaaaaaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaaaaaahopila, R.drawable.cuteanimegirlaaaaaaahopila,
            R.drawable.cuteanimegirlaaaaahopila, R.drawable.cuteanimegirlaaahopila, R.drawable.cuteanimegurlaaahopila,
            R.drawable.cutedarkanimeaaaaahopila, R.drawable.cutedarkanimeaaahopila, R.drawable.cutekawaiaaaaahopila,
            R.drawable.cutemangakawaiiaaaaahopila, R.drawable.cutieanimegirlaaaaaaaaahopila,
            R.drawable.cutieanimegirlaaahopila, R.drawable.dashanimegirlaaaaaaaaahopila,
            R.drawable.dcuteanimeaaaaaaaaahopila, R.drawable.editedanimegirlaaaaaaahopila,
            R.drawable.edwardelricahopila, R.drawable.edwardelricv2ahopila, R.drawable.elizimenawolfgirlaaaaahopila,
            R.drawable.endermangirlaaaaaaahopila, R.drawable.espeongirlanimeaaahopila,
            R.drawable.finnhumanaaaaaaaaahopila, R.drawable.fixeddarkeraaaaaaaaahopila,
            R.drawable.flameprincessaaaaaaaaaaahopila, R.drawable.fnafspinoffaaaaahopila,
            R.drawable.fudidoaaaaaaahopila, R.drawable.fujinumasatoruahopila, R.drawable.georgeanimeaaaaaaaaaaahopila,
            R.drawable.ghoulkawaiianimeaaaaahopila, R.drawable.girlwithfiredyedaaahopila,
            R.drawable.girlwithsocksaaaaaaahopila, R.drawable.gladosanimegirlaaaaahopila, R.drawable.gokuahopila,
            R.drawable.gokucoolahopila, R.drawable.gokugodblueahopila, R.drawable.gokussgahopila,
            R.drawable.gokussj2ahopila, R.drawable.greenanimecataaaaaaaaahopila, R.drawable.gumballanimeaaaaaaahopila,
            R.drawable.gumballanimeaaaaahopila, R.drawable.halfanimeaaaaaaaaaaahopila,
            R.drawable.hellacuteanimeaaaaaaahopila, R.drawable.hidanaaaaaaahopila,
            R.drawable.himurabattousaikenshinahopila, R.drawable.hinatashouyouahopila,
            R.drawable.hotanimemaidaaaaaaaaaaahopila, R.drawable.kakashi2aaaaaaahopila, R.drawable.kakashiaaaaaaahopila,
            R.drawable.katelynsailormoonahopila, R.drawable.kawaiianimeaaaaahopila,
            R.drawable.kawaiianimegirlaaaaaaaaahopila, R.drawable.kawaiianimegirlaaaaahopila,
            R.drawable.kawaiianimekittenaaaaahopila, R.drawable.kawaiianimemaidaaaaaaahopila,
            R.drawable.kawaiifoxaaaaaaaaaaahopila, R.drawable.kawiianimeaaaaaaaaahopila,
            R.drawable.kenshinhimuraahopila, R.drawable.kittyanimeaaaaahopila, R.drawable.kurosakiichigoahopila,
            R.drawable.kurosakiichigov2ahopila, R.drawable.lavenderanimeaaaaaaahopila, R.drawable.laviniaaaaaaaahopila,
            R.drawable.lelouchlamperougeahopila, R.drawable.liandrasanimeaaaaaaaaahopila,
            R.drawable.lighteningladyaaaaahopila, R.drawable.lighteningladyaaahopila, R.drawable.lightyagamiahopila,
            R.drawable.lightyagamiv2ahopila, R.drawable.loveanimegirlaaaaaaahopila,
            R.drawable.madarauchihaaaaaaaahopila, R.drawable.mangleanimeaaaaaaaaaaahopila,
            R.drawable.manopooldoskaaahopila, R.drawable.mipikachuahopila, R.drawable.mocraftanimegirlaaahopila,
            R.drawable.monkeydluffyahopila, R.drawable.monkeydluffyv2ahopila, R.drawable.motokokusanagiahopila,
            R.drawable.motokokusanagiv2ahopila, R.drawable.motokokusanagiv3ahopila, R.drawable.mushishiahopila,
            R.drawable.naruto2aaaaaaahopila, R.drawable.naruto4aaaaaaahopila, R.drawable.naruto5aaaaaaahopila,
            R.drawable.naruto6aaaaaaahopila, R.drawable.naruto7aaaaaaahopila, R.drawable.narutoaaaaaaahopila,
            R.drawable.narutofan2aaaaaaahopila, R.drawable.narutofanaaaaaaahopila, R.drawable.narutogirlaaaaaaahopila,
            R.drawable.narutohokageaaaaaaahopila, R.drawable.narutomodsaaaaaaahopila, R.drawable.narutouzumakiahopila,
            R.drawable.narutouzumakiv2ahopila, R.drawable.narutouzumakiv3ahopila, R.drawable.narutoyoutubeaaaaaaahopila,
            R.drawable.neonrainbowanimeaaaaaaaaahopila, R.drawable.orangeanimeaaaaaaahopila,
            R.drawable.orangeanimegirlaaaaahopila, R.drawable.pastelanimegirlaaaaaaaaahopila,
            R.drawable.pastelanimegirlaaahopila, R.drawable.pastellaaaaaaaaaahopila,
            R.drawable.pastellakawaiianimeaaahopila, R.drawable.pastnarutoaaaaaaahopila, R.drawable.pikachuahopila,
            R.drawable.pikachuboyahopila, R.drawable.pikachugirlahopila, R.drawable.pikachusoraahopila,
            R.drawable.pinkanimegirlaaaaaaaaahopila, R.drawable.pinkporoanimeaaaaaaaaaaahopila,
            R.drawable.pinktomboygirlaaaaaaaaaaahopila, R.drawable.pirategirlaaaaaaahopila,
            R.drawable.plainanimegirlaaaaahopila, R.drawable.purpleanimerainbowaaaaaaaaahopila,
            R.drawable.rainbowdashaaaaaaaaahopila, R.drawable.remakehotaaaaaaaaahopila, R.drawable.sailormoonahopila,
            R.drawable.sailormoonv2ahopila, R.drawable.sakuraaaaaaaahopila, R.drawable.schoolgirlcynthiaaaahopila,
            R.drawable.senpaianimeaaaaaaaaaaahopila, R.drawable.sexyanimeschoolaaaaaaahopila,
            R.drawable.shadowanimeaaaaahopila, R.drawable.shinjiikariahopila, R.drawable.shinjiikariv2ahopila,
            R.drawable.shotarokanedaahopila, R.drawable.solranimeskinaaaaaaahopila, R.drawable.songokuahopila,
            R.drawable.speedracerahopila, R.drawable.speedracermahopila, R.drawable.speedracerzahopila,
            R.drawable.spikespiegelahopila, R.drawable.supercuteanimeaaahopila, R.drawable.suzumiyaharuhiahopila,
            R.drawable.suzumiyaharuhiv2ahopila, R.drawable.tealanimeaaaaaaahopila, R.drawable.totoroahopila,
            R.drawable.tumbleranimegirlaaaaahopila, R.drawable.turmaaaaaaaahopila, R.drawable.vashthestampedeahopila,
            R.drawable.vashthestampedev2ahopila, R.drawable.vegetaahopila, R.drawable.vegetagirlahopila,
            R.drawable.vegetav2ahopila, R.drawable.wanpanmanahopila, R.drawable.warriorgirlaaaaaaaaaaahopila,
            R.drawable.wateranimeaaaaaaaaahopila, R.drawable.winternekoaaaaaaaaaaahopila,
            R.drawable.wolfkawaiidesuaaaaahopila, R.drawable.yanganimekittyaaaaaaaaaaahopila,
            R.drawable.yurikatsukiahopila};

    /**
     * Drawables that the download button decodes and writes to storage. These are separate
     * resources from the ones displayed. None is touched until the button is tapped, and then only
     * the entry at imageIndex is decoded, by BitmapFactory on the UI thread rather than through
     * Glide.
     */
    final int[] downloadImageId = {R.drawable.adorablepikachaahopilaa, R.drawable.animalanimedragonaaaaaahopilaa,
            R.drawable.anime2aaaaaaaaaaaahopilaa, R.drawable.anime2aaaaaaaaaahopilaa,
            R.drawable.anime3aaaaaaaaaaaahopilaa, R.drawable.anime3aaaaaaaaaahopilaa,
            R.drawable.anime4aaaaaaaaaaaahopilaa, R.drawable.animeaaaaaaaaaaaahopilaa,
            R.drawable.animeaaaaaaaaaahopilaa, R.drawable.animebluegirlaaaaaahopilaa,
            R.drawable.animeboy2aaaaaaaaaahopilaa, R.drawable.animeboy2aaaaaahopilaa, R.drawable.animeboy3aaaaaahopilaa,
            R.drawable.animeboy4aaaaaahopilaa, R.drawable.animeboy5aaaaaahopilaa, R.drawable.animeboyaaaaaaaaaahopilaa,
            R.drawable.animeboyaaaaaaaahopilaa, R.drawable.animeboyaaaaaahopilaa, R.drawable.animeboyaaaahopilaa,
            R.drawable.animeboyfoxhataaaahopilaa, R.drawable.animeboynewaaaaaaaahopilaa,
            R.drawable.animeboyvstwoaaaahopilaa, R.drawable.animeboywithheadsetaaaaaahopilaa,
            R.drawable.animechristmasaaaaaaaahopilaa, R.drawable.animecutenessaaaaaaaaaahopilaa,
            R.drawable.animecutishukawaiiaaaahopilaa, R.drawable.animeelfgirlaaaaaahopilaa,
            R.drawable.animeendergirlaaaaaaaaaaaahopilaa, R.drawable.animeescolaaaaaaaaahopilaa,
            R.drawable.animeflashaaaaaaaahopilaa, R.drawable.animefoxyaaaaaaaaaaaahopilaa,
            R.drawable.animeghoulaaaaaaaaaahopilaa, R.drawable.animegirl2aaaaaaaaaaaahopilaa,
            R.drawable.animegirl2aaaaaaaaaahopilaa, R.drawable.animegirl2aaaaaaaahopilaa,
            R.drawable.animegirl2aaaaaahopilaa, R.drawable.animegirl2aaaahopilaa,
            R.drawable.animegirl3aaaaaaaaaaaahopilaa, R.drawable.animegirl3aaaaaaaaaahopilaa,
            R.drawable.animegirl3aaaaaaaahopilaa, R.drawable.animegirl3aaaaaahopilaa, R.drawable.animegirl3aaaahopilaa,
            R.drawable.animegirl4aaaaaaaaaaaahopilaa, R.drawable.animegirl4aaaaaaaaaahopilaa,
            R.drawable.animegirl4aaaaaahopilaa, R.drawable.animegirl4aaaahopilaa,
            R.drawable.animegirl5aaaaaaaaaaaahopilaa, R.drawable.animegirl5aaaaaaaaaahopilaa,
            R.drawable.animegirl5aaaahopilaa, R.drawable.animegirl6aaaaaaaaaahopilaa, R.drawable.animegirl6aaaahopilaa,
            R.drawable.animegirl7aaaaaaaaaahopilaa, R.drawable.animegirl7aaaahopilaa,
            R.drawable.animegirl8aaaaaaaaaahopilaa, R.drawable.animegirl8aaaahopilaa,
            R.drawable.animegirl9aaaaaaaaaahopilaa, R.drawable.animegirl9aaaahopilaa,
            R.drawable.animegirl10aaaaaaaaaahopilaa, R.drawable.animegirl11aaaaaaaaaahopilaa,
            R.drawable.animegirl12aaaaaaaaaahopilaa, R.drawable.animegirl13aaaaaaaaaahopilaa,
            R.drawable.animegirl14aaaaaaaaaahopilaa, R.drawable.animegirlaaaaaaaaaaaahopilaa,
            R.drawable.animegirlaaaaaaaaaahopilaa, R.drawable.animegirlaaaaaaaahopilaa,
            R.drawable.animegirlaaaaaahopilaa, R.drawable.animegirlcoolaaaahopilaa,
            R.drawable.animegirleditaaaaaaaaaaaahopilaa, R.drawable.animegirleditaaaaaahopilaa,
            R.drawable.animegirleditedaaaaaaaaaahopilaa, R.drawable.animegirlkawaiiaaaahopilaa,
            R.drawable.animegirlmeifaaaaaaaaaaaahopilaa, R.drawable.animegirlwithbrownaaaaaahopilaa,
            R.drawable.animegreengirlaaaaaaaaaahopilaa, R.drawable.animehorrorschoolaaaaaahopilaa,
            R.drawable.animekatelynaaaaaaaaaaaahopilaa, R.drawable.animekawaiiboyaaaahopilaa,
            R.drawable.animekawaiigirlaaaaaahopilaa, R.drawable.animekittymaidaaaaaaaaaaaahopilaa,
            R.drawable.animemangleaaaaaaaaaahopilaa, R.drawable.animemoongirlaaaaaahopilaa,
            R.drawable.animenarutoaaaaaaaahopilaa, R.drawable.animeninjagirlaaaaaahopilaa,
            R.drawable.animepandagirlaaaaaahopilaa, R.drawable.animerussiangirlaaaaaaaaaaaahopilaa,
            R.drawable.animeschoolaaaaaaaaaahopilaa, R.drawable.animeschoolboyaaaahopilaa,
            R.drawable.animeschoolgirlaaaaaaaahopilaa, R.drawable.animeschoolgirlaaaaaahopilaa,
            R.drawable.animeschoolgirlaaaahopilaa, R.drawable.animewolfboyaaaaaahopilaa,
            R.drawable.animewolfgirlaaaaaahopilaa, R.drawable.animeworldaaaaaahopilaa, R.drawable.animeworldaaaahopilaa,
            R.drawable.animezombiegirlaaaaaaaahopilaa, R.drawable.arsenelupinaahopilaa, R.drawable.astroboyaahopilaa,
            R.drawable.astroboybaahopilaa, R.drawable.awesomeanimeaaaahopilaa, R.drawable.ayanamireiaahopilaa,
            R.drawable.ayanamireiv2aahopilaa, R.drawable.babyfnafanimeaaaahopilaa,
            R.drawable.bestanimegirlaaaaaahopilaa, R.drawable.blackeyesskeleyaaaahopilaa, R.drawable.blackgokuaahopilaa,
            R.drawable.blueanimefireaaaaaaaaaaaahopilaa, R.drawable.blueanimegirlaaaahopilaa,
            R.drawable.boyanimeaaaaaaaahopilaa, R.drawable.boytokyoghoulaaaaaaaaaahopilaa,
            R.drawable.chakaraaaaaaaaahopilaa, R.drawable.chibiaaaaaaaahopilaa, R.drawable.chibianimeaaaaaaaaaahopilaa,
            R.drawable.christmasanimegirlaaaahopilaa, R.drawable.cookiemonsteraaaaaaaahopilaa,
            R.drawable.coolanimeboyaaaaaaaaaahopilaa, R.drawable.coolanimeboyaaaahopilaa,
            R.drawable.coolanimegirlaaaaaahopilaa, R.drawable.coolboyanimeaaaahopilaa,
            R.drawable.coolbunnygirlaaaaaahopilaa, R.drawable.crystalbrownieaaaahopilaa,
            R.drawable.cuteanimechibiaaaaaahopilaa, R.drawable.cuteanimeemoaaaaaahopilaa,
            R.drawable.cuteanimegirl2aaaaaaaaaaaahopilaa, R.drawable.cuteanimegirl2aaaaaaaaaahopilaa,
            R.drawable.cuteanimegirl2aaaaaahopilaa, R.drawable.cuteanimegirl2aaaahopilaa,
            R.drawable.cuteanimegirl3aaaaaaaaaaaahopilaa, R.drawable.cuteanimegirl3aaaaaaaaaahopilaa,
            R.drawable.cuteanimegirl3aaaaaahopilaa, R.drawable.cuteanimegirl3aaaahopilaa,
            R.drawable.cuteanimegirl4aaaaaaaaaahopilaa, R.drawable.cuteanimegirl4aaaahopilaa,
            R.drawable.cuteanimegirl5aaaaaaaaaahopilaa, R.drawable.cuteanimegirlaaaaaaaaaaaahopilaa,
            R.drawable.cuteanimegirlaaaaaaaaaahopilaa, R.drawable.cuteanimegirlaaaaaaaahopilaa,
            R.drawable.cuteanimegirlaaaaaahopilaa, R.drawable.cuteanimegirlaaaahopilaa,
            R.drawable.cuteanimegurlaaaahopilaa, R.drawable.cutedarkanimeaaaaaahopilaa,
            R.drawable.cutedarkanimeaaaahopilaa, R.drawable.cutekawaiaaaaaahopilaa,
            R.drawable.cutemangakawaiiaaaaaahopilaa, R.drawable.cutieanimegirlaaaaaaaaaahopilaa,
            R.drawable.cutieanimegirlaaaahopilaa, R.drawable.dashanimegirlaaaaaaaaaahopilaa,
            R.drawable.dcuteanimeaaaaaaaaaahopilaa, R.drawable.editedanimegirlaaaaaaaahopilaa,
            R.drawable.edwardelricaahopilaa, R.drawable.edwardelricv2aahopilaa,
            R.drawable.elizimenawolfgirlaaaaaahopilaa, R.drawable.endermangirlaaaaaaaahopilaa,
            R.drawable.espeongirlanimeaaaahopilaa, R.drawable.finnhumanaaaaaaaaaahopilaa,
            R.drawable.fixeddarkeraaaaaaaaaahopilaa, R.drawable.flameprincessaaaaaaaaaaaahopilaa,
            R.drawable.fnafspinoffaaaaaahopilaa, R.drawable.fudidoaaaaaaaahopilaa, R.drawable.fujinumasatoruaahopilaa,
            R.drawable.georgeanimeaaaaaaaaaaaahopilaa, R.drawable.ghoulkawaiianimeaaaaaahopilaa,
            R.drawable.girlwithfiredyedaaaahopilaa, R.drawable.girlwithsocksaaaaaaaahopilaa,
            R.drawable.gladosanimegirlaaaaaahopilaa, R.drawable.gokuaahopilaa, R.drawable.gokucoolaahopilaa,
            R.drawable.gokugodblueaahopilaa, R.drawable.gokussgaahopilaa, R.drawable.gokussj2aahopilaa,
            R.drawable.greenanimecataaaaaaaaaahopilaa, R.drawable.gumballanimeaaaaaaaahopilaa,
            R.drawable.gumballanimeaaaaaahopilaa, R.drawable.halfanimeaaaaaaaaaaaahopilaa,
            R.drawable.hellacuteanimeaaaaaaaahopilaa, R.drawable.hidanaaaaaaaahopilaa,
            R.drawable.himurabattousaikenshinaahopilaa, R.drawable.hinatashouyouaahopilaa,
            R.drawable.hotanimemaidaaaaaaaaaaaahopilaa, R.drawable.kakashi2aaaaaaaahopilaa,
            R.drawable.kakashiaaaaaaaahopilaa, R.drawable.katelynsailormoonaahopilaa,
            R.drawable.kawaiianimeaaaaaahopilaa, R.drawable.kawaiianimegirlaaaaaaaaaahopilaa,
            R.drawable.kawaiianimegirlaaaaaahopilaa, R.drawable.kawaiianimekittenaaaaaahopilaa,
            R.drawable.kawaiianimemaidaaaaaaaahopilaa, R.drawable.kawaiifoxaaaaaaaaaaaahopilaa,
            R.drawable.kawiianimeaaaaaaaaaahopilaa, R.drawable.kenshinhimuraaahopilaa,
            R.drawable.kittyanimeaaaaaahopilaa, R.drawable.kurosakiichigoaahopilaa,
            R.drawable.kurosakiichigov2aahopilaa, R.drawable.lavenderanimeaaaaaaaahopilaa,
            R.drawable.laviniaaaaaaaaahopilaa, R.drawable.lelouchlamperougeaahopilaa,
            R.drawable.liandrasanimeaaaaaaaaaahopilaa, R.drawable.lighteningladyaaaaaahopilaa,
            R.drawable.lighteningladyaaaahopilaa, R.drawable.lightyagamiaahopilaa, R.drawable.lightyagamiv2aahopilaa,
            R.drawable.loveanimegirlaaaaaaaahopilaa, R.drawable.madarauchihaaaaaaaaahopilaa,
            R.drawable.mangleanimeaaaaaaaaaaaahopilaa, R.drawable.manopooldoskaaaahopilaa,
            R.drawable.mipikachuaahopilaa, R.drawable.mocraftanimegirlaaaahopilaa, R.drawable.monkeydluffyaahopilaa,
            R.drawable.monkeydluffyv2aahopilaa, R.drawable.motokokusanagiaahopilaa,
            R.drawable.motokokusanagiv2aahopilaa, R.drawable.motokokusanagiv3aahopilaa, R.drawable.mushishiaahopilaa,
            R.drawable.naruto2aaaaaaaahopilaa, R.drawable.naruto4aaaaaaaahopilaa, R.drawable.naruto5aaaaaaaahopilaa,
            R.drawable.naruto6aaaaaaaahopilaa, R.drawable.naruto7aaaaaaaahopilaa, R.drawable.narutoaaaaaaaahopilaa,
            R.drawable.narutofan2aaaaaaaahopilaa, R.drawable.narutofanaaaaaaaahopilaa,
            R.drawable.narutogirlaaaaaaaahopilaa, R.drawable.narutohokageaaaaaaaahopilaa,
            R.drawable.narutomodsaaaaaaaahopilaa, R.drawable.narutouzumakiaahopilaa,
            R.drawable.narutouzumakiv2aahopilaa, R.drawable.narutouzumakiv3aahopilaa,
            R.drawable.narutoyoutubeaaaaaaaahopilaa, R.drawable.neonrainbowanimeaaaaaaaaaahopilaa,
            R.drawable.orangeanimeaaaaaaaahopilaa, R.drawable.orangeanimegirlaaaaaahopilaa,
            R.drawable.pastelanimegirlaaaaaaaaaahopilaa, R.drawable.pastelanimegirlaaaahopilaa,
            R.drawable.pastellaaaaaaaaaaahopilaa, R.drawable.pastellakawaiianimeaaaahopilaa,
            R.drawable.pastnarutoaaaaaaaahopilaa, R.drawable.pikachuaahopilaa, R.drawable.pikachuboyaahopilaa,
            R.drawable.pikachugirlaahopilaa, R.drawable.pikachusoraaahopilaa, R.drawable.pinkanimegirlaaaaaaaaaahopilaa,
            R.drawable.pinkporoanimeaaaaaaaaaaaahopilaa, R.drawable.pinktomboygirlaaaaaaaaaaaahopilaa,
            R.drawable.pirategirlaaaaaaaahopilaa, R.drawable.plainanimegirlaaaaaahopilaa,
            R.drawable.purpleanimerainbowaaaaaaaaaahopilaa, R.drawable.rainbowdashaaaaaaaaaahopilaa,
            R.drawable.remakehotaaaaaaaaaahopilaa, R.drawable.sailormoonaahopilaa, R.drawable.sailormoonv2aahopilaa,
            R.drawable.sakuraaaaaaaaahopilaa, R.drawable.schoolgirlcynthiaaaaahopilaa,
            R.drawable.senpaianimeaaaaaaaaaaaahopilaa, R.drawable.sexyanimeschoolaaaaaaaahopilaa,
            R.drawable.shadowanimeaaaaaahopilaa, R.drawable.shinjiikariaahopilaa, R.drawable.shinjiikariv2aahopilaa,
            R.drawable.shotarokanedaaahopilaa, R.drawable.solranimeskinaaaaaaaahopilaa, R.drawable.songokuaahopilaa,
            R.drawable.speedraceraahopilaa, R.drawable.speedracermaahopilaa, R.drawable.speedracerzaahopilaa,
            R.drawable.spikespiegelaahopilaa, R.drawable.supercuteanimeaaaahopilaa, R.drawable.suzumiyaharuhiaahopilaa,
            R.drawable.suzumiyaharuhiv2aahopilaa, R.drawable.tealanimeaaaaaaaahopilaa, R.drawable.totoroaahopilaa,
            R.drawable.tumbleranimegirlaaaaaahopilaa, R.drawable.turmaaaaaaaaahopilaa,
            R.drawable.vashthestampedeaahopilaa, R.drawable.vashthestampedev2aahopilaa, R.drawable.vegetaaahopilaa,
            R.drawable.vegetagirlaahopilaa, R.drawable.vegetav2aahopilaa, R.drawable.wanpanmanaahopilaa,
            R.drawable.warriorgirlaaaaaaaaaaaahopilaa, R.drawable.wateranimeaaaaaaaaaahopilaa,
            R.drawable.winternekoaaaaaaaaaaaahopilaa, R.drawable.wolfkawaiidesuaaaaaahopilaa,
            R.drawable.yanganimekittyaaaaaaaaaaaahopilaa, R.drawable.yurikatsukiaahopilaa};


    /**
     * Labels shown under the picture and used as the start of each saved file name. Several labels
     * repeat, such as "animeboy" at four neighbouring positions, so a label alone does not tell
     * pictures apart. The random number that the download handler appends is all that separates
     * their file names.
     */
    public static final String[] skinNames = {
            "adorablepikach",
            "animalanimedragon",
            "anime2a",
            "anime2",
            "anime3a",
            "anime3",
            "anime4a",
            "animea",
            "anime",
            "animebluegirl",
            "animeboy2",
            "animeboy2",
            "animeboy3",
            "animeboy4",
            "animeboy5",
            "animeboy",
            "animeboy",
            "animeboy",
            "animeboy",
            "animeboyfoxhat",
            "animeboynew",
            "animeboyvstwo",
            "animeboywithheadset",
            "animechristmas",
            "animecuteness",
            "animecutishukawaii",
            "animeelfgirl",
            "animeendergirla",
            "animeescol",
            "animeflash",
            "animefoxya",
            "animeghoul",
            "animegirl2a",
            "animegirl2",
            "animegirl2",
            "animegirl2",
            "animegirl2",
            "animegirl3a",
            "animegirl3",
            "animegirl3",
            "animegirl3",
            "animegirl3",
            "animegirl4a",
            "animegirl4",
            "animegirl4",
            "animegirl4",
            "animegirl5a",
            "animegirl5",
            "animegirl5",
            "animegirl6",
            "animegirl6",
            "animegirl7",
            "animegirl7",
            "animegirl8",
            "animegirl8",
            "animegirl9",
            "animegirl9",
            "animegirl10",
            "animegirl11",
            "animegirl12",
            "animegirl13",
            "animegirl14",
            "animegirla",
            "animegirl",
            "animegirl",
            "animegirl",
            "animegirlcool",
            "animegirledita",
            "animegirledit",
            "animegirledited",
            "animegirlkawaii",
            "animegirlmeifa",
            "animegirlwithbrown",
            "animegreengirl",
            "animehorrorschool",
            "animekatelyna",
            "animekawaiiboy",
            "animekawaiigirl",
            "animekittymaida",
            "animemangle",
            "animemoongirl",
            "animenaruto",
            "animeninjagirl",
            "animepandagirl",
            "animerussiangirla",
            "animeschool",
            "animeschoolboy",
            "animeschoolgirl",
            "animeschoolgirl",
            "animeschoolgirl",
            "animewolfboy",
            "animewolfgirl",
            "animeworld",
            "animeworld",
            "animezombiegirl",
            "arsenelupin",
            "astroboy",
            "astroboyb",
            "awesomeanime",
            "ayanamirei",
            "ayanamireiv2",
            "babyfnafanime",
            "bestanimegirl",
            "blackeyesskeley",
            "blackgoku",
            "blueanimefirea",
            "blueanimegirl",
            "boyanime",
            "boytokyoghoul",
            "chakar",
            "chibi",
            "chibianime",
            "christmasanimegirl",
            "cookiemonster",
            "coolanimeboy",
            "coolanimeboy",
            "coolanimegirl",
            "coolboyanime",
            "coolbunnygirl",
            "crystalbrownie",
            "cuteanimechibi",
            "cuteanimeemo",
            "cuteanimegirl2a",
            "cuteanimegirl2",
            "cuteanimegirl2",
            "cuteanimegirl2",
            "cuteanimegirl3a",
            "cuteanimegirl3",
            "cuteanimegirl3",
            "cuteanimegirl3",
            "cuteanimegirl4",
            "cuteanimegirl4",
            "cuteanimegirl5",
            "cuteanimegirla",
            "cuteanimegirl",
            "cuteanimegirl",
            "cuteanimegirl",
            "cuteanimegirl",
            "cuteanimegurl",
            "cutedarkanime",
            "cutedarkanime",
            "cutekawai",
            "cutemangakawaii",
            "cutieanimegirl",
            "cutieanimegirl",
            "dashanimegirl",
            "dcuteanime",
            "editedanimegirl",
            "edwardelric",
            "edwardelricv2",
            "elizimenawolfgirl",
            "endermangirl",
            "espeongirlanime",
            "finnhuman",
            "fixeddarker",
            "flameprincessa",
            "fnafspinoff",
            "fudido",
            "fujinumasatoru",
            "georgeanimea",
            "ghoulkawaiianime",
            "girlwithfiredyed",
            "girlwithsocks",
            "gladosanimegirl",
            "goku",
            "gokucool",
            "gokugodblue",
            "gokussg",
            "gokussj2",
            "greenanimecat",
            "gumballanime",
            "gumballanime",
            "halfanimea",
            "hellacuteanime",
            "hidan",
            "himurabattousaikenshin",
            "hinatashouyou",
            "hotanimemaida",
            "kakashi2",
            "kakashi",
            "katelynsailormoon",
            "kawaiianime",
            "kawaiianimegirl",
            "kawaiianimegirl",
            "kawaiianimekitten",
            "kawaiianimemaid",
            "kawaiifoxa",
            "kawiianime",
            "kenshinhimur",
            "kittyanime",
            "kurosakiichigo",
            "kurosakiichigov2",
            "lavenderanime",
            "lavini",
            "lelouchlamperouge",
            "liandrasanime",
            "lighteninglady",
            "lighteninglady",
            "lightyagami",
            "lightyagamiv2",
            "loveanimegirl",
            "madarauchih",
            "mangleanimea",
            "manopooldosk",
            "mipikachu",
            "mocraftanimegirl",
            "monkeydluffy",
            "monkeydluffyv2",
            "motokokusanagi",
            "motokokusanagiv2",
            "motokokusanagiv3",
            "mushishi",
            "naruto2",
            "naruto4",
            "naruto5",
            "naruto6",
            "naruto7",
            "naruto",
            "narutofan2",
            "narutofan",
            "narutogirl",
            "narutohokage",
            "narutomods",
            "narutouzumaki",
            "narutouzumakiv2",
            "narutouzumakiv3",
            "narutoyoutube",
            "neonrainbowanime",
            "orangeanime",
            "orangeanimegirl",
            "pastelanimegirl",
            "pastelanimegirl",
            "pastell",
            "pastellakawaiianime",
            "pastnaruto",
            "pikachu",
            "pikachuboy",
            "pikachugirl",
            "pikachusor",
            "pinkanimegirl",
            "pinkporoanimea",
            "pinktomboygirla",
            "pirategirl",
            "plainanimegirl",
            "purpleanimerainbow",
            "rainbowdash",
            "remakehot",
            "sailormoon",
            "sailormoonv2",
            "sakur",
            "schoolgirlcynthi",
            "senpaianimea",
            "sexyanimeschool",
            "shadowanime",
            "shinjiikari",
            "shinjiikariv2",
            "shotarokaned",
            "solranimeskin",
            "songoku",
            "speedracer",
            "speedracerm",
            "speedracerz",
            "spikespiegel",
            "supercuteanime",
            "suzumiyaharuhi",
            "suzumiyaharuhiv2",
            "tealanime",
            "totoro",
            "tumbleranimegirl",
            "turm",
            "vashthestampede",
            "vashthestampedev2",
            "veget",
            "vegetagirl",
            "vegetav2",
            "wanpanman",
            "warriorgirla",
            "wateranime",
            "winternekoa",
            "wolfkawaiidesu",
            "yanganimekittya",
            "yurikatsuki"

    };

    /**
     * Builds the screen and wires its three buttons. Order matters in two places: mAdView is
     * looked up before createAd uses it, and imageIndex is read from the arguments before the
     * label, the image or any click handler uses it. The handlers keep no copy of the index; they
     * read the field when tapped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.viewskin, container, false);

        mAdView = view.findViewById(R.id.adView5);

        createAd();

        // Asks for write access whenever the view is created and the permission is not yet
        // granted. The request is asynchronous: this method goes on building the screen, and the
        // answer arrives later in onRequestPermissionsResult. The download button is wired either
        // way and does not check the permission itself.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }

        Bundle bundle = this.getArguments();
        // getInt returns 0 when the key is absent, so a Bundle without "imageIndex" shows the
        // first picture. An index past the end of the arrays throws ArrayIndexOutOfBoundsException
        // at the first array read, at skinNames just below.
        imageIndex = bundle.getInt("imageIndex");


        ImageView img = view.findViewById(R.id.imageView);
        final TextView textView = view.findViewById(R.id.skinname);
        final Button download = view.findViewById(R.id.download);


        // The text comes from skinNames at the same index, so pictures with repeated labels show
        // identical text.
        textView.setText(skinNames[imageIndex]);

        // Glide decodes the drawable off the main thread and ties the load to the activity's
        // lifecycle, so a large picture does not hold up view creation.
        Glide.with(getActivity()).load(imageId[imageIndex]).into(img);

        // Saves the companion drawable of the current picture as a PNG in a folder on shared
        // storage, then shows the progress dialog and registers the file with the media scanner.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decoded on the UI thread inside the click, from downloadImageId rather than
                // imageId, so the saved file holds the companion resource and not the bitmap Glide
                // put on screen.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), downloadImageId[imageIndex]);

                // Root of shared external storage. The picture goes into a folder directly under
                // it.
                String extstorage = Environment.getExternalStorageDirectory().toString();
                // The folder name ends in a space, and that space is part of the directory name on
                // disk.
                File folder = new File(extstorage + "/A1 Skins Minecraft ");
                // mkdirs also creates any missing parents. Its result is not checked; if the
                // folder cannot be made, the FileOutputStream below throws and the catch ends the
                // download.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                Random rand = new Random();
                // nextInt(10000) yields 0 to 9999, so each label has ten thousand possible file
                // names.
                int n = rand.nextInt(10000);

                // Example: imageIndex 0 with n = 4821 gives "adorablepikach4821.png". Two pictures
                // that share a label, such as the "animeboy" entries, produce the same name when
                // they draw the same n.
                String fileName = skinNames[imageIndex] + n + ".png";

                // java.io.File joins the parent and a child that starts with a slash into one path
                // under folder, so the file still lands inside folder and not at the storage root.
                File imageFile = new File(folder, "/" + fileName);

                Log.i("File", " " + imageFile);

                // A file that already has this name is removed first, so a repeat of the same
                // label and number replaces the earlier picture.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                // A failed write is only printed, and ends the download with no scan and no
                // dialog. The stream is closed however the write ends.
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100 for
                    // this format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Shown once the picture is written. Its progress runs on a fixed timer and is not
                // tied to how long the write took.
                showDownloadDialog();

                Log.e("path", imageFile.getPath());

                // Registers the new file with the media scanner so gallery apps can list it. The
                // scan is asynchronous and the callback is empty, so nothing waits for or reacts
                // to its result. The dialog is already on screen while the scan runs.
                MediaScannerConnection.scanFile(getActivity(), new String[]{imageFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

            }
        });

        // Each tap calls insert, which opens the database, adds one row and closes it again, all
        // on the UI thread.
        Button fav = view.findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert();
            }
        });

        Button share = view.findViewById(R.id.shar);
        // Sends a fixed text through the system chooser titled "Share". The text is the same for
        // every picture and does not depend on imageIndex.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.obvetro.Anime");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });


        return view;
    }

    /**
     * Shows a progress dialog at the top of the screen. Its loader counts from 0 to 100 on a
     * worker thread, after which a confirmation toast appears and the dialog closes itself. The
     * download handler is the only caller, and it calls this only after the write succeeds.
     */
    private void showDownloadDialog() {

        // Inflated with no parent because the dialog supplies the container. The same view is
        // later searched for the loader and serves as the Context for the toast.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialdown, null);

        // setCancelable(false) blocks dismissal by back press or by tapping outside. In this code
        // the only dismiss call is the one made at 100 percent.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();

        // The window exists once create has run, so the top gravity is in place before show first
        // displays the dialog.
        dialog.getWindow().setGravity(Gravity.TOP);

        // The count starts in onShow rather than right after dialog.show(), so the timer begins at
        // the moment the dialog actually appears.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                // Looked up in the dialog's own view, not the fragment's, since the loader belongs
                // to the dialdown layout.
                final AnimatedCircleLoadingView loadingView = view.findViewById(R.id.circle_loading);

                // startDeterminate puts the loader in percent mode, so the setPercent calls below
                // move it.
                loadingView.startDeterminate();

                // Steps the loader from 0 to 100 percent, then confirms and closes the dialog
                Runnable progressRunnable = new Runnable() {

                    @Override
                    public void run() {

                        // There are 101 steps, from 0 to 100 inclusive, each preceded by a 30 ms
                        // sleep. The dialog therefore stays up for at least about 3.03 seconds
                        // (101 × 30 ms), whatever the size of the file. finalI copies i because
                        // the posted Runnable can only capture an effectively final local.
                        for (int i = 0; i <= 100; i++) {
                            try {
                                Thread.sleep(30);
                                final int finalI = i;

                                // View updates and the dismiss must happen on the UI thread, so
                                // each step is posted there instead of touching loadingView from
                                // this worker thread. Posted through the loader, not the fragment,
                                // whose activity is gone once the user leaves it; steps stay
                                // unrun if the dialog's window is gone too.
                                loadingView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingView.setPercent(finalI);
                                        // Only the step for 100 shows the toast and dismisses the
                                        // dialog. Steps run on the UI thread in the order they
                                        // were posted, so the loader reads 100 percent before the
                                        // dialog closes.
                                        if (finalI == 100) {
                                            MainActivity.showToastMessage(view.getContext(), view.getContext().getString(R.string.dialog_down_sk));
                                            dialogInterface.dismiss();
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                // On interrupt the loop stops, and no further steps are posted.
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                };

                // A plain thread that is not tied to the fragment's lifecycle. It keeps sleeping
                // and posting until its loop ends, even after the user leaves the screen.
                new Thread(progressRunnable).start();
            }
        });

        dialog.show();
    }

    /**
     * Builds an ad request and loads it into the banner. When GDPRChecker reports
     * NON_PERSONALIZED, the AdMob adapter receives the extra "npa" set to "1", which the Mobile
     * Ads SDK reads as a request for non-personalized ads. Any other result sends the request
     * without extras.
     */
    private void createAd() {

        AdRequest.Builder builder = new AdRequest.Builder();

        if (GDPRChecker.getRequest() == GDPRChecker.Request.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // loadAd returns at once; the banner fills in when the ad network answers.
        mAdView.loadAd(builder.build());
    }

    /**
     * Adds the current imageIndex as a new row in the Favourites table. Nothing checks for an
     * existing row, so tapping twice stores the same index twice.
     */
    public void insert() {

        // Raised before any database work, so it counts calls, including ones whose insert fails.
        id = id + 1;

        // A new helper is built on every call. getWritableDatabase below opens or creates the
        // database, running the helper's onCreate or onUpgrade when needed, on the UI thread.
        SQLiteOpenHelper sqLiteOpenHelper = new MySQLiteOpenHelper(getActivity());

        db = sqLiteOpenHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // Only the index is stored, so a favourite points at a position in the arrays. Reordering
        // the arrays changes which picture an existing row refers to.
        contentValues.put("imageindex", imageIndex);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure instead of throwing. The
        // toast below is shown either way.
        db.insert("Favourites", null, contentValues);
        // Closed right after the single insert, so db cannot be used once insert returns.
        db.close();

        MainActivity.showToastMessage(getActivity(), getString(R.string.added_favorites));
    }

    /**
     * Receives the answer to the request made in onCreateView. Because the fragment called its own
     * requestPermissions, the result is delivered to this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                // An explicit refusal or an empty results array, which Android passes when the
                // request is interrupted, both count as a denial. Only grantResults[0] is checked
                // because only one permission was requested. Example: {PERMISSION_DENIED} or {}
                // shows the toast, while {PERMISSION_GRANTED} shows nothing.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    MainActivity.showToastMessage(getActivity(), "The app was not allowed to write to your storage. Hence, griditem cannot function properly. Please consider granting griditem this permission");
                }
                // Results with any other request code leave the switch and nothing is done.
                return;
            }
        }
    }

}
