/*
 * Preloads native ads from AdMob, Google Ad Manager, Meta Audience Network and Wortise into
 * process-wide static lists, each paired with a boolean flag, and shows app open ads. Each loader
 * is a waterfall: a network's failure callback builds and fires the next request, so the method
 * returns at once and the lists fill later on SDK callbacks. Every loader reads unit ids from the
 * first AdUnitConfig in adConfigs and passes appContext to the SDKs, so both must be set first. In
 * the loaders a flag, once true, is never cleared, so a step that has succeeded is skipped on
 * every later call. showAppOpenAd2 picks a ready app open ad by the config's adType, tries the
 * other networks next, and reports dismissal through one static callback slot.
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdUnitConfig;

public class Showad_Manage {


    /**
     * Passed to every ad request here, and cast to Activity whenever an app open ad is shown, so
     * it must hold an Activity by the time showAppOpenAd2 runs or the cast throws
     * ClassCastException.
     */
    public static Context appContext;

    // Admob
    public static boolean admobNativeLoaded;
    /**
     * Set when the AdMob native unit fills adxNativeAds, either in loadAdmobNativeAd or in the
     * second step of loadWortiseNativeBanner; both methods check it, so whichever succeeds first
     * makes the other skip that step.
     */
    public static boolean admobNativeLoaded2;
    /**
     * Set when a Wortise native fills adxGoogleNativeAds and admobSmallNativeAds; it guards the
     * first step of loadWortiseNativeBanner and the last step of loadAdmobNativeAd alike.
     */
    public static boolean admobNativeLoaded3;
    /**
     * Guards the fallback-unit step of loadAdmobNativeCache and is set when that step fills
     * admobFallbackNativeAds2.
     */
    public static boolean admobNativeLoaded4;
    public static boolean admobBannerLoaded;
    /**
     * Set when the fallback unit fills admobFallbackNativeAds in loadAdmobNativeAds; that method
     * skips its fallback step once it is true.
     */
    public static boolean admobBannerLoaded2;
    /**
     * showAppOpenAd2 reads this as the sign that adxAppOpenAd can be shown, and clears it after
     * showing that ad.
     */
    public static boolean admobAppOpenLoading;
    /**
     * True means admobAppOpenAd can be shown; showAppOpenAd2 clears it right after calling show so
     * the same ad is not shown twice.
     */
    public static boolean admobAppOpenReady;
    /**
     * Shared guard for the fallback-unit step of loadAdmobNativeAd and loadWortiseNativeBanner;
     * set when that step appends to admobNativeAds2.
     */
    public static boolean admobBackupNativeLoaded;

    // Facebook
    public static boolean fbNativeBannerLoaded;
    /**
     * Set in loadAdmobNativeCache when the Meta native ad loads into fbNativeAds; it stops later
     * calls from requesting Meta again.
     */
    public static boolean fbNativeLoaded;

    //Wortise
    public static boolean wortiseNativeLoaded;
    /**
     * Guards the last (Wortise) step of loadAdmobNativeCache; set when that step fills
     * fbFallbackNativeAds.
     */
    public static boolean wortiseNativeLoaded2;

    // ADX
    public static boolean adxBannerLoaded;
    /**
     * Guards the first step of loadAdmobNativeCache and is set when the AdMob native unit id fills
     * adxNativeAds2.
     */
    public static boolean adxNativeLoaded;
    public boolean wortiseInterstitialLoaded;
    /**
     * Read by showAppOpenAd2; it is cleared only after wortiseAppOpenAd.showAd runs, so it stays
     * true when isAvailable() returns false.
     */
    public static boolean wortiseAppOpenReady;


    /**
     * showAppOpenAd2 compares getAdType() against admobKey, adxKey, wortiseKey, localKey and the
     * literal "off", ignoring case; these fields are not final, so reassigning one changes which
     * adType value matches.
     */
    public static String admobKey = "admob";
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String localKey = "local";
    public static String admobFbKey = "admob_fb";
    public static String wortiseAdmobKey = "wortise_admob";
    public static String wortiseAdxKey = "wortise_adx";

    public static AdView adView;
    public static boolean adManagerBannerLoaded;


    /**
     * An instance field, unlike the other app open holders; showAppOpenAd2 shows it only when
     * wortiseAppOpenReady is set and isAvailable() returns true.
     */
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    /**
     * Set to null, together with adxAppOpenAd, when a shown Google app open ad is dismissed,
     * before the reload for the configured network starts.
     */
    public static AppOpenAd admobAppOpenAd;
    public static AppOpenAd adxAppOpenAd;


    /**
     * A single static slot: each showAppOpenAd2 call overwrites it, and it is called at most once
     * and then nulled, on dismissal of a Google app open ad or at once when adType is "off".
     */
    public static AdCallback pendingCallback;

    /**
     * The caller's hook for learning that the app open flow has finished and its own flow can go
     * on.
     */
    public interface AdCallback {
        void onDismissed();
    }


    // Native ad lists


    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();

    /**
     * Appended to, not replaced, by the AdMob native step of loadAdmobNativeAd and of
     * loadWortiseNativeBanner, so it can hold more than one ad.
     */
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    /**
     * Cleared before each add in loadAdmobNativeCache, so it holds at most the latest ad from that
     * method's first step.
     */
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();

    /**
     * Holds at most one ad: loadAdmobNativeAds clears it before adding the fallback unit's result.
     */
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    /**
     * Holds at most one ad: loadAdmobNativeAds clears it before adding what the primary AdMob
     * native unit returns.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    /**
     * Holds at most one ad from the fallback-unit step of loadAdmobNativeCache, which clears it
     * before each add.
     */
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();


    /**
     * Filled by three loaders: loadAdmobNativeAds clears it before adding, while
     * loadWortiseNativeBanner and loadAdmobNativeAd only append.
     */
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    /**
     * Holds at most one Meta native ad from loadAdmobNativeCache, which clears it before adding
     * the loaded instance.
     */
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    /**
     * Receives the Wortise wrapper whose Google NativeAd goes into admobInterstitialAds in
     * loadAdmobNativeAds; this list is appended to, while the other is cleared first.
     */
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();

    /**
     * Receives the Wortise wrapper paired with the NativeAd added to admobSmallNativeAds; both
     * lists are appended to at the same moment.
     */
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    /**
     * Receives the Wortise wrapper from the last step of loadAdmobNativeCache; it is only appended
     * to, while its paired fbFallbackNativeAds is cleared first, so the two sizes can differ.
     */
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();


    /**
     * Holds the Google NativeAd delivered by a Wortise native in loadAdmobNativeAds; cleared
     * before each add, so at most one.
     */
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    /**
     * Appended with the NativeAd from a Wortise native in loadWortiseNativeBanner or
     * loadAdmobNativeAd, in step with adxGoogleNativeAds.
     */
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();

    /**
     * Holds at most one Google NativeAd from the Wortise step of loadAdmobNativeCache; cleared
     * before each add.
     */
    public static ArrayList<NativeAd> fbFallbackNativeAds = new ArrayList<>();


    /**
     * Only element 0 is ever read. When the list is null or empty, every loader here returns
     * without a request, and showAppOpenAd2 stores the callback but neither shows anything nor
     * calls it.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();





// Load All Native Ads in fallback




    // AdMob native -> AdMob fallback native -> FB native -> Wortise native
    @SuppressLint("MissingPermission")
    public void loadAdmobNativeCache() {

        // With no config there are no unit ids, so the whole waterfall is skipped and nothing is
        // requested.
        if (adConfigs != null && !adConfigs.isEmpty()){
            // The first step runs again on each call until it has succeeded once. For example, if
            // the fallback unit won earlier, a new call retries the AdMob unit, and if that fails
            // the chain stops at the admobNativeLoaded4 check, so Meta is never tried again.
            if (adxNativeLoaded) {
                return;
            }
            // Step one uses the AdMob native unit id; success is seen in the forNativeAd listener,
            // and failure in the AdListener below, which starts step two.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeUnitId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clearing before the add keeps adxNativeAds2 at one element, the newest ad.
                    if (adxNativeAds2.size()>0){
                        adxNativeAds2.clear();
                    }
                    adxNativeAds2.add(nativeAd);
                    adxNativeLoaded = true;
                }
            });

            // The AdListener only reports failures; each onAdFailedToLoad in this chain builds the
            // next network's request, so the waterfall order is set by this nesting.
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Skips the fallback unit once it has delivered, and the chain ends here
                    // because the Meta step is started only from inside this listener's failure
                    // path.
                    if (admobNativeLoaded4) {
                        return;
                    }

                    // Step two uses the fallback unit id from the same config, with its own
                    // listeners and a plain AdRequest.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobFallbackUnitId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds2.size() > 0) {
                                admobFallbackNativeAds2.clear();
                            }
                            admobFallbackNativeAds2.add(nativeAd);
                            admobNativeLoaded4 = true;
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // A Meta native that already loaded ends the chain here, so the
                            // Wortise step below is also never reached.
                            if (fbNativeLoaded) {
                                return;
                            }
                            // The Meta ad is created before its listener so that onAdLoaded can
                            // add this same instance to fbNativeAds.
                            com.facebook.ads.NativeAd fbNativeAd2 = new com.facebook.ads.NativeAd(appContext, Showad_Manage.adConfigs.get(0).getFbNativeUnitId());
                            com.facebook.ads.NativeAdListener fbAdListener = new com.facebook.ads.NativeAdListener() {
                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    // Fall back to a Wortise native ad
                                    if (wortiseNativeLoaded2) {
                                        // The Wortise step is the last tier; once it has
                                        // succeeded, a Meta error does nothing more.
                                        return;
                                    }
                                    // The Wortise GoogleNativeAd hands back both its own wrapper
                                    // and a Google NativeAd on success, and the two are stored in
                                    // separate lists.
                                    GoogleNativeAd nativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeUnitId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                            if (fbFallbackNativeAds.size() > 0){
                                                fbFallbackNativeAds.clear();
                                            }
                                            fbFallbackNativeAds.add(nativeAd);
                                            // Appended without a clear, unlike fbFallbackNativeAds
                                            // above.
                                            admobGoogleNativeAds.add(googleNativeAd);
                                            wortiseNativeLoaded2 = true;
                                        }

                                        @Override
                                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {
                                            // The native ad impression has been recorded
                                        }

                                        @Override
                                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                                            // The native ad has been clicked
                                        }

                                        // An empty failure handler: a Wortise failure ends the
                                        // waterfall with nothing cached.
                                        @Override
                                        public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {

                                        }

                                    });
                                    // The request only starts here; the listener above runs later
                                    // on the SDK callback.
                                    nativeAd.load();
                                }
                                // Meta success ends the chain; onError above is the only path that
                                // goes on to Wortise.
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Native ad is loaded and ready to be displayed
                                    if (fbNativeAds.size() > 0) {
                                        fbNativeAds.clear();
                                    }
                                    fbNativeAds.add(fbNativeAd2);
                                    fbNativeLoaded = true;
                                }
                                @Override
                                public void onAdClicked(Ad ad) {
                                }
                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                                @Override
                                public void onMediaDownloaded(Ad ad) {

                                }
                            };
                            // MediaCacheFlag.ALL asks the Meta SDK to cache all of the ad's media
                            // as part of the load.
                            fbNativeAd2.loadAd(
                                    fbNativeAd2.buildLoadAdConfig()
                                            .withAdListener(fbAdListener)
                                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                            .build_2());
                        }

                        // Success is handled by the forNativeAd listener, so this override adds
                        // nothing beyond the superclass call.
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    });

                    // Builds and fires the fallback request inside the failure callback, so it
                    // starts only after step one has failed.
                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(new AdRequest.Builder().build());

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // Fires step one and returns at once; every later step and every list update happens
            // in asynchronous callbacks.
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }


    }



    // Wortise native -> AdMob native -> AdMob fallback native -> FB native banner
    public void loadWortiseNativeBanner() {

        // Same no-config rule as the other loaders: no request at all.
        if (adConfigs != null && !adConfigs.isEmpty()){
            // Shares this guard with the Wortise step of loadAdmobNativeAd, so a Wortise native
            // cached by either method skips this whole chain.
            if (admobNativeLoaded3) {
                return;
            }
            // Wortise is tried first here; its onNativeFailed handler below starts the AdMob
            // tiers.
            GoogleNativeAd nativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeUnitId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                    // Both lists are appended to, never cleared, so repeated successes across the
                    // two methods that share them add more entries.
                    adxGoogleNativeAds.add(googleNativeAd);
                    admobSmallNativeAds.add(nativeAd);
                    admobNativeLoaded3 = true;
                }

                @Override
                public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {
                    // The native ad impression has been recorded
                }

                @Override
                public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                    // The native ad has been clicked
                }

                // On Wortise failure the chain goes on to the AdMob native unit, unless that step
                // already succeeded, which ends the chain.
                @SuppressLint("MissingPermission")
                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    // Shared with loadAdmobNativeAd's first step; if either cached an AdMob
                    // native, nothing more is requested here.
                    if (admobNativeLoaded2) {
                        return;
                    }
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeUnitId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Same list as in loadAdmobNativeAd, appended to without a clear.
                            adxNativeAds.add(nativeAd);
                            admobNativeLoaded2 = true;
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint({"MissingPermission", "VisibleForTests"})
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Once the fallback unit has delivered, through this method or
                            // loadAdmobNativeAd, the chain ends here without trying Meta.
                            if (admobBackupNativeLoaded) {
                                return;
                            }

                            // The fallback unit is requested with an AdManagerAdRequest, where the
                            // first AdMob step uses a plain AdRequest.
                            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobFallbackUnitId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    admobNativeAds2.add(nativeAd);
                                    admobBackupNativeLoaded = true;
                                }
                            });

                            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    // Meta native banner is the last tier here; no further network
                                    // follows it in this method.
                                    if (fbNativeBannerLoaded) {
                                        return;
                                    }
                                    // Created before its listener so that onAdLoaded adds this
                                    // exact instance to fbNativeBannerAds.
                                    NativeBannerAd fbNativeBannerAd2 = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerUnitId());
                                    NativeAdListener nativeAdListener = new NativeAdListener() {
                                        @Override
                                        public void onMediaDownloaded(Ad ad) {

                                        }

                                        // An empty error handler ends the waterfall, unlike
                                        // loadAdmobNativeAds and loadAdmobNativeAd, which move on
                                        // to Wortise after a Meta error.
                                        @Override
                                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        }


                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                            // Appended without a clear, while loadAdmobNativeAds
                                            // clears this list first.
                                            fbNativeBannerAds.add(fbNativeBannerAd2);
                                            fbNativeBannerLoaded = true;
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    };
                                    // Loaded without a media cache flag, unlike the Meta native in
                                    // loadAdmobNativeCache.
                                    fbNativeBannerAd2.loadAd(
                                            fbNativeBannerAd2.buildLoadAdConfig()
                                                    .withAdListener(nativeAdListener)
                                                    .build_2());
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                            });

                            // Fires the fallback request; it runs only after the AdMob native unit
                            // has failed.
                            com.google.android.gms.ads.AdLoader adLoader = builder.build();
                            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                            adLoader.loadAd(adRequest);

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    });

                    // Fires the AdMob native request from inside the Wortise failure callback.
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

                }

            });
            // Starts the chain; all list updates happen later in callbacks.
            nativeAd.load();
        }

    }



        // AdMob native -> AdMob fallback native -> FB native banner -> Wortise native
        public void loadAdmobNativeAds()     {
            // Without a config nothing is requested.
            if (adConfigs != null && !adConfigs.isEmpty()){
                // Once the primary AdMob unit has filled admobNativeAds, later calls return at
                // once, and none of the fallback tiers below are tried.
                if (admobNativeLoaded) {
                    return;
                }
                // Step one is the AdMob native unit, then the fallback unit, then a Meta native
                // banner, then Wortise, each started from the previous step's failure.
                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeUnitId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Clearing first keeps admobNativeAds to the newest single ad.
                        if (admobNativeAds.size() > 0) {
                            admobNativeAds.clear();
                        }
                        admobNativeAds.add(nativeAd);
                        admobNativeLoaded = true;
                    }
                });

                // Only onAdFailedToLoad does work; it starts the fallback unit request.
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // A fallback ad cached earlier ends the chain here, so Meta and Wortise
                        // are not tried after a new primary failure.
                        if (admobBannerLoaded2) {
                            return;
                        }

                        // The fallback unit is requested with an AdManagerAdRequest, built further
                        // below.
                        AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobFallbackUnitId());
                        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Replaces any earlier fallback ad, so the list holds at most one.
                                if (admobFallbackNativeAds.size() > 0) {
                                    admobFallbackNativeAds.clear();
                                }
                                admobFallbackNativeAds.add(nativeAd);
                                admobBannerLoaded2 = true;
                            }
                        });

                        builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                            //                                 FB Banner Small Native Ad
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // Shares fbNativeBannerLoaded with the other two loaders, so a
                                // Meta banner cached by any of them ends this chain.
                                if (fbNativeBannerLoaded) {
                                    return;
                                }
                                // Created before its listener so onAdLoaded can store this same
                                // instance.
                                NativeBannerAd fbNativeBannerAd2 = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerUnitId());
                                NativeAdListener nativeAdListener = new NativeAdListener() {
                                    // A Meta error moves on to Wortise, the final tier of this
                                    // method.
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        // Ad error callback
                                        if (wortiseNativeLoaded) {
                                            return;
                                        }

                                        // On success, the Google NativeAd goes to
                                        // admobInterstitialAds and the wrapper to
                                        // wortiseNativeAds.
                                        GoogleNativeAd nativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeUnitId(), new GoogleNativeAd.Listener() {
                                            @Override
                                            public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                                // Clearing keeps admobInterstitialAds at one ad,
                                                // while wortiseNativeAds below keeps growing.
                                                if (admobInterstitialAds.size() > 0) {
                                                    admobInterstitialAds.clear();
                                                }
                                                admobInterstitialAds.add(nativeAd);
                                                wortiseNativeAds.add(googleNativeAd);
                                                wortiseNativeLoaded = true;
                                            }

                                            @Override
                                            public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            @Override
                                            public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            // An empty handler: a Wortise failure ends the chain
                                            // with nothing new cached.
                                            @Override
                                            public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError wortiseAdError) {
                                            }

                                        });
                                        nativeAd.load();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // This loader replaces the Meta banner list, unlike the
                                        // other two loaders, which only append to it.
                                        if (fbNativeBannerAds.size() > 0) {
                                            fbNativeBannerAds.clear();
                                        }
                                        fbNativeBannerAds.add(fbNativeBannerAd2);
                                        fbNativeBannerLoaded = true;
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onMediaDownloaded(Ad ad) {

                                    }
                                };
                                // Starts the Meta request; the outcome arrives in onAdLoaded or
                                // onError above.
                                fbNativeBannerAd2.loadAd(
                                        fbNativeBannerAd2.buildLoadAdConfig()
                                                .withAdListener(nativeAdListener)
                                                .build_2());
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                        });

                        // Built and fired only after the primary AdMob unit has failed.
                        AdLoader adLoader = builder.build();
                        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                        adLoader.loadAd(adRequest);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });

                // Fires the primary request and returns; every later step happens in callbacks.
                AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }


        }


    /**
     * Stores the callback, then picks an app open ad to show by adType from the first config,
     * trying the other networks in a fixed order and falling back to a dialog. For example, with
     * adType "AdMob", admobAppOpenReady false and admobAppOpenLoading true, it shows adxAppOpenAd
     * and clears admobAppOpenLoading; when that ad is dismissed both Google ads are nulled,
     * loadPrimaryAppOpen runs because adType matched admobKey, and the callback fires once. An
     * adType matching none of the branches shows nothing and leaves the callback stored.
     */
    public void showAppOpenAd2(AdCallback callback) {
        
        // Stored before the config check, so even with no config the callback replaces any earlier
        // one.
        pendingCallback = callback;

        if (adConfigs != null && !adConfigs.isEmpty()) {

            // Read once here; the callbacks below capture this value, so reloads follow the adType
            // in effect when the ad was shown.
            String adType = adConfigs.get(0).getAdType();


            // One callback object is attached to whichever Google app open ad gets shown; the
            // Wortise ad is shown without it.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Clear both cached app open ads, then reload for the configured network
                            admobAppOpenAd = null;
                            // Both holders are nulled whichever one was shown, so neither can be
                            // shown again before a reload.
                            adxAppOpenAd = null;
                            // The reload follows the configured network, not the network whose ad
                            // was just shown.
                            if (adType.equalsIgnoreCase(admobKey)) {
                                loadPrimaryAppOpen();
                            } else if (adType.equalsIgnoreCase(adxKey)) {
                                loadBackupAppOpen();
                            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                                loadAppOpenAd();
                            }

                            // Called once and then nulled, so a second dismissal event cannot
                            // resume the caller twice.
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        // A failed show only triggers a reload; pendingCallback stays stored until
                        // a later dismissal or the "off" path.
                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Reload logic
                            if (adType.equalsIgnoreCase(admobKey)) {
                                loadPrimaryAppOpen();
                            } else if (adType.equalsIgnoreCase(adxKey)) {
                                loadBackupAppOpen();
                            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                                loadAppOpenAd();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when the full screen content is shown
                        }
                    };


                // Show the first ready app open ad in the configured network's order
                if (adType.equalsIgnoreCase(admobKey)) {
                    // Order for admob: the AdMob ad, then adxAppOpenAd, then Wortise, then
                    // showAppOpenDialog2.
                    if (admobAppOpenReady) {
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        // Requires appContext to be an Activity at this moment.
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                    } else if (admobAppOpenLoading) {
                        // adxAppOpenAd is shown when admobAppOpenLoading is set, and that flag is
                        // cleared afterwards.
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        admobAppOpenLoading = false;
                    } else if(wortiseAppOpenReady){
                        // If the Wortise ad is not available the method returns here, leaving
                        // wortiseAppOpenReady set and skipping the dialog fallback.
                        if (!wortiseAppOpenAd.isAvailable()) return;
                        wortiseAppOpenAd.showAd((Activity) appContext);
                        wortiseAppOpenReady = false;
                    }else {
                        // Reached only when no app open ad is flagged ready.
                        showAppOpenDialog2(null);
                    }
                } else if (adType.equalsIgnoreCase(adxKey)) {
                    // Order for adx: adxAppOpenAd first, then the AdMob ad, then Wortise, then the
                    // dialog.
                    if (admobAppOpenLoading) {
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        admobAppOpenLoading = false;
                    } else if (admobAppOpenReady) {
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                    } else if(wortiseAppOpenReady){
                        if (!wortiseAppOpenAd.isAvailable()) return;
                        wortiseAppOpenAd.showAd((Activity) appContext);
                        wortiseAppOpenReady = false;
                    }else {
                        showAppOpenDialog2(null);
                    }
                } else if (adType.equalsIgnoreCase(wortiseKey)) {
                    // Order for wortise: Wortise first, then the AdMob ad, then adxAppOpenAd, then
                    // the dialog.
                    if (wortiseAppOpenReady) {
                        if (!wortiseAppOpenAd.isAvailable()) return;
                        wortiseAppOpenAd.showAd((Activity) appContext);
                        wortiseAppOpenReady = false;
                    } else if (admobAppOpenReady) {
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                    } else if(admobAppOpenLoading){
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        admobAppOpenLoading = false;
                    }
                    else {
                        showAppOpenDialog2(null);
                    }
                }else if (adType.equalsIgnoreCase(localKey)) {
                    // The local type goes straight to showAppOpenDialog, with no network ad tried.
                    showAppOpenDialog(null);
                } else if (adType.equalsIgnoreCase("off")) {
                    // Ads off: dismiss immediately
                    if (pendingCallback != null) {
                        // With ads off, the caller is resumed at once and the slot is cleared.
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

        }
    }



    // AdMob native -> AdMob fallback native -> FB native banner -> Wortise native
    public void loadAdmobNativeAd() {

        // Without a config nothing is requested.
        if (adConfigs != null && !adConfigs.isEmpty()){
            // Shares this guard and adxNativeAds with the AdMob step of loadWortiseNativeBanner;
            // the two methods walk the same tiers in a different order and fill the same caches.
            if (admobNativeLoaded2) {
                return;
            }

            // Order here: the AdMob native unit, the fallback unit, a Meta native banner, then
            // Wortise.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, Showad_Manage.adConfigs.get(0).getAdmobNativeUnitId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Appended without a clear, so adxNativeAds can grow across both methods that
                    // use it.
                    adxNativeAds.add(nativeAd);
                    admobNativeLoaded2 = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // A fallback ad cached by either method ends the chain here.
                    if (admobBackupNativeLoaded) {
                        return;
                    }

                    // The fallback step, fired with an AdManagerAdRequest built below.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, Showad_Manage.adConfigs.get(0).getAdmobFallbackUnitId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Appended without a clear, same as in loadWortiseNativeBanner.
                            admobNativeAds2.add(nativeAd);
                            admobBackupNativeLoaded = true;
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // A Meta banner cached by any loader ends the chain before Wortise.
                            if (fbNativeBannerLoaded) {
                                return;
                            }
                            // Created before its listener so onAdLoaded adds this same instance.
                            NativeBannerAd fbNativeBannerAd2 = new NativeBannerAd(appContext, Showad_Manage.adConfigs.get(0).getFbNativeBannerUnitId());
                            NativeAdListener nativeAdListener = new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {

                                }

                                // A Meta error moves on to Wortise unless a Wortise native is
                                // already cached.
                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    // Ad error callback
                                    if (admobNativeLoaded3) {
                                        return;
                                    }

                                    GoogleNativeAd nativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeUnitId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                            // The wrapper and its Google NativeAd are appended to
                                            // paired lists in the same order, so matching indexes
                                            // belong together.
                                            adxGoogleNativeAds.add(googleNativeAd);
                                            admobSmallNativeAds.add(nativeAd);
                                            admobNativeLoaded3 = true;

                                        }

                                        @Override
                                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                                        }

                                        @Override
                                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                                        }

                                        // An empty handler: a Wortise failure ends the chain.
                                        @Override
                                        public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError wortiseAdError) {

                                        }

                                    });
                                    nativeAd.load();
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Appended without a clear, unlike in loadAdmobNativeAds.
                                    fbNativeBannerAds.add(fbNativeBannerAd2);
                                    fbNativeBannerLoaded = true;
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            // Starts the Meta banner request; the outcome arrives in the listener
                            // above.
                            fbNativeBannerAd2.loadAd(
                                    fbNativeBannerAd2.buildLoadAdConfig()
                                            .withAdListener(nativeAdListener)
                                            .build_2());
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    });

                    // Built and fired only after the AdMob native unit has failed.
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    adLoader.loadAd(adRequest);
                }


                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // Fires the first request and returns; all later steps run in callbacks.
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }

    }



}
