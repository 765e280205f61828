/*
 * Mediates full-screen, app-open and native ads across Google Mobile Ads (AdMob and Ad Manager),
 * Facebook Audience Network and Wortise, all through static state shared by every caller. Loader
 * methods ask one network for an ad. If that request fails, they ask a fallback network. Either
 * way they record the outcome in a loaded flag plus a stored ad object or a single-item list. Show
 * methods read the network choice from the first AdUnitConfig in adConfigs, take the first ready
 * network in a fixed order, and use a persisted counter so an ad appears only on every Nth call.
 * The caller's AdCallback is parked in pendingCallback and fired once, either at once when nothing
 * is shown or from a dismissal listener.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdConfigProvider;
import unnamed.AdUnitConfig;
import unnamed.AdCounterPrefs;

/**
 * Almost all state is static, so every instance and every caller sees the same loaded flags, ads
 * and pending callback. The exceptions are the Wortise interstitial and app-open fields and
 * adCounter.
 */
public class Showad_Manage {
    public static Showad_Manage instance;
    public static boolean admobNativeLoaded3 = false;
    /**
     * Used for every ad request and cast to Activity for every AdMob and Ad Manager show call, so
     * it must hold an Activity instance whenever a show method runs, or the cast throws
     * ClassCastException.
     */
    public static Context appContext;
    public static InterstitialAd admobInterstitial;
    public static boolean admobInterstitialLoaded = false;
    public static boolean adManagerInterstitialLoaded = false;
    public static boolean fbInterstitialLoaded = false;
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Holds the callback of the most recent show request. Listeners attached at load time read it
     * only when an ad is dismissed, so the callback fired is whichever was stored last. It is
     * nulled after firing so it runs at most once.
     */
    public static AdCallback pendingCallback = null;
    /**
     * The show paths treat this flag as "adxAppOpenAd can be shown": every branch that tests it
     * shows adxAppOpenAd and then clears it.
     */
    public static boolean admobAppOpenLoading = false;
    public static boolean admobBannerLoaded2 = false;
    public static boolean fbBannerLoaded = false;
    public static AdView adView;
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static boolean admobNativeLoaded = false;
    public static boolean fbNativeLoaded = false;
    public static boolean adxNativeLoaded = false;
    /**
     * Each of these native lists is cleared before an add in its own load path, so it holds at
     * most one ad, always the newest.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    public static boolean wortiseBannerLoaded = false;
    /**
     * Instance field, unlike the other loaded flags, so its value is seen only through the
     * instance it was set on.
     */
    public boolean wortiseInterstitialLoaded = false;
    public static boolean wortiseNativeLoaded = false;
    public static boolean wortiseNativeLoaded2 = false;
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    public static AppOpenAd admobAppOpenAd;
    public static AppOpenAd adxAppOpenAd;

    /**
     * Only index 0 is ever read. showAd fills the list lazily when it is empty, and every other
     * method does nothing while it is empty.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    public static boolean admobAppOpenReady = false;
    public static boolean wortiseAppOpenReady = false;

    public FullScreenContentCallback fullScreenCallback;
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    /**
     * Working copy of the persisted count from AdCounterPrefs. The stored value, not this field,
     * decides when an ad is due.
     */
    public int adCounter;
    /**
     * Selector values compared with equalsIgnoreCase against the network strings from the config,
     * so "AdMob" and "admob" match alike. The fields are non-final, so reassigning one changes
     * which config value reaches which show method.
     */
    public static String admobKey = "admob";
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    public static String appOpenKey = "appopen";
    public static String localKey = "local";
    public static String admobAdxKey = "admob_adx";
    public static String admobFbKey = "admob_fb";
    public static String admobWortiseKey = "admob_wortise";
    public static String adxAdmobKey = "adx_admob";
    public static String adxFbKey = "adx_fb";
    public static String adxWortiseKey = "adx_wortise";
    public static String fbAdmobKey = "fb_admob";
    public static String fbAdxKey = "fb_adx";
    public static String fbWortiseKey = "fb_wortise";
    public static String wortiseAdmobKey = "wortise_admob";
    public static String wortiseAdxKey = "wortise_adx";
    public static String wortiseFbKey = "wortise_fb";
    /**
     * Filled by the Wortise fallback in loadAdmobNative2 and never cleared here, so it gains one
     * entry per successful fallback load.
     */
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> fbFallbackNativeAds = new ArrayList<>();

