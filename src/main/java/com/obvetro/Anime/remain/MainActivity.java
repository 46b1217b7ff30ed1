/*
 * Sets up the one activity that swaps every screen into R.id.frame, links the drawer toggle to the
 * toolbar and keeps the single interstitial ad that the grid asks about. A drawer pick replaces
 * the frame's fragment. Picking the grid, and the first start, make a new grid_layout and store it
 * in grid, so the ad's close handler reaches the grid made last. Fragments call the public helpers
 * to set the title, hide the hamburger and show the back arrow. The back-stack listener brings the
 * hamburger back once the stack is empty.
 */
package com.obvetro.Anime.remain;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obvetro.Anime.R;

/**
 * Hosts every screen in R.id.frame under a toolbar whose hamburger opens the drawer. Starts on
 * the picture grid, and owns the interstitial that the grid shows between picture taps.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Shared by the grid; when it closes, the picture that was tapped opens.
     */
    public static InterstitialAd scadapterInterstitialAd;
    /**
     * Left package-visible, so the tests can read the grid's ad tap counter from it.
     */
    SharedPreferences preferences;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    /**
     * The grid_layout made last. Each drawer pick that falls to the default case replaces it, and
     * the interstitial's close handler reads it.
     */
    private grid_layout grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Activity-scoped preferences, kept in a file named after this activity's class rather
        // than the app-wide default file.
        preferences = getPreferences(Context.MODE_PRIVATE);

        // Made before the grid, which asks it whether an ad is loaded.
        scadapterInterstitialAd = new InterstitialAd(this);
        scadapterInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Goes through the field at close time, so the grid made last opens the picture. A
                // new request then starts, so a later ad tap can find an ad loaded.
                grid.showDetailsFragment();
                loadAd();
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // Both accessibility descriptions of the toggle use the app name.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // Draws the hamburger to match whether the drawer is open now.
        toggle.syncState();
        // With the hamburger hidden, the toolbar's arrow goes back like the Back key.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // A count of one or more keeps the back arrow. Only the last pop, down to zero,
                // turns off home-as-up and brings the drawer icon back.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    toggle.setDrawerIndicatorEnabled(true);
                }
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_fav:
                        showFragment(new viewfav());
                        break;
                    case R.id.nav_htu:
                        showFragment(new htu());
                        break;
                    case R.id.nav_privacy:
                        showFragment(new Polic());
                        break;
                    default:
                        // Covers nav_grid and any other item. Storing the new grid keeps the ad
                        // close handler pointed at the grid on screen.
                        showFragment(grid = new grid_layout());
                }
                // The drawer closes after every pick, whichever screen it opened.
                drawer.closeDrawers();
                return true;
            }
        });
        // The start screen. It goes through the same field as a drawer pick, so grid is never null
        // once onCreate returns.
        showFragment(grid = new grid_layout());
    }

    private void showFragment(Fragment fragment) {
        // Replaces the fragment with no back-stack entry, so Back does not undo a drawer pick.
        // commit runs on a later main-loop pass, which is why the tests idle the looper before
        // they look.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    /**
     * The first item holds the SearchView that grid_layout listens to.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void loadAd() {
        // Each call sends a new request with default options. The listener in onCreate calls it
        // after every close.
        scadapterInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showMoreApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Obvetro")));
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void hideHamburger() {
        // Only turns the drawer icon off. The arrow appears once show_back_btn enables home-as-up,
        // and the back-stack listener undoes both.
        toggle.setDrawerIndicatorEnabled(false);
    }

    public static void show_back_btn(MainActivity activity) {
        // Static, so a caller with only a MainActivity reference can switch on the up arrow that
        // the toolbar listener treats as Back.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public static void showToastMessage(Context context, String message) {
        // Always a short toast, shown on the given context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
