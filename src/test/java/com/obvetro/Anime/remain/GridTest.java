/*
 * Robolectric tests of the start grid. They cover its 282 pictures, the floating button that opens
 * the store, the toolbar search that filters by name, and the tap counter that decides when the
 * interstitial shows. Each test starts a new MainActivity and keeps its toolbar. The toolbar's
 * navigation icon tells the grid (drawer arrow) apart from a picture screen (back arrow).
 */
package com.obvetro.Anime.remain;

import android.content.Intent;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetro.Anime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    private MainActivity main;
    private Toolbar toolbar;

    @Before
    public void start() throws Exception {
        main = App.main();
        toolbar = main.findViewById(R.id.toolbar);
    }

    @Test
    public void gridShowsEveryPictureAndMoreAppsOpensTheStore() throws Exception {
        // With no query, the adapter lists every picture.
        assertEquals(282, grid().getAdapter().getCount());
        ImageView first = grid().getChildAt(0).findViewById(R.id.grid_image);
        App.waitFor(() -> first.getDrawable() != null);

        main.findViewById(R.id.fab).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/"));
    }

    @Test
    public void searchFiltersByNameIgnoringCase() {
        // Menu item 0 holds the SearchView. Opening it clears the title, and closing it brings the
        // app name back.
        SearchView search = (SearchView) toolbar.getMenu().getItem(0).getActionView();
        search.setIconified(false);
        assertEquals("", toolbar.getTitle().toString());

        search.setQuery("NARUTO", false);
        int naruto = grid().getAdapter().getCount();
        // 17 names contain the text. Upper and lower case give the same count, a text no name
        // contains gives 0, and an empty query gives the full 282 again.
        assertEquals(17, naruto);
        search.setQuery("naruto", false);
        assertEquals(naruto, grid().getAdapter().getCount());
        search.setQuery("no such picture", false);
        assertEquals(0, grid().getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(282, grid().getAdapter().getCount());

        search.setIconified(true);
        assertEquals(main.getString(R.string.app_name), toolbar.getTitle());
    }

    @Test
    public void tapsOpenTheirOwnPictureWithTheInterstitialEveryThirdTap() {
        App.tapPicture(main, 5);
        assertShows(5);
        // With no ad loaded the picture opens at once. The counter reads 0 after this tap, and the
        // next two taps raise it to 1 and 2.
        assertEquals("the first tap is an ad tap", 0, main.preferences.getInt("ad_image_click_count", -1));
        for (int count = 1; count <= 2; count++) {
            main.onBackPressed();
            assertGrid();
            App.tapPicture(main, count);
            assertShows(count);
            assertEquals(count, main.preferences.getInt("ad_image_click_count", -1));
        }

        // The interstitial now reports itself loaded, so the next ad tap can show it.
        MainActivity.scadapterInterstitialAd.markLoaded();
        // The toolbar's back arrow leads back to the grid just as the Back key does.
        App.navigationButton(main).performClick();
        assertGrid();
        ((SearchView) toolbar.getMenu().getItem(0).getActionView()).setQuery("goku", false);
        // Position 1 of the filtered list must open that picture's index in the full name list,
        // not index 1.
        App.tapPicture(main, 1);
        // Showing the ad uses it up, so isLoaded turns false.
        assertFalse("the third tap shows the ad", MainActivity.scadapterInterstitialAd.isLoaded());
        assertShows(Arrays.asList(viewimg.skinNames).indexOf("goku"));

        MainActivity.scadapterInterstitialAd.markLoaded();
        main.onBackPressed();
        assertGrid();
        App.tapPicture(main, 0);
        // The tap after an ad tap is not one: the loaded ad stays unused, and the counter reads 1.
        assertTrue(MainActivity.scadapterInterstitialAd.isLoaded());
        assertEquals(1, main.preferences.getInt("ad_image_click_count", -1));
    }

    private GridView grid() {
        return main.findViewById(R.id.gridview);
    }

    /**
     * Checks the imageIndex argument, the name shown for it and the back arrow in place of the
     * drawer icon.
     */
    private void assertShows(int index) {
        viewimg shown = (viewimg) App.shown(main);
        assertEquals(index, shown.getArguments().getInt("imageIndex"));
        assertEquals(viewimg.skinNames[index], ((TextView) shown.getView().findViewById(R.id.skinname)).getText());
        assertFalse(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        assertNotNull(toolbar.getNavigationIcon());
    }

    private void assertGrid() {
        // Idles first, so the pop and the back-stack listener have run before the icon is checked.
        App.idle();
        assertTrue(App.shown(main) instanceof grid_layout);
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
    }
}
