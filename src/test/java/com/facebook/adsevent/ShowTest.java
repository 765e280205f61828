/*
 * Starts the app from its launcher Activity against a local config server, which stores the config
 * and preloads the ads, then opens the skip screen and calls the manager's show methods. The tests
 * check when an ad is due, which of the two interstitial counters advances, and when the caller's
 * callback runs. Every callback passed here increments resumed, so its value counts how many times
 * the caller was let go on. Outcomes are read from AdStandIn log lines, the counters kept by
 * AdCounterPrefs, ShadowDialog, and the Intents the screens start. The before-hook clears static
 * manager state and the stored response, so one test's ads cannot satisfy another.
 */
package com.facebook.adsevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_SkipActivity;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

import configserver.ConfigServer;
import unnamed.AdCounterPrefs;

/**
 * Jobs 6, 7 and the house dialogs of job 12: the app starts from its launcher on a served config
 * (which preloads the ads), then the next screen asks for interstitials; app-open ads and house
 * dialogs as the start and the show methods reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    private ConfigServer server;
    private Activity splash;
    private Activity screen;
    private Showad_Manage manager;
    /**
     * Counts callback runs; it only ever grows, so a test can compare it before and after a show
     * call.
     */
    private final AtomicInteger resumed = new AtomicInteger();

    @Before
    public void reset() throws Exception {
        AppRun.resetManager();
        AppRun.startProviders();
        // adResponse is static on the launcher Activity, and resetManager touches only
        // Showad_Manage, so it is cleared here as well.
        jiotune_Splace_Activity.adResponse = null;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the launcher on the config until it starts the next Activity; returns that Intent. */
    private Intent start(JsonObject config) throws Exception {
        server = AppRun.serve(config);
        splash = Robolectric.buildActivity(jiotune_Splace_Activity.class).setup().get();
        Intent[] next = new Intent[1];
        // Fails the test if the launcher has not started another Activity within drive's five
        // seconds.
        assertTrue(AppRun.drive(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The app after its start: the skip screen, where the manager is asked for ads. */
    private void startAndOpenScreen(JsonObject config) throws Exception {
        start(config);
        screen = Robolectric.buildActivity(jiotune_SkipActivity.class).setup().get();
        // The manager gets the skip screen as its context, and the Intents its dialogs start are
        // read from that screen's shadow.
        manager = Showad_Manage.getInstance(screen);
    }

    private boolean logged(String message) {
        // Compares whole messages, so both the unit id and the event in the text must match.
        return ShadowLog.getLogsForTag("AdStandIn").stream().anyMatch(l -> l.msg.equals(message));
    }

    /**
     * Counter A is advanced by showAd; counterB reads the alternate counter, which showAdForConfig
     * advances.
     */
    private int counterA() {
        return AdCounterPrefs.getInstance(screen).getInterstitialCount();
    }

    private int counterB() {
        return AdCounterPrefs.getInstance(screen).getInterstitialCountAlt();
    }

    @Test
    public void interstitialShowsOnNthCallAndResumesCallerAfterDismissal() throws Exception {
        startAndOpenScreen(AppRun.sampleConfig()); // interval A = 2; the start preloaded AdMob
        // Trace with interval A = 2: the count is 1 after the start, so this call is not due; the
        // count moves to 2 and the callback runs at once.
        manager.showAd(resumed::incrementAndGet);
        assertEquals(1, resumed.get()); // not due: the caller goes on at once
        assertEquals(2, counterA());

        // Now the count has reached the interval, so the preloaded interstitial shows: its flag
        // drops, the count restarts at 1, and the callback waits for the dismissal.
        manager.showAd(resumed::incrementAndGet);
        assertFalse(Showad_Manage.admobInterstitialLoaded);
        assertEquals(1, counterA());
        assertEquals(1, resumed.get()); // waits for the ad
        assertTrue(AppRun.drive(() -> resumed.get() == 2));
        assertTrue(logged("AdMob interstitial admob-interstitial-1 dismissed"));
        // Dismissal starts a new load, so the flag comes back, while resumed stays at 2 because
        // the callback ran only once.
        assertTrue(AppRun.drive(() -> Showad_Manage.admobInterstitialLoaded)); // reloaded
        assertEquals(2, resumed.get());
    }

    @Test
    public void countLeftAboveALoweredIntervalShowsOnTheNextCall() throws Exception {
        startAndOpenScreen(AppRun.sampleConfig()); // interval A = 2
        // A count of 5 against interval 2 counts as due, so the ad shows on this call and the
        // count restarts at 1.
        AdCounterPrefs.getInstance(screen).setInterstitialCount(5); // counted under a higher interval
        manager.showAd(resumed::incrementAndGet);
        assertEquals(1, counterA());
        assertTrue(AppRun.drive(() -> resumed.get() == 1));
        assertTrue(logged("AdMob interstitial admob-interstitial-1 shown"));
    }

    @Test
    public void adThatFailsToShowResumesCaller() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        // Intervals of 1 make both counters due on every call.
        config.addProperty("interstitialInterval", 1);
        config.addProperty("interstitialIntervalAlt", 1);
        config.addProperty("interstitialNetwork", "appopen"); // showAd -> showCountedAppOpenAd
        startAndOpenScreen(config); // the seventh slot preloaded an AdMob app-open ad
        screen.finish(); // the user leaves the screen as the ads come due
        // On the finished screen both the interstitial and the app-open ad fail to show, and in
        // each case the callback must still run once.
        manager.showAdForConfig(resumed::incrementAndGet); // the AdMob interstitial
        assertTrue(AppRun.drive(() -> resumed.get() == 1));
        assertTrue(logged("AdMob interstitial admob-interstitial-1 failed to show"));
        manager.showAd(resumed::incrementAndGet);
        assertTrue(AppRun.drive(() -> resumed.get() == 2));
        assertTrue(logged("AdMob app-open admob-appopen-1 failed to show"));
        assertTrue(AppRun.drive(() -> Showad_Manage.admobAppOpenReady)); // reloaded on the failure
        // The reloaded app-open ad is shown through showPreloadedAppOpenAd, whose callback raises
        // resumed to 3.
        manager.showPreloadedAppOpenAd(resumed::incrementAndGet);
        assertTrue(AppRun.drive(() -> resumed.get() == 3));
    }

    @Test
    public void countersAAndBAdvanceIndependently() throws Exception {
        startAndOpenScreen(AppRun.sampleConfig()); // interval A = 2, B = 3
        // Trace with A = 2 and B = 3, both starting at 1: one showAd takes A to 2 and two
        // showAdForConfig calls take B to 3; none is due, so all three callbacks run at once.
        manager.showAd(resumed::incrementAndGet);
        manager.showAdForConfig(resumed::incrementAndGet);
        manager.showAdForConfig(resumed::incrementAndGet);
        assertEquals(2, counterA());
        assertEquals(3, counterB());
        assertEquals(3, resumed.get());

        manager.showAdForConfig(resumed::incrementAndGet); // B is due, A is not touched
        assertTrue(AppRun.drive(() -> resumed.get() == 4));
        assertTrue(logged("AdMob interstitial admob-interstitial-1 shown"));
        // B was at 3, so the ad showed and B restarted at 1; A was never touched and stays at 2.
        assertEquals(2, counterA());
        assertEquals(1, counterB());
    }

    @Test
    public void dueWithNoInterstitialReadyShowsHouseDialogWhoseCloseResumesCaller() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        for (String id : new String[] {"admobInterstitialId", "adManagerInterstitialId", "fbInterstitialId", "wortiseInterstitialId"}) {
            config.addProperty(id, ""); // every network fails
        }
        // Interval 1 makes the very first showAd due while no interstitial has loaded.
        config.addProperty("interstitialInterval", 1);
        startAndOpenScreen(config);
        manager.showAd(resumed::incrementAndGet);
        // The house dialog opens in place of an ad, and resumed stays 0 until it is closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, resumed.get());

        dialog.findViewById(R.id.install).performClick(); // the house-ad link
        assertEquals("https://example.com/house-ad", shadowOf(screen).getNextStartedActivity().getDataString());
        // Only closing the dialog releases the caller; following the link does not.
        dialog.findViewById(R.id.ad_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, resumed.get());
    }

    @Test
    public void appOpenAdShowsOnDueCallAndCallerContinuesAfterDismissal() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        config.addProperty("interstitialNetwork", "appopen"); // showAd -> showCountedAppOpenAd, counter A
        startAndOpenScreen(config); // the seventh slot preloaded an AdMob app-open ad
        manager.showAd(resumed::incrementAndGet);
        // The second call is due under interval 2, so the preloaded app-open ad shows, its ready
        // flag drops, and the callback waits for the dismissal.
        manager.showAd(resumed::incrementAndGet);
        assertEquals(1, resumed.get());
        assertFalse(Showad_Manage.admobAppOpenReady);
        assertTrue(AppRun.drive(() -> resumed.get() == 2));
        assertTrue(logged("AdMob app-open admob-appopen-1 dismissed"));
    }

    @Test
    public void everyAppOpenNetworkFailingShowsHouseDialogWhoseContinueOpensSkipScreen() throws Exception {
        JsonObject config = AppRun.sampleConfig(); // "inter" start: loadAppOpenAdFallback
        // Blanking all three app-open ids makes each app-open load fail during the start, down to
        // the last network, whose failure for the blank id is logged.
        for (String id : new String[] {"admobAppOpenId", "adxAppOpenId", "wortiseAppOpenId"}) {
            config.addProperty(id, "");
        }
        server = AppRun.serve(config);
        splash = Robolectric.buildActivity(jiotune_Splace_Activity.class).setup().get();
        // No next Activity starts by itself here, so the test waits for the house dialog instead.
        assertTrue(AppRun.drive(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(logged("Wortise app-open '' failed"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Continue dismisses the dialog and starts the skip screen from the launcher.
        dialog.findViewById(R.id.ll_continue_app).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(jiotune_SkipActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void houseAppOpenDialogShowsPromotedAppAndOpensItsStorePage() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        config.addProperty("interstitialAdType", "local"); // "inter" start -> showLocalAppOpenDialog
        // the shipped app, with the banner image as its icon, so the dialog's icon shows which one it is
        String banner = "android.resource://" + AppRun.PACKAGE + "/drawable/promo_banner";
        // promotedApps is a static list on App; replacing slot 0 makes the dialog show this entry.
        App.promotedApps.set(0, new Gson().fromJson("{\"appName\":\"Ringtone Studio Lite\",\"packageName\":"
                + "\"com.example.ringtonestudiolite\",\"appIcon\":\"" + banner + "\",\"appBanner\":\"" + banner + "\"}",
                App.PromotedApp.class));
        server = AppRun.serve(config);
        splash = Robolectric.buildActivity(jiotune_Splace_Activity.class).setup().get();
        assertTrue(AppRun.drive(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ringtone Studio Lite", ((TextView) dialog.findViewById(R.id.txt_appname)).getText().toString());
        ImageView icon = dialog.findViewById(R.id.app_icon);
        // The icon loads after the dialog opens, so its width is polled rather than read once.
        assertTrue(AppRun.drive(() -> icon.getDrawable().getIntrinsicWidth() == 640)); // 96 in the layout

        // Opening the store page leaves the dialog up; only continue closes it and moves on.
        dialog.findViewById(R.id.llPersonalAd).performClick();
        assertEquals("market://details?id=com.example.ringtonestudiolite",
                shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_continue_app).performClick();
        assertEquals(jiotune_SkipActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storePageOpensOnTheWebWithoutMarketApp() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        config.addProperty("interstitialNetwork", "local"); // showAd -> showLocalInterstitialDialog
        startAndOpenScreen(config);
        String web = "http://play.google.com/store/apps/details?id=com.example.ringtonestudiolite";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered for the web store address only, and checkActivities(true) makes
        // an unresolved Intent fail to start, so the test expects the dialog to open the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no market app

        manager.showAd(resumed::incrementAndGet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ringtone Studio Lite", ((TextView) dialog.findViewById(R.id.appname)).getText().toString());
        // Clicking the ad card starts the web Intent from the screen; closing the dialog
        // afterwards resumes the caller once.
        dialog.findViewById(R.id.cvTopAd).performClick();
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.ad_close).performClick();
        assertEquals(1, resumed.get());
    }
}