    /**
     * Run when control goes back to the caller: either at once, when the counter says no ad is due
     * or the network is "off", or after a shown ad is dismissed.
     */
    public interface AdCallback {
        void onDismissed();
    }

    /**
     * Shows an app-open style ad chosen by getAppOpenNetwork(). Whichever network is named is
     * tried first, then the other ready ones in a fixed order, and a dialog is shown when none is
     * ready. Every path except "off" passes through the shared frequency counter first.
     */
    public void showAppOpenAd3(AdCallback callback) {
        pendingCallback = callback;
        // With no config loaded the method returns without firing the callback, which stays in
        // pendingCallback.
        if (adConfigs != null && adConfigs.size()>0){
            String adType = adConfigs.get(0).getAppOpenNetwork();
            // A local that hides the field of the same name. adType is captured so the reload on
            // dismissal or failure targets the configured network, not the one actually shown.
            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Both app-open references are nulled on any dismissal, whichever one was
                    // shown, so neither can be shown twice.
                    admobAppOpenAd = null;
                    adxAppOpenAd = null;
                    // Reload appropriate ad type
                    if (adType.equalsIgnoreCase(admobKey)) {
                        loadPrimaryAppOpen();
                    } else if (adType.equalsIgnoreCase(adxKey)) {
                        loadBackupAppOpen();
                    } else if (adType.equalsIgnoreCase(wortiseKey)) {
                        loadAppOpenAd();
                    }
                    // Fired after the reload request, so the caller resumes with a new ad already
                    // being fetched.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Ad shown
                }

                // Only triggers a reload. pendingCallback is not touched here.
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // Reload appropriate ad type
                    if (adType.equalsIgnoreCase(admobKey)) {
                        loadPrimaryAppOpen();
                    } else if (adType.equalsIgnoreCase(adxKey)) {
                        loadBackupAppOpen();
                    } else if (adType.equalsIgnoreCase(wortiseKey)) {
                        loadAppOpenAd();
                    }
                }
            };
            // AdMob order: the AdMob ad, then the ad behind admobAppOpenLoading (adxAppOpenAd),
            // then Wortise, then the dialog.
            if (adType.equalsIgnoreCase(admobKey)) {
                if (admobAppOpenReady) {
                    // The test is exact equality with the frequency. With a frequency of 3 and a
                    // stored count of 1, the first call stores 2 and fires the callback, the
                    // second stores 3 and fires it, and the third matches, resets to 1 and shows
                    // the ad. So an ad appears on every third call.
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        // The count is reset before show() so the next N-1 calls skip ads even if
                        // this show fails.
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        // Show the preloaded ad
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        // Cleared after show so a later call cannot reuse an ad already consumed.
                        // The callback will come from fullScreenCallback on dismissal.
                        admobAppOpenReady = false;
                        return;
                    }
                    // Not due yet, so the count is advanced and the caller continues straight away
                    // with no ad.
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (admobAppOpenLoading) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        admobAppOpenLoading = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (wortiseAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        // The counter has already been reset to 1 before the availability check.
                        // The Google FullScreenContentCallback built above is not attached to the
                        // Wortise ad.
                        if (wortiseAppOpenAd.isAvailable()) {
                            wortiseAppOpenAd.showAd((Activity) appContext);
                            wortiseAppOpenReady = false;
                        }
                        // Returns whether or not the Wortise ad was available, and without firing
                        // pendingCallback here.
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else {
                    // No ads loaded
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    // No network is ready, so a due turn shows showAppOpenDialog2 instead. The
                    // dialog gets null, not the caller's callback, and pendingCallback is left
                    // set.
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        showAppOpenDialog2(null);
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else if (adType.equalsIgnoreCase(adxKey)) {
                if (admobAppOpenLoading) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        admobAppOpenLoading = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (admobAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        // Show the preloaded ad
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (wortiseAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        if (wortiseAppOpenAd.isAvailable()) {
                            wortiseAppOpenAd.showAd((Activity) appContext);
                            wortiseAppOpenReady = false;
                        }
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else {
                    // No ads loaded
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        showAppOpenDialog2(null);
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                if (wortiseAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        if (wortiseAppOpenAd.isAvailable()) {
                            wortiseAppOpenAd.showAd((Activity) appContext);
                            wortiseAppOpenReady = false;
                        }
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (admobAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        // Show the preloaded ad
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (admobAppOpenLoading) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        admobAppOpenLoading = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else {
                    // No ads loaded
                    adCounter = AdCounterPrefs.getInstance(appContext).getCount();
                    if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                        AdCounterPrefs.getInstance(appContext).setCount(1);
                        showAppOpenDialog2(null);
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else if (adType.equalsIgnoreCase("off")) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Preloads an AdMob interstitial and, only if that request fails, an Ad Manager interstitial
     * using the adx unit id. Success is recorded in the static ad and flag that showInterstitial2
     * reads.
     */
    public void loadAdmobInterstitial() {
        if (adConfigs != null && adConfigs.size()>0){
            // Skips the request while an AdMob ad is already held. This tests only the AdMob flag;
            // the Ad Manager flag is checked later, in the failure path.
            if (admobInterstitialLoaded){
                return;
            }
            String adId = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    admobInterstitialLoaded = true;
                    // The listener is attached at load time but reads pendingCallback at dismissal
                    // time, so it serves whichever show call comes later.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            new StringBuilder().append("Admob Inter failed to show").append(adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Fallback step: no second Ad Manager request is made while one is already
                    // loaded.
                    if (adManagerInterstitialLoaded){
                        return;
                    }
                    // Config index 0 is read again inside the callback, when the request fails,
                    // not when the load began.
                    String adId = adConfigs.get(0).getAdxInterstitialId();
                    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                    AdManagerInterstitialAd.load(appContext, adId, adManagerAdRequest, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
                            super.onAdLoaded(adManagerInterstitialAd);
                            adManagerInterstitial = adManagerInterstitialAd;
                            adManagerInterstitialLoaded = true;
                            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                                }
                            });
                        }

                        // A failed fallback is dropped silently. Both flags stay false, so the
                        // show side falls through to its later branches.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Preloads one AdMob native ad into adxNativeAds2. If that request fails, it requests a
     * Wortise GoogleNativeAd into fbFallbackNativeAds instead, each with its own loaded flag.
     */
    public void loadAdmobNative2() {
        if (adConfigs != null && adConfigs.size()>0){
            if (admobNativeLoaded3){
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            // Each delivered ad replaces the list contents and marks admobNativeLoaded3, so only
            // the latest ad is ever held.
            builder.forNativeAd(
                    nativeAd -> {
                        if (adxNativeAds2.size()>0){
                            adxNativeAds2.clear();
                        }
                        adxNativeAds2.add(nativeAd);
                        admobNativeLoaded3 = true;
                    });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // The Wortise fallback is skipped while an earlier fallback ad is still marked
                    // loaded.
                    if (wortiseNativeLoaded2){
                        return;
                    }
                    GoogleNativeAd admobWortiseNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                            // The wrapper is appended, never replaced, while the inner NativeAd
                            // replaces the single entry of fbFallbackNativeAds.
                            admobGoogleNativeAds.add(googleNativeAd);
                            if (fbFallbackNativeAds.size()>0){
                                fbFallbackNativeAds.clear();
                            }
                            fbFallbackNativeAds.add(nativeAd);
                            wortiseNativeLoaded2 = true;
                        }

                        @Override
                        public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {

                        }

                        @Override
                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                        }

                        @Override
                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                        }
                    });
                    // The listener is wired in the constructor, so the load() call starts the
                    // request that reports back through it.
                    admobWortiseNativeAd.load();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Entry point for interstitial placements. It makes sure a config exists, then hands the
     * callback to the show method selected by getInterstitialNetwork(), each of which applies its
     * own network order.
     */
    public void showAd(AdCallback callback) {
        pendingCallback = callback;
        // Lazy config load for calls made before any config was stored. Only a non-null result is
        // added, so a null keeps the list empty and the rest of the method is skipped.
        if (adConfigs.size() == 0) {
            AdUnitConfig adUnit = AdConfigProvider.loadConfig(appContext);
            // Assigned before the null check, so jiotune_Splace_Activity.adUnitConfig receives
            // null too when loading fails.
            jiotune_Splace_Activity.adUnitConfig = adUnit;
            if (adUnit != null) {
                adConfigs.add(adUnit);
            }
        }
        if (adConfigs != null && adConfigs.size()>0){
            // Each key maps to exactly one show method. "appopen" routes interstitial slots
            // through showAppOpenAd3, with the same counter, and "local" routes them to a dialog.
            String adType = adConfigs.get(0).getInterstitialNetwork();
            if (adType.equalsIgnoreCase(admobKey)) {
                showInterstitial2(callback);
            } else if (adType.equalsIgnoreCase(adxKey)) {
                showInterstitial3(callback);
            } else if (adType.equalsIgnoreCase(fbKey)) {
                showInterstitialChain(callback);
            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                tryShowAd(callback);
            } else if (adType.equalsIgnoreCase(admobAdxKey)) {
                showInterstitialPrimary(callback);
            } else if (adType.equalsIgnoreCase(admobFbKey)) {
                showInterstitialAd2(callback);
            } else if (adType.equalsIgnoreCase(admobWortiseKey)){
                showWortiseInterstitialAd(callback);
            } else if (adType.equalsIgnoreCase(adxAdmobKey)){
                showInterstitialDirect(callback);
            } else if (adType.equalsIgnoreCase(adxFbKey)){
                showInterstitialAd3(callback);
            } else if (adType.equalsIgnoreCase(adxWortiseKey)){
                showWortiseInterstitialAd2(callback);
            } else if (adType.equalsIgnoreCase(fbAdmobKey)){
                showAllInterstitialsSecondary(callback);
            } else if (adType.equalsIgnoreCase(fbAdxKey)){
                showFacebookOrAdManagerSecondary(callback);
            } else if (adType.equalsIgnoreCase(fbWortiseKey)){
                showFacebookOrWortiseSecondary(callback);
            } else if (adType.equalsIgnoreCase(wortiseAdmobKey)){
                tryShowInterstitial(callback);
            } else if (adType.equalsIgnoreCase(wortiseAdxKey)){
                showWortiseAdxInterstitial(callback);
            } else if (adType.equalsIgnoreCase(wortiseFbKey)){
                showInterstitial(callback);
            } else if (adType.equalsIgnoreCase(appOpenKey)) {
                showAppOpenAd3(callback);
            } else if (adType.equalsIgnoreCase(localKey)) {
                showInterstitialDialog(callback);
            }else if (adType.equalsIgnoreCase("off")) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Same AdMob preload as loadAdmobInterstitial, but its fallback is a Facebook interstitial
     * rather than Ad Manager. Both fill the same AdMob fields, and the shared loaded flag stops
     * them from loading twice.
     */
    public void loadInterstitial() {
        if (adConfigs != null && adConfigs.size()>0){
            if (admobInterstitialLoaded){
                return;
            }
            String adId = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    admobInterstitialLoaded = true;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            new StringBuilder().append("Admob Inter failed to show").append(adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // No new Facebook request is made while one is already loaded.
                    if (fbInterstitialLoaded){
                        return;
                    }
                    com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }
                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            // An error leaves fbInterstitialLoaded false, so showInterstitial2
                            // does not try the Facebook branch.
                            new StringBuilder().append("FB Inter Failed").append(adError);
                        }

                        // fbInterstitial is assigned only here, so it is non-null only after a
                        // successful Facebook load.
                        @Override
                        public void onAdLoaded(Ad ad) {
                            fbInterstitial = interstitialAd;
                            fbInterstitialLoaded = true;
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // The listener goes in through the load config, so it must be built before
                    // loadAd is called.
                    com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build();
                    interstitialAd.loadAd(loadAdConfig);
                }
            });
        }
    }

    /**
     * Preloads one AdMob native ad into admobNativeAds. If that fails, it falls back to a Wortise
     * native ad stored in admobInterstitialAds and wortiseNativeAds, setting adxNativeLoaded or
     * wortiseNativeLoaded to match.
     */
    public void loadNativeBanner() {
        if (adConfigs != null && adConfigs.size()>0){
            // This guard tests adxNativeLoaded, the flag this method sets on AdMob success. Once
            // one ad has arrived, later calls do nothing.
            if (adxNativeLoaded){
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(
                    nativeAd -> {
                        if (admobNativeAds.size()>0){
                            admobNativeAds.clear();
                        }
                        admobNativeAds.add(nativeAd);
                        adxNativeLoaded = true;
                    });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (wortiseNativeLoaded){
                        return;
                    }
                    GoogleNativeAd admobWortiseNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                            // Replaced so this list holds only the newest fallback ad, while
                            // wortiseNativeAds below gains an entry per load.
                            if (admobInterstitialAds.size()>0){
                                admobInterstitialAds.clear();
                            }
                            admobInterstitialAds.add(nativeAd);
                            wortiseNativeAds.add(googleNativeAd);
                            wortiseNativeLoaded = true;
                        }

                        @Override
                        public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {
                            // The failure leaves wortiseNativeLoaded false, so the next call can
                            // try the fallback again.
                            new StringBuilder().append("Wortise Small Native Banner Ad Failed ").append(adError);
                        }

                        @Override
                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                        }

                        @Override
                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                        }
                    });
                    admobWortiseNativeAd.load();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows a preloaded interstitial, taking networks in the order AdMob, Ad Manager, Facebook,
     * Wortise, then a dialog. Only the first branch whose loaded flag is true runs, so an undue
     * turn there never reaches later networks.
     */
    public void showInterstitial2(AdCallback callback) {
        pendingCallback = callback;
        if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            // A due turn also needs the ad object to be non-null. With the flag set but the ad
            // null, the else path advances the counter and fires the callback instead.
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // Once shown, the callback comes from the dismissal listener attached at load
                // time, and loadAdmobInterstitial2 is started at once to refill for the next due
                // turn.
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdmobInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
        else if (adManagerInterstitialLoaded){
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // Same steps as the AdMob branch, using the ad from the Ad Manager fallback in
                // loadAdmobInterstitial.
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdmobInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
        else if (fbInterstitialLoaded){
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // The Facebook ad shows without an Activity, and its dismissal listener from
                // loadInterstitial fires pendingCallback.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdmobInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // Reached only through the instance flag wortiseInterstitialLoaded, which this
                // class never sets to true itself in the code shown.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }else {
            // No network is ready, so a due turn shows showInterstitialDialog2 with the caller's
            // callback and still starts a new preload. Otherwise the count is advanced and the
            // caller continues at once.
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                showInterstitialDialog2(callback);
                loadAdmobInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }
}
