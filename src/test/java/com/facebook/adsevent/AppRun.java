package com.facebook.adsevent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

import org.robolectric.Robolectric;

/**
 * Runs the app as its launcher does: the config-server stand-in, the app's setting pointed at it,
 * and the main looper driven until a condition holds.
 */
public final class AppRun {

    /** The app's package, the key of its config list in the server's file. */
    public static final String PACKAGE = "com.setjiotunescall.latestmusictunes2023.callertunespro";
    public static final String SAMPLE_CONFIG = "stubs/configserver/config.json";

    private AppRun() {
    }

    /** The sample config file's entry for the app. */
    public static JsonObject sampleConfig() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(SAMPLE_CONFIG), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class).getAsJsonArray(PACKAGE).get(0).getAsJsonObject();
        }
    }

    /** Starts the stand-in serving the given config entry for the app, and points the app at it. */
    public static ConfigServer serve(JsonObject config) throws IOException {
        JsonArray list = new JsonArray();
        list.add(config);
        JsonObject file = new JsonObject();
        file.add(PACKAGE, list);
        ConfigServer server = new ConfigServer(file, 0);
        System.setProperty("adconfig.url", server.url());
        return server;
    }

    /**
     * Runs the main looper, its clock moving 25 ms a step as time passes on a phone, until the
     * condition holds or five seconds pass; returns the condition.
     */
    public static boolean drive(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Creates the content provider the app's manifest declares, as Android does when the app
     * starts and Robolectric leaves to the test: Picasso's, which hands Picasso.get() its Context.
     */
    public static void startProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, PACKAGE + ".com.squareup.picasso");
    }

    /**
     * Resets Showad_Manage's static state between tests of one JVM: flags false, ads null, lists
     * emptied; the network keys stay.
     */
    public static void resetManager() throws IllegalAccessException {
        for (Field field : Showad_Manage.class.getDeclaredFields()) {
            int mods = field.getModifiers();
            if (!Modifier.isStatic(mods) || Modifier.isFinal(mods) || field.getType() == String.class) {
                continue;
            }
            field.setAccessible(true);
            if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else if (List.class.isAssignableFrom(field.getType())) {
                ((List<?>) field.get(null)).clear();
            } else if (!field.getType().isPrimitive()) {
                field.set(null, null);
            }
        }
    }
}
