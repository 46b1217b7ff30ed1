// Stand-in for Yandex Metrica (stubs/, see README): no analytics server is reached. It only keeps
// the config it was activated with.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static YandexMetricaConfig getActivatedConfig() {
        return config;
    }
}
