package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Keeps the fetched configuration as JSON text in the app's SharedPreferences file (named after
 * the package), so a later start can read it back before, or without, a new fetch.
 */
public class AdConfigProvider {

    /**
     * The entry fetchAdConfig saves the first config under and load reads.
     */
    public static final String KEY_AD_RESPONSE = "adresponse";

    private AdConfigProvider() {
    }

    private static SharedPreferences prefsOf(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores the JSON text under the key, replacing what was there. commit() writes before it
     * returns, so a load right after it, or after a restart, finds the text.
     */
    public static void save(Context context, String key, String json) {
        prefsOf(context).edit().putString(key, json).commit();
    }

    /**
     * Reads the "adresponse" entry back as an AdUnitConfig. Returns null when nothing is stored,
     * or when the stored text is empty or is not a config object.
     */
    public static AdUnitConfig load(Context context) {
        String json = prefsOf(context).getString(KEY_AD_RESPONSE, null);
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AdUnitConfig.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
