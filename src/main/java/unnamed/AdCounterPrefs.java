package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The two persisted interstitial counters, kept in the app's SharedPreferences file (named after
 * the package, the file Showad_Manage opens too), so a count survives a restart of the app.
 * Counter A belongs to showAd and the methods it picks, counter B to showAdForConfig and its
 * methods. A show method reads a counter, shows an ad when it reaches the configured interval and
 * then stores 1, otherwise stores the count plus one.
 */
public class AdCounterPrefs {

    /**
     * A fresh install starts each counter at 1, the value a show resets it to, so the first cycle
     * takes as many calls as every later one: with an interval of 3 the ad shows on calls 3, 6, 9.
     */
    public static final int DEFAULT_COUNT = 1;

    private static final String KEY_INTERSTITIAL_COUNT = "interstitial_count";
    private static final String KEY_INTERSTITIAL_COUNT_ALT = "interstitial_count_alt";

    private final SharedPreferences prefs;

    private AdCounterPrefs(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns a wrapper over the preferences of the given context's app. Android caches each
     * SharedPreferences file per process, so every wrapper reads and writes the same values; a
     * new one per call never holds on to an old Context.
     */
    public static AdCounterPrefs getInstance(Context context) {
        return new AdCounterPrefs(context);
    }

    /**
     * Returns counter A, DEFAULT_COUNT when none is stored yet.
     */
    public int getInterstitialCount() {
        return prefs.getInt(KEY_INTERSTITIAL_COUNT, DEFAULT_COUNT);
    }

    /**
     * Stores counter A. apply() updates the in-memory copy at once, so the next read sees it, and
     * writes the file in the background.
     */
    public void setInterstitialCount(int count) {
        prefs.edit().putInt(KEY_INTERSTITIAL_COUNT, count).apply();
    }

    /**
     * Returns counter B, DEFAULT_COUNT when none is stored yet.
     */
    public int getInterstitialCountAlt() {
        return prefs.getInt(KEY_INTERSTITIAL_COUNT_ALT, DEFAULT_COUNT);
    }

    /**
     * Stores counter B, like setInterstitialCount.
     */
    public void setInterstitialCountAlt(int count) {
        prefs.edit().putInt(KEY_INTERSTITIAL_COUNT_ALT, count).apply();
    }
}
