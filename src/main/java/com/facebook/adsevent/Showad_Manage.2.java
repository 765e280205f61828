/*
 * Loads and shows ads from several networks, using fallback chains and a persisted frequency
 * counter. Loader methods request a Facebook native or native banner ad and, on error, an AdMob
 * native ad. They store results in static lists and raise static flags, and later calls check
 * those flags to skip duplicate loads. App-open loaders walk a chain of primary unit, backup unit
 * and Wortise, entering each stage only when the previous one failed and the next is not already
 * ready. Show methods store the caller's AdCallback in pendingCallback and read a counter from
 * AdCounterPrefs: at the configured limit they show a loaded ad, otherwise they advance the
 * counter and fire the callback at once. All ids and limits come from the first AdUnitConfig in
 * adConfigs, and appContext must be set before any call.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.AdError;
import java.util.ArrayList;
import unnamed.AdUnitConfig;
import unnamed.AdCounterPrefs;

/**
 * Most state is static, so every instance shares the load flags, the cached ads and
 * pendingCallback. Only the Wortise interstitial, the Wortise app-open ad, fullScreenCallback and
 * the two in-memory counters belong to an instance.
 */
public class Showad_Manage {

    /* ================= CONFIG ================= */


    public static String wortiseAdmobKey = "wortise_admob";
    public static String fbWortiseKey = "fb_wortise";
    public static String admobFbKey = "admob_fb";

    public static String fbAdmobKey = "fb_admob";
    public static String adxAdmobKey = "adx_admob";
    public static String adxFbKey = "adx_fb";

    public static String wortiseAdxKey = "wortise_adx";
    public static String wortiseKey = "wortise";

    public static String mrecKey = "mrec";
    public static String appOpenKey = "appopen";


    /**
     * Serves as the context for every ad SDK call, and every show path casts it to Activity. It
     * must therefore hold an Activity whenever a show runs, or the cast throws ClassCastException.
     */
    public static Context appContext;
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    public static InterstitialAd admobInterstitial;
    public static AdManagerInterstitialAd adManagerInterstitial;

    /**
     * admobAppOpenAd holds the ad from primaryAppOpenId and adxAppOpenAd the one from
     * backupAppOpenId. admobAppOpenReady marks the first, admobAppOpenLoading marks the second and
     * wortiseAppOpenReady marks the Wortise ad. The app-open loaders test these before each stage
     * so a ready ad is not replaced.
     */
    public static AppOpenAd admobAppOpenAd;
    public static AppOpenAd adxAppOpenAd;
    public static boolean admobAppOpenLoading;
    public static boolean admobAppOpenReady;
    public static boolean wortiseAppOpenReady;


    /**
     * The show methods test these flags in a fixed priority order and set a flag back to false
     * right after showing its ad.
     */
    public static boolean admobInterstitialLoaded;
    public static boolean adManagerInterstitialLoaded;

    /**
     * Each flag that a loader checks makes that loader, or its AdMob fallback, return without a
     * new request once it is true.
     */
    public static boolean admobNativeLoaded2;
    public static boolean admobBannerLoaded;
    public static boolean adManagerBannerLoaded;
    public static boolean fbNativeLoaded;

    public static boolean fbInterstitialLoaded;
    public static boolean admobMrecReady;
    public static boolean adManagerNativeLoaded;
    public static boolean admobNativeLoaded4;
    public static boolean admobBannerLoaded2;
    public static boolean fbNativeBannerLoaded;

    /**
     * Caches filled by the loaders. adxNativeAds only grows, one entry per successful fallback
     * load. fbNativeBannerAds is appended to by loadFbSmallNativeBanner but cleared first by
     * loadNativeBannerAd. The two AdMob fallback lists and fbNativeAds are cleared before each
     * add, so they hold at most one ad.
     */
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    /**
     * Only element 0 is read in this class. Loaders and showAppOpenAd return early when the list
     * is null or empty. The interstitial show methods index it directly, so they require at least
     * one entry.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();


    /**
     * Assigned only when a Wortise app-open load succeeds in loadPrimaryAppOpen or
     * loadBackupAppOpen, together with wortiseAppOpenReady.
     */
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;


    /**
     * Static, so a show call on any instance replaces a callback still waiting from an earlier
     * call. Every path that fires it then sets it to null, so a stored callback runs at most once.
     */
    public static AdCallback pendingCallback;

    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;

