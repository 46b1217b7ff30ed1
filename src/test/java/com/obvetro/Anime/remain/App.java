package com.obvetro.Anime.remain;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.obvetro.Anime.R;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does and drives its main looper for the tests and for Start.
 */
final class App {

    private App() {
    }

    /**
     * The launcher activity Splash, then the MainActivity that it starts once its bar is full.
     */
    static MainActivity startFromLauncher() throws Exception {
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> splash.isFinishing());
        return open(shadowOf(splash).getNextStartedActivity());
    }

    static MainActivity open(Intent intent) throws Exception {
        // Glide is a singleton; the one an earlier test made caches into that test's deleted folder.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity main() throws Exception {
        return open(new Intent());
    }

    /**
     * Taps a picture in the grid as shown now, and returns the screen it opens.
     */
    static viewimg tapPicture(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.grid_image).performClick();
        idle();
        return (viewimg) shown(activity);
    }

    /**
     * Picks a drawer entry, as a tap on it does.
     */
    static Fragment openScreen(MainActivity activity, int drawerItem) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(drawerItem, 0);
        idle();
        return shown(activity);
    }

    /**
     * The toolbar's hamburger, or its back arrow while a picture is up.
     */
    static View navigationButton(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the main looper until the condition holds, for work that background threads post.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(10);
            idle();
        }
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
