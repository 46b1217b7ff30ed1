/*
 * Robolectric tests of the drawer screens other than the grid: the favourites list with its open
 * and delete steps, the how-to text, the privacy page loaded from assets, and the banner ad
 * request on every screen. Each test starts its own MainActivity. Favourites is opened through the
 * drawer every time, so the list is read again from the Favourites table.
 */
package com.obvetro.Anime.remain;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixidev.gdpr.GDPRChecker;
import com.obvetro.Anime.R;
import com.obvetro.Anime.basis.MySQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void favouritesListEachSavedPictureOnceAndDeleteAfterAsking() throws Exception {
        MainActivity main = App.main();
        assertEquals(0, favourites(main).getCount());
        // An empty table gives an empty list and a toast saying nothing is saved.
        assertEquals(main.getString(R.string.nothing_favorites), ShadowToast.getTextOfLatestToast());

        App.openScreen(main, R.id.nav_grid);
        View goku = App.tapPicture(main, 164).getView();
        goku.findViewById(R.id.fav).performClick();
        // Two taps store two rows for the same picture, yet the list below shows it once.
        goku.findViewById(R.id.fav).performClick();
        main.onBackPressed();
        App.idle();
        App.tapPicture(main, 0).getView().findViewById(R.id.fav).performClick();
        ListAdapter list = favourites(main);
        // Two distinct pictures, in the order they were first saved, with the duplicate folded
        // into one.
        assertEquals(2, list.getCount());
        assertEquals("goku", name(list, 0));
        assertEquals("adorablepikach", name(list, 1));

        Fragment favouritesScreen = App.shown(main);
        // A row tap opens the picture. Back must then bring back the same favourites fragment, so
        // opening the picture pushed a back-stack entry.
        row(list, 0).performClick();
        App.idle();
        assertEquals("goku", ((TextView) App.shown(main).getView().findViewById(R.id.skinname)).getText());
        main.onBackPressed();
        App.idle();
        assertSame(favouritesScreen, App.shown(main));
        // Its view made again on the same screen, as a return to it from the back stack does.
        main.getSupportFragmentManager().beginTransaction().detach(favouritesScreen).commitNow();
        // The rebuilt view must still list both pictures rather than start empty.
        main.getSupportFragmentManager().beginTransaction().attach(favouritesScreen).commitNow();
        list = ((ListView) favouritesScreen.getView().findViewById(R.id.fav_list)).getAdapter();
        assertEquals(2, list.getCount());

        row(list, 0).findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.say_fav_rem), shadowOf(ask).getMessage());
        assertEquals(main.getString(R.string.say_can), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // Cancel leaves both rows in place.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertEquals(2, list.getCount());

        row(list, 0).findViewById(R.id.delete).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.say_y), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // The table held three rows, two of them for the same picture. After Yes, the adapter
        // drops the row at once, and one table row remains, so each row with that index is
        // deleted.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(1, list.getCount());
        assertEquals("adorablepikach", name(list, 0));
        try (Cursor rows = new MySQLiteOpenHelper(main).getReadableDatabase()
                .rawQuery("SELECT imageindex FROM Favourites", null)) {
            assertEquals(1, rows.getCount());
        }
        // Opening the screen again from the drawer reads the same single row.
        list = favourites(main);
        assertEquals(1, list.getCount());
        assertEquals("adorablepikach", name(list, 0));
    }

    @Test
    public void favouritesListGrowsPastItsFirstSixtyPlaces() throws Exception {
        MainActivity main = App.main();
        SQLiteDatabase db = new MySQLiteOpenHelper(main).getWritableDatabase();
        // Inserts 61 rows, indexes 0 through 60, one more than sixty.
        for (int index = 0; index <= 60; index++) {
            ContentValues row = new ContentValues();
            row.put("imageindex", index);
            db.insert("Favourites", null, row);
        }
        db.close();
        ListAdapter list = favourites(main);
        assertEquals(61, list.getCount());
        // Position 60, the 61st row, must show the name at index 60.
        assertEquals(viewimg.skinNames[60], name(list, 60));
    }

    @Test
    public void howToUseShowsItsTextAndBanner() throws Exception {
        View howTo = App.openScreen(App.main(), R.id.nav_htu).getView();
        AdView banner = howTo.findViewById(R.id.adView2);
        // The text view is the first child of the banner's parent.
        TextView text = (TextView) ((ViewGroup) banner.getParent()).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Tap a picture"));
    }

    @Test
    public void privacyShowsTheIndexPage() throws Exception {
        MainActivity main = App.main();
        WebView page = App.openScreen(main, R.id.nav_privacy).getView().findViewById(R.id.web_view);
        try (InputStream in = main.getAssets().open("index.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page is the asset index.html, loaded as data and matching the file read as
            // UTF-8, with an HTML mime type.
            assertEquals(html, shadowOf(page).getLastLoadData().data);
        }
        assertEquals("text/html; charset=UTF-8", shadowOf(page).getLastLoadData().mimeType);
    }

    @Test
    public void bannersAskForNonPersonalisedAdsExactlyWhenNoConsentWasGiven() throws Exception {
        // With no consent given, every banner request carries the AdMob extra npa set to "1".
        for (AdRequest request : bannerRequests()) {
            assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
        // With personalised consent, requests carry no AdMob extras bundle at all.
        GDPRChecker.setRequest(GDPRChecker.Request.PERSONALIZED);
        try {
            for (AdRequest request : bannerRequests()) {
                assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));
            }
        } finally {
            // The choice is set through a static call, so finally puts it back for later tests
            // even when an assert fails.
            GDPRChecker.setRequest(GDPRChecker.Request.NON_PERSONALIZED);
        }
    }

    private static ListAdapter favourites(MainActivity main) {
        ListView list = App.openScreen(main, R.id.nav_fav).getView().findViewById(R.id.fav_list);
        return list.getAdapter();
    }

    private static View row(ListAdapter list, int position) {
        // A new row view each time, with no recycled view and no parent.
        return list.getView(position, null, null);
    }

    private static CharSequence name(ListAdapter list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.list_content)).getText();
    }

    /**
     * The banner request of every screen: grid, picture, favourites, how-to and privacy.
     */
    private static List<AdRequest> bannerRequests() throws Exception {
        MainActivity main = App.main();
        List<AdRequest> requests = new ArrayList<>();
        // The grid first, then a picture, then each drawer screen in turn, each with its own
        // banner id.
        requests.add(banner(App.shown(main), R.id.adView));
        requests.add(banner(App.tapPicture(main, 0), R.id.adView5));
        requests.add(banner(App.openScreen(main, R.id.nav_fav), R.id.adView4));
        requests.add(banner(App.openScreen(main, R.id.nav_htu), R.id.adView2));
        requests.add(banner(App.openScreen(main, R.id.nav_privacy), R.id.adView3));
        return requests;
    }

    private static AdRequest banner(Fragment screen, int id) {
        // Null means that screen never requested its banner.
        AdRequest request = ((AdView) screen.getView().findViewById(id)).getLastRequest();
        assertNotNull(request);
        return request;
    }
}