    /**
     * Checked first by all three interstitial show methods and cleared right after its ad is
     * shown, so the same ad object is not shown twice.
     */
    public boolean wortiseInterstitialLoaded;

    /**
     * Attached to each AdMob app-open ad that showAppOpenAd shows. Those ads report dismissal
     * through it rather than through the Wortise listener.
     */
    public FullScreenContentCallback fullScreenCallback;


    /**
     * In-memory copies of the two persisted counters. Each show decision reloads them from
     * AdCounterPrefs before comparing, so the stored value is what counts across instances and
     * restarts.
     */
    public int adCounter;
    public int adCounterAlt;

    /**
     * Fired once when the caller may continue. That happens immediately when an ad is skipped, or
     * from a dismissal handler after an ad was shown.
     */
    public interface AdCallback {
        void onDismissed();
    }


    /**
     * Requests one Facebook native banner ad and, only if Facebook reports an error, one AdMob
     * native ad using admobNativeId instead. It returns at once when config is missing or
     * fbNativeBannerLoaded is true. That flag is shared with loadNativeBannerAd, so a success from
     * either loader blocks both.
     */
    public void loadFbSmallNativeBanner() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (fbNativeBannerLoaded) return;

        // The ad object is declared final so the listener can capture it and store the same
        // instance on success.
        @SuppressLint("MissingPermission") final NativeBannerAd nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).fbNativeBannerId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                new StringBuilder().append("FB Small Native ad failed to load: ").append(adError.getErrorMessage());


                // Once an earlier Facebook failure has produced a stored AdMob ad, further
                // failures do not queue more AdMob requests.
                if (admobNativeLoaded2) return;

                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).admobNativeId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Appended without clearing, so every successful fallback load adds one
                        // more entry to adxNativeAds.
                        adxNativeAds.add(nativeAd);
                        admobNativeLoaded2 = true;
                    }
                });

                // Both overrides only call super, so a failed fallback leaves admobNativeLoaded2
                // and fbNativeBannerLoaded false. The next call to this method then tries Facebook
                // again.
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @SuppressLint({"MissingPermission", "VisibleForTests"})
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                builder.build().loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Appended without clearing the list first, unlike the same step in
                // loadNativeBannerAd.
                fbNativeBannerAds.add(nativeBannerAd);
                fbNativeBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener travels inside the load config, so it must be attached here before loadAd
        // is called.
        NativeBannerAd.NativeLoadAdConfigBuilder nativeLoadAdConfigBuilder = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener);

        nativeBannerAd.loadAd(nativeLoadAdConfigBuilder.build());
    }


    /**
     * Interstitial gate using adCounter and adCounterLimit. Priority is the Wortise interstitial,
     * then the Ad Manager interstitial, then the dialog fallback. Whichever branch runs, the
     * counter either triggers a show and resets, or advances and the callback fires immediately.
     */
    public void showWortiseAdxInterstitial(AdCallback callback) {
        pendingCallback = callback;

        // Case 1: Wortise Interstitial is loaded
        if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getAdCounter();
            // The show needs equality with the limit and a non-null ad object; a true flag with a
            // null object takes the skip path and still advances the counter. Example with limit 3
            // and a stored 1: the first call stores 2 and fires the callback, the second stores 3
            // and fires it, and the third shows the ad and stores 1.
            if (adCounter == adConfigs.get(0).adCounterLimit() && (wortiseInterstitial != null)) {
                // The counter is reset before showing, so the next cycle again needs limit minus
                // one skipped calls before another show.
                AdCounterPrefs.getInstance(appContext).setAdCounter(1);
                wortiseInterstitial.showAd();
                // This branch does not fire pendingCallback; it stays stored for whatever handles
                // the ad's dismissal.
                wortiseInterstitialLoaded = false;

                // Prepare the next ad
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounter++;
            // The counter is persisted before the callback fires, so a call back into this method
            // from inside onDismissed reads the updated count.
            AdCounterPrefs.getInstance(appContext).setAdCounter(adCounter);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            // Clearing after firing makes any later dismissal handler find null and do nothing.
            pendingCallback = null;
            return;
        }

        // Case 2: AdManager Interstitial is loaded
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getAdCounter();
            // Same rule as the Wortise branch: equality with adCounterLimit plus a non-null
            // adManagerInterstitial, otherwise the call counts as a skip.
            if (adCounter == adConfigs.get(0).adCounterLimit() && (adManagerInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setAdCounter(1);
                adManagerInterstitial.show((Activity) appContext);
                // The flag is cleared after show so the next decision falls through to the later
                // cases until a new Ad Manager ad is marked loaded.
                adManagerInterstitialLoaded = false;
                // Prepare next
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setAdCounter(adCounter);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 3: Fallback
        adCounter = AdCounterPrefs.getInstance(appContext).getAdCounter();
        // Reached only when neither interstitial flag is true; no ad state is checked here, only
        // the counter.
        if (adCounter == adConfigs.get(0).adCounterLimit()) {
            AdCounterPrefs.getInstance(appContext).setAdCounter(1);
            // The callback goes to showInterstitialDialog2 and is not fired in this method, so the
            // dialog path decides when the caller continues.
            showInterstitialDialog2(callback);

            // Prepare the next ad
            loadWortiseInterstitialWithAdManagerFallback();
            return;
        }
        // Increment counter
        adCounter++;
        // Same skip behaviour as the loaded cases: with no ad available, a call below the limit
        // still advances the counter and returns control at once.
        AdCounterPrefs.getInstance(appContext).setAdCounter(adCounter);
        // Edge case: If pending callback is null → safe exit
        if (pendingCallback == null) {
            return;
        }
        pendingCallback.onDismissed();
        pendingCallback = null;
    }

    /**
     * Loads and shows an app-open ad on the spot instead of using a cached one. It tries Wortise
     * first, then the AdMob primary unit, then the backup unit with an Ad Manager request, and
     * finally showAppOpenDialog2. A new Wortise object is created on every call and is kept only
     * in this local, which the listener captures.
     */
    public void showAppOpenAd(AdCallback callback) {
        // The callback is stored before the config check, so it is already in place for the
        // dismissal and dialog paths below.
        pendingCallback = callback;

        if (adConfigs == null || adConfigs.size() <= 0) return;

        final com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).wortiseAppOpenId());
        wortiseAppOpenAd.loadAd();
        wortiseAppOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
            @Override
            public void onAppOpenLoaded(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                // The ad is shown only if the Wortise SDK still reports it available when the load
                // completes.
                if (appOpenAd.isAvailable()) {
                    appOpenAd.showAd((Activity) appContext);
                }
            }

            @Override
            public void onAppOpenFailed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd, @NonNull AdError adError) {
                // A Wortise failure starts the AdMob chain, and each stage's failure handler
                // starts the next. As a result, at most one ad from this chain is shown per call.
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);

                        ad.show((Activity) appContext);
                        ad.setFullScreenContentCallback(fullScreenCallback);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        new StringBuilder().append("Admob Failed Open Ad").append(loadAdError.getMessage());

                        AppOpenAd.AppOpenAdLoadCallback loadCallback1 = new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AppOpenAd ad) {
                                super.onAdLoaded(ad);

                                ad.show((Activity) appContext);
                                ad.setFullScreenContentCallback(fullScreenCallback);

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // The final stage runs only after Wortise, the primary unit and
                                // the backup unit have all failed, and it hands the stored
                                // callback to showAppOpenDialog2.
                                showAppOpenDialog2(pendingCallback);
                                new StringBuilder().append("Adx Failed Open Ad").append(loadAdError.getMessage());
                            }
                        };
                        AppOpenAd.load(appContext, adConfigs.get(0).backupAppOpenId(), buildAdManagerRequestFor(Showad_Manage.this), 1, loadCallback1);
                    }
                };

                AppOpenAd.load(appContext, adConfigs.get(0).primaryAppOpenId(), buildAdRequestFor(Showad_Manage.this), 1, loadCallback);
            }

            @Override
            public void onAppOpenClicked(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
            }

            @Override
            public void onAppOpenDismissed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                // Only the Wortise ad's dismissal fires pendingCallback here; AdMob ads loaded by
                // this method report through fullScreenCallback instead.
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

            @Override
            public void onAppOpenShown(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
            }
        });
    }


    /**
     * Requests one Facebook native ad and, only on a Facebook error, one AdMob native ad from
     * admobNativeFallbackId. Results go to fbNativeAds or admobFallbackNativeAds2, each cleared
     * first so it holds only the latest ad. fbNativeLoaded and admobNativeLoaded4 block repeat
     * requests.
     */
    public void loadFbNativeAd2() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (fbNativeLoaded) return;

        @SuppressLint("MissingPermission") final com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).fbNativeId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            @SuppressLint("MissingPermission")
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                new StringBuilder().append("Native ad Failed ").append(adError.getErrorMessage());

                // This uses the same fallback unit as loadNativeBannerAd but a separate flag and
                // list, so both loaders can each hold an AdMob fallback ad.
                if (admobNativeLoaded4) return;

                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).admobNativeFallbackId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The list is cleared before adding, which keeps index 0 the newest ad and
                        // the size at most one.
                        if (admobFallbackNativeAds2.size() > 0) {
                            admobFallbackNativeAds2.clear();
                        }
                        admobFallbackNativeAds2.add(nativeAd);
                        admobNativeLoaded4 = true;
                    }
                });

                // Both overrides only call super, so a failed fallback leaves both flags false and
                // the next call retries Facebook.
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                builder.build().loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (fbNativeAds.size() > 0) {
                    fbNativeAds.clear();
                }
                fbNativeAds.add(fbNativeAd);
                fbNativeLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // MediaCacheFlag.ALL asks the Facebook SDK to cache all of the ad's media as part of the
        // load, before onAdLoaded fires.
        NativeAdBase.NativeLoadAdConfigBuilder nativeLoadAdConfigBuilder = fbNativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL);

        fbNativeAd.loadAd(nativeLoadAdConfigBuilder.build());
    }


    /**
     * Same three-case gate as showWortiseAdxInterstitial, but it uses adCounterAlt and
     * adCounterAltLimit. That stored counter is shared with showAllInterstitials, so calls to
     * either method advance the same count.
     */
    public void showWortiseAdxInterstitialAlt(AdCallback callback) {
        pendingCallback = callback;

        // Case 1: Wortise Interstitial is loaded
        if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
            // Example with limit 2 and a stored 1: the first call stores 2 and fires the callback,
            // and the second shows the Wortise ad and stores 1.
            if (adCounterAlt == adConfigs.get(0).adCounterAltLimit() && (wortiseInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;

                // Prepare the next ad
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounterAlt++;
            // Persisted before the callback fires, matching the order in the primary-counter
            // method.
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 2: AdManager Interstitial is loaded
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
            // A true flag with a null adManagerInterstitial is treated as a skip and advances
            // adCounterAlt.
            if (adCounterAlt == adConfigs.get(0).adCounterAltLimit() && (adManagerInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // Prepare next
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 3: Fallback
        adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
        if (adCounterAlt == adConfigs.get(0).adCounterAltLimit()) {
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);
            // At the limit with no ad loaded, the callback is passed to showInterstitialDialog2
            // and is not fired here.
            showInterstitialDialog2(callback);

            // Prepare the next ad
            loadWortiseInterstitialWithAdManagerFallback();
            return;
        }
        // Increment counter
        adCounterAlt++;
        AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);
        // Edge case: If pending callback is null → safe exit
        if (pendingCallback == null) {
            return;
        }
        pendingCallback.onDismissed();
        pendingCallback = null;
    }

    /**
     * Fills the app-open cache in the order primary unit, backup unit, Wortise, entering each
     * stage only after the previous one fails. Each success stores its ad in its own field and
     * sets its own flag. Nothing is shown here; the ad stays cached for a show method.
     */
    public void loadPrimaryAppOpen() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        // Re-entry after a primary ad is cached does nothing, so the stored admobAppOpenAd is
        // kept.
        if (admobAppOpenReady) return; //if we have admob app open ad already loaded then return without trying to override it

        final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                admobAppOpenAd = ad;
                admobAppOpenReady = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // admobAppOpenLoading is the flag set when a backup-unit ad has been stored in
                // adxAppOpenAd. An already-held backup ad ends the chain at this point.
                if (admobAppOpenLoading) return;

                AppOpenAd.AppOpenAdLoadCallback loadCallback1 = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        adxAppOpenAd = ad;
                        admobAppOpenLoading = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A ready Wortise ad ends the chain, so a second Wortise object is not
                        // created while one is cached.
                        if (wortiseAppOpenReady) {
                            return; //Wortise app Open is already ready dont go below this part
                        }

                        // A new Wortise object is created for each attempt and copied into the
                        // instance field only after it loads.
                        final com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).wortiseAppOpenId());
                        wortiseAppOpenAd.loadAd();
                        wortiseAppOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                            @Override
                            public void onAppOpenLoaded(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                                Showad_Manage.this.wortiseAppOpenAd = wortiseAppOpenAd;
                                wortiseAppOpenReady = true;
                            }

                            @Override
                            public void onAppOpenFailed(@NonNull com.wortise.ads.appopen.AppOpenAd ad, @NonNull AdError error) {
                            }


                            @Override
                            public void onAppOpenClicked(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                            }

                            @Override
                            public void onAppOpenDismissed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                                // The callback fires first, then loadPrimaryAppOpen restarts the
                                // chain. Because wortiseAppOpenReady is still true, that reload
                                // can cache a new primary or backup ad but stops before creating
                                // another Wortise ad.
                                if (pendingCallback != null) {
                                    pendingCallback.onDismissed();
                                    pendingCallback = null;
                                }
                                loadPrimaryAppOpen();
                            }

                            @Override
                            public void onAppOpenShown(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                            }
                        });
                    }
                };
                AppOpenAd.load(appContext, adConfigs.get(0).backupAppOpenId(), buildAdManagerRequestFor(Showad_Manage.this), 1, loadCallback1);
            }
        };
        AppOpenAd.load(appContext, adConfigs.get(0).primaryAppOpenId(), buildAdRequest(), 1, loadCallback);
    }

    /**
     * Requests a Facebook native banner with the same unit and the same fbNativeBannerLoaded flag
     * as loadFbSmallNativeBanner, but clears fbNativeBannerAds before storing. On a Facebook error
     * it loads an AdMob native ad from admobNativeFallbackId into admobFallbackNativeAds, guarded
     * by admobBannerLoaded2.
     */
    public void loadNativeBannerAd() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (fbNativeBannerLoaded) return;
        @SuppressLint("MissingPermission") final NativeBannerAd nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).fbNativeBannerId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                new StringBuilder().append("FB Native Banner ad failed to load: ").append(adError.getErrorMessage());

                if (admobBannerLoaded2) return;

                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).admobNativeFallbackId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The list is cleared before adding so it holds only the latest fallback
                        // ad.
                        if (admobFallbackNativeAds.size() > 0) {
                            admobFallbackNativeAds.clear();
                        }
                        admobFallbackNativeAds.add(nativeAd);

                        admobBannerLoaded2 = true;
                    }
                });

                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                // Unlike the other two native fallbacks, this request is built with
                // AdManagerAdRequest rather than AdRequest.
                builder.build().loadAd(new AdManagerAdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (fbNativeBannerAds.size() > 0) {
                    fbNativeBannerAds.clear();
                }
                fbNativeBannerAds.add(nativeBannerAd);
                fbNativeBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        NativeBannerAd.NativeLoadAdConfigBuilder nativeLoadAdConfigBuilder = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener);

        nativeBannerAd.loadAd(nativeLoadAdConfigBuilder.build());
    }

    /**
     * The widest interstitial gate. Priority is Wortise, then AdMob, then Ad Manager, then
     * Facebook, then the dialog fallback. It shares the stored adCounterAlt and adCounterAltLimit
     * with showWortiseAdxInterstitialAlt. Every show path and the dialog path then call
     * loadWortiseInterstitial rather than the Ad Manager-fallback loader used by the other two
     * gates.
     */
    public void showAllInterstitials(AdCallback adCallback) {
        pendingCallback = adCallback;

        // Case 1: Wortise Interstitial is loaded
        if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
            // Example with limit 4 and a stored 1: three calls store 2, 3 and 4, each firing the
            // callback at once, and the fourth call shows the first loaded ad in priority order
            // and stores 1.
            if (adCounterAlt == adConfigs.get(0).adCounterAltLimit() && (wortiseInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;

                // Prepare the next ad
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 2: AdMob Interstitial is loaded
        else if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
            // Reached only when the Wortise flag is false. A true flag with a null
            // admobInterstitial counts as a skip.
            if (adCounterAlt == adConfigs.get(0).adCounterAltLimit() && (admobInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);

                admobInterstitial.show((Activity) appContext);
                // The flag is cleared after show so the next decision skips this source until a
                // new AdMob ad is marked loaded.
                admobInterstitialLoaded = false;
                // Prepare the next ad
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 3: AdManager Interstitial is loaded
        else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
            if (adCounterAlt == adConfigs.get(0).adCounterAltLimit() && (adManagerInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // Prepare next
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);
            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 4: Facebook Interstitial is loaded
        else if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
            // The Facebook interstitial is shown without an Activity argument, unlike the Google
            // ad types above.
            if (adCounterAlt == adConfigs.get(0).adCounterAltLimit() && (fbInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);

                fbInterstitial.show();
                fbInterstitialLoaded = false;
                // Prepare the next ad
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);
            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // No interstitial is loaded: fallback
        adCounterAlt = AdCounterPrefs.getInstance(appContext).getAdCounterAlt();
        // With no source loaded, only the counter decides whether the call reaches the dialog or
        // fires the callback immediately.
        if (adCounterAlt == adConfigs.get(0).adCounterAltLimit()) {
            AdCounterPrefs.getInstance(appContext).setAdCounterAlt(1);
            // The callback is handed to showInterstitialDialog2 and is not fired here, so the
            // dialog path decides when the caller continues.
            showInterstitialDialog2(adCallback);
            // Prepare the next ad
            loadWortiseInterstitial();

            // Stop further flow here
            return;
        }
        // Increment counter
        adCounterAlt++;
        AdCounterPrefs.getInstance(appContext).setAdCounterAlt(adCounterAlt);
        // Edge case: If pending callback is null → safe exit
        if (pendingCallback == null) {
            return;
        }
        pendingCallback.onDismissed();
        pendingCallback = null;
    }

    /**
     * The mirror of loadPrimaryAppOpen: backup unit first, then primary unit, then Wortise. It
     * uses the same fields and flags, so whichever loader runs, each ad lands in the same place.
     */
    public void loadBackupAppOpen() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        // A cached backup ad makes re-entry a no-op.
        if (admobAppOpenLoading) return; //if we have backup app open ad already loaded then return without trying to override it

        final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                adxAppOpenAd = ad;
                admobAppOpenLoading = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A cached primary ad ends the chain after a backup failure, since an app-open ad
                // is already available.
                if (admobAppOpenReady) return; //if primary app open ad is already loaded then return

                AppOpenAd.AppOpenAdLoadCallback loadCallback1 = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        admobAppOpenAd = ad;
                        admobAppOpenReady = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A ready Wortise ad ends the chain here, exactly as in
                        // loadPrimaryAppOpen.
                        if (wortiseAppOpenReady) return; //if wortise app open ad is already loaded then return

                        final com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).wortiseAppOpenId());
                        wortiseAppOpenAd.loadAd();
                        wortiseAppOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                            @Override
                            public void onAppOpenLoaded(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                                Showad_Manage.this.wortiseAppOpenAd = wortiseAppOpenAd;
                                wortiseAppOpenReady = true;
                            }

                            @Override
                            public void onAppOpenFailed(@NonNull com.wortise.ads.appopen.AppOpenAd ad, @NonNull AdError error) {
                            }


                            @Override
                            public void onAppOpenClicked(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                            }

                            @Override
                            public void onAppOpenDismissed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                                // The callback fires, then loadBackupAppOpen restarts the chain.
                                // While wortiseAppOpenReady is true, that reload cannot create
                                // another Wortise ad.
                                if (pendingCallback != null) {
                                    pendingCallback.onDismissed();
                                    pendingCallback = null;
                                }
                                loadBackupAppOpen();
                            }

                            @Override
                            public void onAppOpenShown(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                            }
                        });
                    }
                };
                AppOpenAd.load(appContext, adConfigs.get(0).primaryAppOpenId(), buildAdRequestFor(Showad_Manage.this), 1, loadCallback1);
            }
        };
        // The first stage asks the backup unit with an Ad Manager request. The primary unit is
        // tried only from this callback's failure handler.
        AppOpenAd.load(appContext, adConfigs.get(0).backupAppOpenId(), buildAdManagerRequest(), 1, loadCallback);
    }
}
