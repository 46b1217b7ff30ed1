/*
 * Robolectric test of a full launch. Before any activity, the analytics config must be activated
 * and yastat.canaroExtraBold loaded. Splash's title font and progress bar must run to 100 and then
 * hand off to MainActivity. MainActivity must show the toolbar, search and grid, and each drawer
 * entry must open its screen.
 */
package com.obvetro.Anime.remain;

import android.content.Intent;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.obvetro.Anime.R;
import com.obvetro.Anime.yastat;
import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsThroughSplashOnTheGrid() throws Exception {
        // The analytics library is already active with this key before any activity is built.
        assertEquals("YOUR_APPMETRICA_API_KEY", YandexMetrica.getActivatedConfig().apiKey);
        assertNotNull(yastat.canaroExtraBold);

        long started = System.nanoTime();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        NumberProgressBar bar = splash.findViewById(R.id.number_progress_bar);
        TextView title = (TextView) ((LinearLayout) bar.getParent()).getChildAt(0);
        // The Splash title must use the same shared typeface object.
        assertSame(yastat.canaroExtraBold, title.getTypeface());
        Thread.sleep(1000);
        App.idle();
        // One step per 40 ms at most. About 1000 ms have passed, so ticks is at least 25, and the
        // bar must read between 1 and ticks.
        long ticks = (System.nanoTime() - started) / 40_000_000;
        assertTrue(bar.getProgress() > 0 && bar.getProgress() <= ticks);
        App.waitFor(() -> splash.isFinishing());
        // Splash finishes only once the bar is full.
        assertEquals(100, bar.getProgress());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // App.open resets Glide first, then builds MainActivity from the intent that Splash
        // started.
        MainActivity main = App.open(next);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.app_name), toolbar.getTitle());
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        assertTrue(toolbar.getMenu().getItem(0).getActionView() instanceof SearchView);
        assertTrue(App.shown(main) instanceof grid_layout);
        assertEquals(282, ((GridView) main.findViewById(R.id.gridview)).getAdapter().getCount());

        // Each drawer id paired with the fragment class it must show. nav_grid comes last, to
        // check a return to the grid.
        Object[][] screens = {{R.id.nav_fav, viewfav.class}, {R.id.nav_htu, htu.class},
                {R.id.nav_privacy, Polic.class}, {R.id.nav_grid, grid_layout.class}};
        for (Object[] screen : screens) {
            assertEquals(screen[1], App.openScreen(main, (Integer) screen[0]).getClass());
        }
    }
}
