/*
 * Drives the manager's preload calls against configs built from the sample file, then checks which
 * static ad holders and loaded flags the manager set. configure switches every slot off, enables
 * one network key in one slot and can blank one unit id, so a test can see which network's flag
 * and holder end up with the ad. Results are read from the static fields and from log lines under
 * the AdStandIn tag, after the main looper has run.
 */
package com.facebook.adsevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdUnitConfig;

/**
 * Jobs 5, 8 and 10: loadAllAds preloads interstitials, banners and natives, falling back to the
 * next network when the first one's unit id is blank.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

    /**
     * The seven slot keys of the config; configure sets each to none so that only the chosen slot
     * asks any network.
     */
    private static final String[] SLOTS = {"firstNetwork", "secondNetwork", "thirdNetwork",
            "fourthNetwork", "fifthNetwork", "sixthNetwork", "seventhNetwork"};

    private Showad_Manage manager;

    @Before
    public void setUp() throws Exception {
        AppRun.resetManager();
        AppRun.startProviders();
        manager = Showad_Manage.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The sample config with one slot set to key, the other slots off, and blankId (if any) emptied. */
    private void configure(String slot, String key, String blankId) throws Exception {
        JsonObject config = AppRun.sampleConfig();
        for (String s : SLOTS) {
            config.addProperty(s, "none");
        }
        config.addProperty(slot, key);
        if (blankId != null) {
            config.addProperty(blankId, "");
        }
        // the start ad that ends loadAllAds does nothing for an unknown interstitial type
        config.addProperty("interstitialAdType", "none");
        // Added straight to the manager's static list, so these tests need no server.
        Showad_Manage.adConfigs.add(new Gson().fromJson(config, AdUnitConfig.class));
    }

    @Test
    public void interstitialSlotFallsBackToSecondNetwork() throws Exception {
        configure("secondNetwork", "wortise_adx", "wortiseInterstitialId");
        manager.loadAllAds();
        assertTrue(AppRun.drive(() -> Showad_Manage.adManagerInterstitialLoaded));
        assertNotNull(Showad_Manage.adManagerInterstitial);
        // The blanked id keeps the first network's flag false, while the second network's
        // interstitial holds the ad.
        assertFalse(manager.wortiseInterstitialLoaded);
    }

    @Test
    public void bannerSlotKeepsSecondNetworksViewWithItsFlag() throws Exception {
        configure("thirdNetwork", "admob_adx", "admobAdaptiveBannerId");
        manager.loadAllAds();
        assertTrue(AppRun.drive(() -> Showad_Manage.adManagerBannerLoaded));
        // The banner container's first child is a TextView whose text names the network and the
        // unit id, so it shows which unit filled the slot.
        assertEquals("Ad Manager banner admanager-adaptive-banner-1",
                ((TextView) Showad_Manage.adManagerBanner.getChildAt(0)).getText().toString());
        assertFalse(Showad_Manage.admobBannerLoaded);
    }

    @Test
    public void nativeSlotFillsTheListItsBinderReads() throws Exception {
        // wortise_adx: NativeAdBinder.showWortiseAdxNativeAd reads wortiseInnerNativeAds2, then adxNativeAds2
        configure("firstNetwork", "wortise_adx", "wortiseNativeId");
        manager.loadAllAds();
        assertTrue(AppRun.drive(() -> Showad_Manage.adxNativeLoaded2));
        assertEquals("AdMob native admob-native-1", Showad_Manage.adxNativeAds2.get(0).getHeadline());
        // The blank id stopped this network's request, so its own flag stays false.
        assertFalse(Showad_Manage.wortiseNativeLoaded2);
    }

    @Test
    public void aSetFlagStopsTheReload() throws Exception {
        // Passing null skips the blanking step, so every id stays as the sample file has it.
        configure("fourthNetwork", "wortise_adx", null);
        manager.loadAllAds();
        assertTrue(AppRun.drive(() -> Showad_Manage.wortiseNativeLoaded3));
        // Clearing the log leaves only what the second loadAllAds asks for.
        ShadowLog.clear();
        manager.loadAllAds();
        shadowOf(Looper.getMainLooper()).idle();
        // wortiseNativeLoaded3 is already set, so the second call makes no request and the list
        // keeps its single ad.
        assertTrue(ShadowLog.getLogsForTag("AdStandIn").isEmpty());
        assertEquals(1, Showad_Manage.wortiseInnerNativeAds3.size());
    }

    @Test
    public void mediumRectangleWithNoFillAnywhereRetriesOnceAndStops() throws Exception {
        JsonObject config = AppRun.sampleConfig();
        // Blanking all four medium-rectangle ids makes every network fail.
        for (String id : new String[] {"admobMediumId", "adManagerMediumId", "fbMediumId", "wortiseMediumId"}) {
            config.addProperty(id, "");
        }
        Showad_Manage.adConfigs.add(new Gson().fromJson(config, AdUnitConfig.class));
        manager.loadMediumRectangle();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs tasks one at a time, capped at 1000, so an endless retry chain leaves the looper
        // busy and fails the idle assertion instead of hanging the test.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        // Exactly two failures of the blank banner request are expected: the first attempt and one
        // retry.
        assertEquals(2, ShadowLog.getLogsForTag("AdStandIn").stream()
                .filter(l -> l.msg.equals("AdMob banner '' failed")).count());
    }

    @Test
    public void noConfigNoRequest() {
        // adConfigs is empty here, so none of these four loads reaches a network and no AdStandIn
        // line is logged.
        manager.loadAllAds();
        manager.loadFirstNativeAds();
        manager.loadMediumRectangle();
        manager.loadPrimaryAppOpen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AdStandIn").isEmpty());
    }
}
