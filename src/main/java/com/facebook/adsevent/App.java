package com.facebook.adsevent;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's Application. At start it reads the promoted apps the house ads advertise from
 * res/raw/promoted_apps.json, a JSON array of objects with appName, packageName, appIcon and
 * appBanner (icon and banner as image URLs, e.g. android.resource://&lt;package&gt;/drawable/name).
 */
public class App extends Application {

    /**
     * The promoted apps, in file order. The house-ad dialogs and layouts show the first one, and a
     * click opens its store page. Empty until onCreate has read the file, and left empty when the
     * file cannot be read.
     */
    public static ArrayList<App.PromotedApp> promotedApps = new ArrayList<>();

    /**
     * Replaces the list with the apps from the shipped file.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        promotedApps.clear();
        try (InputStream in = getResources().openRawResource(R.raw.promoted_apps);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            PromotedApp[] apps = new Gson().fromJson(reader, PromotedApp[].class);
            if (apps != null) {
                promotedApps.addAll(Arrays.asList(apps));
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * One promoted app, read by Gson: each JSON key is the field's name.
     */
    public static class PromotedApp {
        private String appName;
        private String packageName;
        private String appIcon;
        private String appBanner;

        /**
         * Returns the name the house ads show.
         */
        public String getAppName() {
            return appName;
        }

        /**
         * Returns the URL of the app's icon.
         */
        public String getAppIcon() {
            return appIcon;
        }

        /**
         * Returns the URL of the app's banner image.
         */
        public String getAppBanner() {
            return appBanner;
        }

        /**
         * Returns the package whose store page a click opens.
         */
        public String getPackageName() {
            return packageName;
        }
    }
}
