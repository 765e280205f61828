/*
 * Launches the app's splash Activity under Robolectric with the config URL property pointed at a
 * local server, and checks where the start ends: the skip screen, a store page, or nowhere. The
 * main path uses the config server. The error tests use a closed server, a server that knows no
 * package, or a bare HTTP server returning a hand-written body. Ad requests are detected through
 * AdStandIn log lines, and the stored config through the launcher's static adResponse and the
 * manager's adConfigs.
 */
package com.facebook.adsevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_SkipActivity;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import configserver.ConfigServer;
import unnamed.AdConfigProvider;
import unnamed.AdCounterPrefs;

/** Jobs 1 and 2: the app's start from its launcher, and the config fetch's error branches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ConfigServer server;
    private HttpServer rawServer;
    private ActivityController<jiotune_Splace_Activity> splash;
    private Intent next;

    @Before
    public void reset() throws Exception {
        AppRun.resetManager();
        AppRun.startProviders();
        // Static on the launcher, so it is cleared before every test.
        jiotune_Splace_Activity.adResponse = null;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        if (rawServer != null) {
            rawServer.stop(0);
        }
    }

    private boolean launch() throws InterruptedException {
        splash = Robolectric.buildActivity(jiotune_Splace_Activity.class).setup();
        // Returns false when no Activity starts within drive's five seconds, which the error tests
        // expect.
        return AppRun.drive(() -> (next = shadowOf(splash.get()).getNextStartedActivity()) != null);
    }

    private boolean adsRequested() {
        // Any line under this tag means some ad network was asked for an ad.
        return !ShadowLog.getLogsForTag("AdStandIn").isEmpty();
    }

    @Test
    public void launcherFetchesConfigLoadsAdsShowsStartAdAndOpensSkipActivity() throws Exception {
        server = AppRun.serve(AppRun.sampleConfig());
        assertTrue(launch());
        assertEquals(jiotune_SkipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The first request must carry the app's package and the key it sends.
        assertTrue(server.requests.get(0).contains("package=" + AppRun.PACKAGE));
        assertTrue(server.requests.get(0).contains("key=config-v1"));
        // The decoded response is kept in adResponse, and exactly one config entry was added to
        // the manager's list.
        assertEquals("admob-native-1", jiotune_Splace_Activity.adResponse.getAdmobNativeId());
        assertEquals(1, Showad_Manage.adConfigs.size());
        assertTrue(Showad_Manage.admobInterstitialLoaded);
        assertTrue(Showad_Manage.admobBannerLoaded);
        // "inter" start: the interstitial path's app-open ad was shown and dismissed
        assertTrue(ShadowLog.getLogsForTag("AdStandIn").stream()
                .anyMatch(l -> l.msg.equals("AdMob app-open admob-appopen-1 dismissed")));
    }

    @Test
    public void otherStartAdTypeTakesAppOpenPathToSkipActivity() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        // Setting the start ad type to appopen, in place of the sample's value, sends the start
        // down the app-open path.
        config.addProperty("startAdType", "appopen");
        server = AppRun.serve(config);
        splash = Robolectric.buildActivity(jiotune_Splace_Activity.class).setup();
        // no app-open ad is ready yet when the start ad runs: the house app-open dialog shows
        assertTrue(AppRun.drive(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_continue_app).performClick();
        next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(jiotune_SkipActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreachableServerFallsBackToShowAdWithStoredConfig() throws Exception {
        // Starting and then stopping a server gives a URL on a port with nothing listening, so the
        // fetch fails.
        ConfigServer closed = new ConfigServer(new JsonObject(), 0);
        closed.stop();
        System.setProperty("adconfig.url", closed.url());
        JsonObject config = AppRun.sampleConfig();
        // Saves the sample config under the key the launcher reads once the fetch has failed.
        AdConfigProvider.save(org.robolectric.RuntimeEnvironment.getApplication(), "adresponse", config.toString());
        // showAd reads the stored config; with no interstitial ready and the turn not due, it
        // advances counter A and goes on to the skip Activity
        assertTrue(launch());
        assertEquals(jiotune_SkipActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(jiotune_Splace_Activity.adResponse);
        assertEquals(2, AdCounterPrefs.getInstance(splash.get()).getInterstitialCount());
        // The stored config is used only for the show decision, so no ad network is asked.
        assertFalse(adsRequested());
    }

    @Test
    public void unreachableServerWithNothingStoredStillOpensSkipActivity() throws Exception {
        ConfigServer closed = new ConfigServer(new JsonObject(), 0);
        closed.stop();
        System.setProperty("adconfig.url", closed.url());
        // With nothing stored, the start still reaches the skip screen without requesting ads.
        assertTrue(launch());
        assertEquals(jiotune_SkipActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(adsRequested());
    }

    @Test
    public void nullDataToastsAndFallsBack() throws Exception {
        server = new ConfigServer(new JsonObject(), 0); // knows no package: data is null
        System.setProperty("adconfig.url", server.url());
        splash = Robolectric.buildActivity(jiotune_Splace_Activity.class).setup();
        // The failure is reported by a toast, which is polled because the reply arrives after
        // setup returns.
        assertTrue(AppRun.drive(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Server not Response", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Showad_Manage.adConfigs.size());
    }

    private void serveRaw(String body) throws Exception {
        // Port 0 lets the system pick a free port; the URL is then built from the bound address.
        rawServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        rawServer.createContext("/config", exchange -> {
            // Each request to /config gets the same body with status 200 and its exact length.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        rawServer.start();
        System.setProperty("adconfig.url", "http://127.0.0.1:" + rawServer.getAddress().getPort() + "/");
    }

    @Test
    public void emptyOrUndecryptableDataLoadsNothing() throws Exception {
        // The first value is empty and the second is a non-empty value the app cannot turn into a
        // config; both must stop the start.
        for (String data : new String[] {"", "bm90IGEgY29uZmlnIHBheWxvYWQgYXQgYWxsLCBqdXN0IHRleHQ="}) {
            serveRaw("{\"data\":\"" + data + "\"}");
            // No next Activity: the start stops without opening the skip screen.
            assertFalse(launch());
            assertEquals(0, Showad_Manage.adConfigs.size());
            assertNull(jiotune_Splace_Activity.adResponse);
            assertFalse(adsRequested());
            // Stopped inside the loop so that the next pass can bind a new server.
            rawServer.stop(0);
        }
    }

    @Test
    public void moreAppsPackageOpensStorePageAndLoadsNoAds() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        // A moreAppsPackage value makes the launcher open that app's store page instead of loading
        // ads.
        config.addProperty("moreAppsPackage", "com.example.other");
        server = AppRun.serve(config);
        assertTrue(launch());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", next.getDataString());
        assertFalse(adsRequested());
    }
}
