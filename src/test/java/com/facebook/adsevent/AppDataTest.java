/*
 * Checks the manager's app-data report and its network check under Robolectric. Each test first
 * clears the manager's static state and starts the image library's content provider, so nothing
 * left by an earlier test in the same JVM carries over. The report tests point the app at a local
 * config server, call checkAppData, and then watch appDataSuccess while the main looper runs.
 */
package com.facebook.adsevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import configserver.ConfigServer;

/** Jobs 3 and 4: the app-data report and the network check. */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    /**
     * Set only by the report tests; the network test leaves it null, which is why stop checks it.
     */
    private ConfigServer server;
    private Showad_Manage manager;

    @Before
    public void setUp() throws Exception {
        AppRun.resetManager();
        AppRun.startProviders();
        manager = Showad_Manage.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void reportSendsPackageAndAppDataAndTakesSuccess() throws Exception {
        server = AppRun.serve(AppRun.sampleConfig());
        manager.checkAppData();
        // checkAppData returns before the count changes, so the test polls it while drive advances
        // the main looper; drive returns false after about five seconds.
        assertTrue(AppRun.drive(() -> manager.appDataSuccess == 1));
        assertTrue(server.requests.get(0).startsWith("/appdata"));
        assertTrue(server.requests.get(0).contains("package=" + AppRun.PACKAGE));
        assertTrue(server.requests.get(0).contains("data=installed"));
    }

    @Test
    public void reportErrorsLeaveRetryCount() throws Exception {
        server = new ConfigServer(new JsonObject(), 0); // an unknown package: success 0
        System.setProperty("adconfig.url", server.url());
        // Preset to 5 so that reaching 0 shows the server's answer overwrote the count, not that
        // it was never set.
        manager.appDataSuccess = 5;
        manager.checkAppData();
        assertTrue(AppRun.drive(() -> manager.appDataSuccess == 0));

        server.stop(); // unreachable: the count stays
        manager.appDataSuccess = 5;
        manager.checkAppData();
        // A condition that never holds makes drive run its full five seconds, so any failure
        // callback has time to run before the count is checked.
        AppRun.drive(() -> false);
        assertEquals(5, manager.appDataSuccess);
    }

    @Test
    public void networkCheckFollowsActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Showad_Manage.isNetworkAvailable(context));
        // With Robolectric's active network cleared, isNetworkAvailable must report false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Showad_Manage.isNetworkAvailable(context));
    }
}
