package com.facebook.adsevent.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the config server (see unnamed.AdConfigApi).
 */
public class APIClient {

    /**
     * The system property that names the config server's base URL. Tests and the start command
     * set it to the config-server stand-in they run.
     */
    public static final String BASE_URL_PROPERTY = "adconfig.url";

    /**
     * This machine at the stand-in's default port, used when the property is not set.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private APIClient() {
    }

    /**
     * Returns a client for the base URL the setting names now, so a changed setting takes effect
     * at the next call. Retrofit answers on the main thread, as on a phone: its callbacks are
     * posted to the main looper, where the code that reads the answer (views, toasts, activities)
     * must run.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * The property's value, or DEFAULT_BASE_URL when it is unset or blank, with the trailing
     * slash Retrofit needs before relative paths such as "config".
     */
    private static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, "").trim();
        if (url.isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
