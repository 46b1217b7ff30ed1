package com.obvetro.Anime.remain;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;

import com.obvetro.Anime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test (surefire passes it over): `mvn -q test -Dtest=Start` starts the app under
 * Robolectric as a phone would, yastat, then the launcher Splash, then MainActivity, and prints
 * what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity main = App.startFromLauncher();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle() + ", search: "
                + toolbar.getMenu().getItem(0).getActionView().getClass().getName());
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < drawer.size(); i++) {
            entries.append(i == 0 ? "" : ", ").append(drawer.getItem(i).getTitle());
        }
        System.out.println("Drawer: " + entries);
        GridView grid = main.findViewById(R.id.gridview);
        System.out.println("Screen: " + App.shown(main).getClass().getSimpleName() + ", "
                + grid.getAdapter().getCount() + " pictures, from " + viewimg.skinNames[0]
                + " to " + viewimg.skinNames[viewimg.skinNames.length - 1]);
    }
}
