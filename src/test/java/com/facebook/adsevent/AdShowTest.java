/*
 * Robolectric tests of how Showad_Manage and NativeAdBinder draw ads into a container. Each test
 * starts from a reset manager, builds a jiotune_SkipActivity as the context and installs one
 * AdUnitConfig, made from AppRun's sample JSON with a chosen nativeAdType. Loads answer later, so
 * a test asserts that AppRun.drive reports the ready flag true before it shows anything. Checks
 * then read the drawn layout by view id, and for house ads they check the Intent a click starts,
 * taken from the shadow Activity.
 */
package com.facebook.adsevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_SkipActivity;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdUnitConfig;
import unnamed.NativeAdBinder;

/** Jobs 9, 11 and 12: banner (MREC) show, native show, house layouts and their clicks. */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {

    private Activity activity;
    private Showad_Manage manager;
    /**
     * The container most shows fill; a test that needs a second container builds its own.
     */
    private FrameLayout box;

    @Before
    public void setUp() throws Exception {
        // The manager's flags and lists are static and outlive a test, so they are reset before
        // getInstance hands out the manager.
        AppRun.resetManager();
        AppRun.startProviders();
        activity = Robolectric.buildActivity(jiotune_SkipActivity.class).setup().get();
        manager = Showad_Manage.getInstance(activity);
        box = new FrameLayout(activity);
        configure("admob");
    }

    /**
     * Also stores the entry as adResponse, because house ads read their click link from there
     * rather than from adConfigs.
     */
    private void configure(String nativeAdType) throws Exception {
        JsonObject json = AppRun.sampleConfig();
        json.addProperty("nativeAdType", nativeAdType);
        // Gson matches JSON keys to field names, so the added nativeAdType property overrides the
        // sample's value.
        AdUnitConfig config = new Gson().fromJson(json, AdUnitConfig.class);
        Showad_Manage.adConfigs.clear();
        Showad_Manage.adConfigs.add(config);
        jiotune_Splace_Activity.adResponse = config;
    }

    private String headline(FrameLayout container) {
        return ((TextView) container.findViewById(R.id.native_headline)).getText().toString();
    }

    private static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showNativeAdDrawsThePreloadedAdAndRefillsIt() throws Exception {
        manager.loadAdmobBackupNativeAds();
        assertTrue(AppRun.drive(() -> Showad_Manage.adxNativeLoaded));

        manager.showNativeAd(box);
        assertEquals("AdMob native admob-native-1", headline(box));
        assertTrue(shown(box, R.id.native_body) && shown(box, R.id.native_icon) && shown(box, R.id.native_call_to_action));
        // Showing spends the preloaded ad, so the flag is false until the refill the show started
        // loads another.
        assertFalse(Showad_Manage.adxNativeLoaded);
        assertTrue(AppRun.drive(() -> Showad_Manage.adxNativeLoaded)); // the refill
    }

    @Test
    public void showSecondNativeDrawsWhatTheFourthSlotLoaded() throws Exception {
        JsonObject json = AppRun.sampleConfig();
        // Only the fourth slot keeps a network, so the headline drawn below can only come from its
        // loader.
        for (String slot : new String[] {"first", "second", "third", "fifth", "sixth", "seventh"}) {
            json.addProperty(slot + "Network", "none");
        }
        json.addProperty("fourthNetwork", "fb_admob");
        json.addProperty("interstitialAdType", "none"); // no start ad
        Showad_Manage.adConfigs.set(0, new Gson().fromJson(json, AdUnitConfig.class));
        manager.loadAllAds();
        assertTrue(AppRun.drive(() -> Showad_Manage.fbNativeBannerLoaded));

        manager.showSecondNative(box);
        assertEquals("Facebook native banner fb-native-banner-1", headline(box));
    }

    @Test
    public void secondSourceIsDrawnWhenTheFirstIsSpent() throws Exception {
        manager.loadAdmobBackupNativeAds(); // AdMob, first for the admob key
        manager.loadNativeAdChain(); // Ad Manager, second
        assertTrue(AppRun.drive(() -> Showad_Manage.adxNativeLoaded && Showad_Manage.admobNativeLoaded2));

        manager.showNativeAd(box);
        FrameLayout next = new FrameLayout(activity);
        // The AdMob ad is spent and the refill has not answered, so this show must fall to the Ad
        // Manager ad; the headline prefixes tell the two sources apart.
        manager.showNativeAd(next); // before the refill answers
        assertEquals("AdMob native admob-native-1", headline(box));
        assertEquals("Ad Manager native admob-native-1", headline(next));
    }

    @Test
    public void nothingReadyShowsQurekaHouseAdThatOpensTheAdLink() throws Exception {
        // Nothing is loaded, so the show draws the house layout, recognised by its background
        // view.
        manager.showNativeAd(box);
        View houseAd = box.findViewById(R.id.background);
        assertNotNull(houseAd);
        assertTrue(AppRun.drive(() -> Showad_Manage.adxNativeLoaded)); // the refill still runs

        houseAd.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // This is the adLink of the sample config, read through adResponse.
        assertEquals("https://example.com/house-ad", opened.getDataString());
    }

    @Test
    public void showCachedBannerMovesTheReadyMrecIntoTheContainerAndReloads() throws Exception {
        manager.loadMediumRectangle();
        assertTrue(AppRun.drive(() -> Showad_Manage.admobMrecReady));
        View first = Showad_Manage.admobMrecView;
        NativeAdBinder binder = new NativeAdBinder(activity);

        binder.showCachedBanner(box);
        // assertSame proves the ready view itself is moved into the container, not a copy.
        assertSame(first, box.getChildAt(0));
        assertFalse(Showad_Manage.admobMrecReady);
        // Showing clears the flag, and the reload started by the show sets it again.
        assertTrue(AppRun.drive(() -> Showad_Manage.admobMrecReady)); // the reload

        FrameLayout next = new FrameLayout(activity);
        binder.showCachedBanner(next);
        assertEquals(0, box.getChildCount()); // detached from the last container
        assertSame(Showad_Manage.admobMrecView, next.getChildAt(0));
    }

    @Test
    public void showCachedBannerWithNothingReadyShowsHouseAdAndLoads() throws Exception {
        // The "mrec" key sends showMediatedAd to the cached-banner path, which draws the house ad
        // while it starts a load.
        configure("mrec");
        manager.showMediatedAd(box);
        assertNotNull(box.findViewById(R.id.background));
        assertTrue(AppRun.drive(() -> Showad_Manage.admobMrecReady));
    }

    @Test
    public void localHouseAdShowsPromotedAppAndOpensItsStorePage() throws Exception {
        configure("local");
        manager.showMediatedAd(box);
        ImageView icon = box.findViewById(R.id.ad_app_icon);
        ImageView banner = box.findViewById(R.id.ad_banner);
        // These are the layout's own drawables, captured before driving, so the check below proves
        // the icon and banner URLs replaced them.
        Drawable xmlIcon = icon.getDrawable();
        Drawable xmlBanner = banner.getDrawable();
        assertEquals("Ringtone Studio Lite", ((TextView) box.findViewById(R.id.ad_headline)).getText().toString());
        assertTrue(AppRun.drive(() -> icon.getDrawable() != xmlIcon && banner.getDrawable() != xmlBanner));

        box.findViewById(R.id.background).performClick();
        // The store link is built from the first promoted app's packageName.
        assertEquals("market://details?id=com.example.ringtonestudiolite",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
