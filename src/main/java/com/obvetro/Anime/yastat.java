/*
 * Application class that starts AppMetrica analytics with automatic activity tracking and loads
 * the shared extra-bold typeface once at process start, before any activity or CTV view is
 * created.
 */
package com.obvetro.Anime;

import android.app.Application;
import android.graphics.Typeface;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class yastat extends Application {

    private static final String CANARO_EXTRA_BOLD_PATH = "fonts/canaro_extra_bold.otf";

    /**
     * Static so CTV can read it without a reference to this object; it stays null until onCreate
     * runs.
     */
    public static Typeface canaroExtraBold;

    public static final int AD_IMAGE_INTERVAL = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY");
        YandexMetrica.activate(getApplicationContext(), builder.build());
        YandexMetrica.enableActivityAutoTracking(this);
        initTypeface();
    }

    private void initTypeface() {
        canaroExtraBold = Typeface.createFromAsset(getAssets(), CANARO_EXTRA_BOLD_PATH);
    }

}
