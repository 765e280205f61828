/*
 * Loads native ads from Wortise, AdMob and the Facebook Audience Network into static lists that
 * other code can display later. Each method tries one network and starts the next only from the
 * failure callback of the one before it. Every method takes its unit IDs from the first entry of
 * adConfigs and builds its requests with the static appContext, so both must be filled before any
 * method is called. Each slot has a boolean flag that is checked before the request and set only
 * in the success callback, and nothing here resets these flags. Several methods share flags and
 * lists, so a success in one chain skips the same step in another. All loads are asynchronous: a
 * method returns right after it starts its first request.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdUnitConfig;

/**
 * All state lives in static fields while the load methods are instance methods, so every instance
 * reads and writes the same lists and flags; a new instance does not get a fresh set of slots.
 */
public class Showad_Manage {

    /**
     * Passed to every SDK constructor, both when a method is called and later inside failure
     * callbacks, so it must be assigned before the first load method runs and stay valid while
     * requests are pending.
     */
    public static Context appContext;

    // Showad_Manage Admob Ads
    public static AdView adView;
    /**
     * Success flags for AdMob slots: admobNativeLoaded2 guards admobNativeAds, admobNativeLoaded3
     * guards adxNativeAds, admobNativeLoaded4 guards admobFallbackNativeAds2 and
     * admobBannerLoaded2 guards admobFallbackNativeAds; each is set only after its ad has been
     * stored.
     */
    public static boolean admobNativeLoaded2, admobNativeLoaded3, admobNativeLoaded4, admobBannerLoaded2;

    // Showad_Manage Facebook Native Banner
    public static boolean fbNativeBannerLoaded;

    // Showad_Manage Admob Native Ads Binding
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> admobNativeAds = new ArrayList<>();
    /**
     * Filled only by loadAdmobNativeBanner, which appends without clearing, unlike the other AdMob
     * lists here, which are cleared before each add and so hold at most one ad.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> adxNativeAds = new ArrayList<>();
    /**
     * Holds the primary AdMob native ad from loadAdmobNative and from the second step of
     * loadWortiseNativeChain; both clear it first, so it keeps only the latest ad.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> adxNativeAds2 = new ArrayList<>();
    /**
     * Holds the fallback-unit ad from the third step of loadWortiseSmallNativeChain, cleared
     * before each add and guarded by admobBannerLoaded2.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> admobFallbackNativeAds = new ArrayList<>();
    /**
     * Holds the fallback-unit ad from the third step of loadWortiseNativeChain, cleared before
     * each add and guarded by admobNativeLoaded4.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    /**
     * Written by four methods. loadWortiseSmallNativeBanner, loadAdmobNativeAlt and
     * loadWortiseSmallNativeChain clear it before adding, while loadWortiseSmallNative2 and
     * loadAdmobNativeBanner append. All four set fbNativeBannerLoaded, which stops any further
     * Facebook banner request.
     */
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();

    // Facebook Native Ads
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();

    // Wortise Ads
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    /**
     * Wortise wrapper objects from loadWortiseSmallNative2, appended on each success; the matching
     * native ad is appended to adxSmallNativeAds at the same index.
     */
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    /**
     * Wortise wrapper objects from loadWortiseNativeChain, appended and never cleared; the native
     * ad from the same callback replaces the single entry in fbFallbackNativeAds.
     */
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();

    public static String wortiseKey = "wortise", admobFbKey = "admob_fb", wortiseAdxKey = "wortise_adx", wortiseAdmobKey = "wortise_admob";
    /**
     * Receives the native ad from a Wortise success in loadWortiseSmallNativeBanner or
     * loadWortiseSmallNativeChain and is cleared first. The wrapper goes to wortiseNativeAds,
     * which is never cleared, so that list can grow while this one stays at one entry.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> admobSmallNativeAds = new ArrayList<>();
    /**
     * Appended by loadWortiseSmallNative2 without clearing, kept index-aligned with
     * adxGoogleNativeAds.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> adxSmallNativeAds = new ArrayList<>();
    /**
     * Holds the Google native ad from a Wortise success in loadWortiseNativeChain, cleared before
     * each add; the Facebook ad from that chain's last step goes to fbNativeAds instead.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> fbFallbackNativeAds = new ArrayList<>();
    /**
     * wortiseNativeLoaded is shared by loadWortiseSmallNativeBanner and
     * loadWortiseSmallNativeChain; adxNativeLoaded by loadAdmobNative and loadWortiseNativeChain;
     * fbNativeLoaded by the Facebook native steps of those two; adxBannerLoaded guards only
     * loadWortiseSmallNative2 and wortiseNativeLoaded2 only loadWortiseNativeChain.
     */
    public static boolean wortiseNativeLoaded, adxNativeLoaded, adxBannerLoaded, fbNativeLoaded, wortiseNativeLoaded2;
    /**
     * Only index 0 is ever read. Each load method does nothing when this is null or empty.
     * Fallback steps call get(0) again inside their failure callbacks, so changing the first entry
     * while a request is pending changes the IDs the later steps use.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    public boolean wortiseInterstitialLoaded;

    /**
     * Requests a Wortise native ad and, if that fails, a Facebook native banner. Because
     * wortiseNativeLoaded is shared with loadWortiseSmallNativeChain, a Wortise success from
     * either method makes both return at once on later calls.
     */
    public void loadWortiseSmallNativeBanner() {
        // Both checks come before get(0); with a null or empty list no request starts and no flag
        // changes.
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                // Checked when the call is made, not when a callback fires, so two calls made
                // before the first load completes both start a request.
                if (wortiseNativeLoaded)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        new StringBuilder().append("Wortise Small Native Banner Ad Failed ").append(adError);
                        // Re-checks the shared banner flag at failure time. If any of the four
                        // banner-capable methods has already stored a banner, a Wortise failure
                        // here ends the chain with nothing new stored.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                new StringBuilder().append("FB Native Banner ad failed to load: ").append(adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Clearing first leaves exactly one banner after this path writes,
                                // replacing whatever an earlier path stored, including extra
                                // entries appended by other methods.
                                if (fbNativeBannerAds.size() > 0)
                                    fbNativeBannerAds.clear();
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
                        // The listener is attached through the load config. Facebook is the last
                        // step, so an error there leaves both flags false, and the next call
                        // starts again from Wortise.
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // The wrapper is appended while the native ad list is reset to one entry,
                        // so the two lists stay aligned only while each has had a single success.
                        wortiseNativeAds.add(googleNativeAd);
                        if (admobSmallNativeAds.size() > 0)
                            admobSmallNativeAds.clear();
                        admobSmallNativeAds.add(nativeAd);
                        // Set after the ad is stored, so any code that sees the flag true finds
                        // admobSmallNativeAds already filled.
                        wortiseNativeLoaded = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });
                googleNativeAd.load();
            }
        }
    }

    /**
     * Requests an AdMob native ad and falls back to a full Facebook native ad on failure. Its flag
     * and list are shared with the second step of loadWortiseNativeChain, so an AdMob success in
     * either one skips the AdMob request in both.
     */
    public void loadAdmobNative() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (adxNativeLoaded)
                    return;
                // The ad arrives in the forNativeAd callback; the AdListener below is only used
                // for its failure branch.
                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Cleared first because loadWortiseNativeChain writes the same list, so it
                        // always ends with the newest single ad.
                        if (adxNativeAds2.size() > 0)
                            adxNativeAds2.clear();
                        adxNativeAds2.add(nativeAd);
                        adxNativeLoaded = true;
                    }
                });
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Success is handled in the forNativeAd callback above, so this override
                        // only calls through.
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Shared with the last step of loadWortiseNativeChain: once either one has
                        // stored a Facebook native ad, an AdMob failure here stops without a new
                        // request.
                        if (fbNativeLoaded)
                            return;
                        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                new StringBuilder().append("Native ad Failed ").append(adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                if (fbNativeAds.size() > 0)
                                    fbNativeAds.clear();
                                fbNativeAds.add(nativeAd);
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
                        // Unlike the banner fallbacks, this request sets MediaCacheFlag.ALL, which
                        // asks the Facebook SDK to cache all of the ad's media.
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
                        nativeAd.loadAd(loadAdConfig);
                    }
                });
                AdLoader adLoader = builder.build();
                // A plain AdRequest with no targeting; the method returns as soon as the load
                // starts, before either listener runs.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Follows the same Wortise-then-Facebook-banner order as loadWortiseSmallNativeBanner, but is
     * guarded by its own flag adxBannerLoaded and stores its results by appending to
     * adxSmallNativeAds and adxGoogleNativeAds.
     */
    public void loadWortiseSmallNative2() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (adxBannerLoaded)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        // The banner flag is shared, so a banner loaded by any other method means
                        // a Wortise failure here ends with no request.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                new StringBuilder().append("FB Small Native ad failed to load: ").append(adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Appends instead of clearing, so if another path has already
                                // stored a banner the list now holds two, and the older one stays
                                // at index 0.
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
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Both lists are only written here and always together, so the wrapper at
                        // index i belongs to the ad at index i.
                        adxGoogleNativeAds.add(googleNativeAd);
                        adxSmallNativeAds.add(nativeAd);
                        adxBannerLoaded = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });

                googleNativeAd.load();
            }
        }
    }

    /**
     * Requests an AdMob native ad with a Facebook native banner as fallback. Its flag and list are
     * shared with the second step of loadWortiseSmallNativeChain, so a success in either one skips
     * this AdMob request in the other.
     */
    public void loadAdmobNativeAlt() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (admobNativeLoaded2)
                    return;
                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Cleared first because loadWortiseSmallNativeChain writes the same list.
                        if (admobNativeAds.size() > 0)
                            admobNativeAds.clear();
                        admobNativeAds.add(nativeAd);
                        admobNativeLoaded2 = true;
                    }
                });
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @SuppressLint({"MissingPermission", "VisibleForTests"})
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // If a banner is already stored by any of the four banner-capable methods,
                        // an AdMob failure ends here.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                new StringBuilder().append("FB Native Banner ad failed to load: ").append(adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Clearing first replaces any banners that earlier paths appended,
                                // leaving just this one.
                                if (fbNativeBannerAds.size() > 0)
                                    fbNativeBannerAds.clear();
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
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }
                });
                AdLoader adLoader = builder.build();

                // A plain AdRequest; the only AdManagerAdRequest in this class is sent by the
                // fallback-unit step of loadWortiseSmallNativeChain.
                AdRequest adManagerAdRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adManagerAdRequest);
            }
        }
    }

    /**
     * Same AdMob-then-Facebook-banner order as loadAdmobNativeAlt, but with its own flag
     * admobNativeLoaded3, and it appends to adxNativeAds instead of clearing.
     */
    public void loadAdmobNativeBanner() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (admobNativeLoaded3)
                    return;
                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // No clearing; because the flag is set in this same callback, a second
                        // entry only appears when a second request was started before the first
                        // one succeeded.
                        adxNativeAds.add(nativeAd);
                        admobNativeLoaded3 = true;
                    }
                });
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @SuppressLint({"MissingPermission", "VisibleForTests"})
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // The shared banner flag is read when the AdMob failure arrives, not when
                        // the method was called.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                new StringBuilder().append("FB Small Native ad failed to load: ").append(adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Appends like loadWortiseSmallNative2, so after an earlier
                                // clearing path has stored one banner, this adds a second behind
                                // it.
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
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }
                });
                AdLoader adLoader = builder.build();

                AdRequest adManagerAdRequest = new AdRequest.Builder().build();
                // The request starts here; if it fails, the Facebook fallback reads adConfigs
                // again at that time.
                adLoader.loadAd(adManagerAdRequest);
            }
        }
    }

    // Wortise first, then AdMob, then the fallback AdMob unit, then Facebook
    public void loadWortiseNativeChain() {
        // Runs four steps, guarded in turn by wortiseNativeLoaded2, adxNativeLoaded,
        // admobNativeLoaded4 and fbNativeLoaded. Each step starts only from the previous step's
        // failure callback, so when a step's flag is already true it returns and the steps after
        // it are never reached.
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (wortiseNativeLoaded2)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        // For example, if loadAdmobNative has already set adxNativeLoaded, a
                        // Wortise failure here returns at once, and neither the fallback unit nor
                        // Facebook is tried.
                        if (adxNativeLoaded)
                            return;
                        // Writes the same list and flag as loadAdmobNative, so a success here also
                        // makes loadAdmobNative return early.
                        AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                if (adxNativeAds2.size() > 0)
                                    adxNativeAds2.clear();
                                adxNativeAds2.add(nativeAd);
                                adxNativeLoaded = true;
                            }
                        });
                        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // Trace: Wortise fails, AdMob fails and the fallback unit
                                // succeeds, so admobFallbackNativeAds2 holds one ad and
                                // admobNativeLoaded4 is true. On the next call
                                // wortiseNativeLoaded2 is still false, so Wortise and AdMob are
                                // tried again; if both fail again, this check returns and Facebook
                                // is never reached.
                                if (admobNativeLoaded4)
                                    return;
                                // This inner builder hides the outer one inside the callback and
                                // targets the fallback native unit from the same config entry.
                                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getFallbackNativeId());
                                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                        if (admobFallbackNativeAds2.size() > 0)
                                            admobFallbackNativeAds2.clear();
                                        admobFallbackNativeAds2.add(nativeAd);

                                        admobNativeLoaded4 = true;
                                    }
                                });
                                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }

                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        super.onAdFailedToLoad(adError);
                                        // Shared with loadAdmobNative's Facebook fallback; an ad
                                        // stored by either one stops this request.
                                        if (fbNativeLoaded)
                                            return;
                                        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeId());
                                        NativeAdListener nativeAdListener = new NativeAdListener() {
                                            @Override
                                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                                new StringBuilder().append("FB Native ad Failed ").append(adError.getErrorMessage());
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                if (fbNativeAds.size() > 0)
                                                    fbNativeAds.clear();
                                                fbNativeAds.add(nativeAd);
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
                                        // Requests caching of all media, matching the Facebook
                                        // request in loadAdmobNative.
                                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
                                        nativeAd.loadAd(loadAdConfig);
                                    }
                                });
                                AdLoader adLoader = builder.build();
                                AdRequest adManagerAdRequest = new AdRequest.Builder().build();
                                // Starts the fallback-unit request; its Facebook step is only
                                // built if this request fails.
                                adLoader.loadAd(adManagerAdRequest);
                            }
                        });
                        // Runs inside the Wortise failure callback after both AdMob listeners are
                        // attached; the nested fallback builder above is only created when this
                        // request fails.
                        AdLoader adLoader = builder.build();
                        AdRequest adManagerAdRequest = new AdRequest.Builder().build();
                        adLoader.loadAd(adManagerAdRequest);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // The wrapper is appended to admobGoogleNativeAds without clearing, while
                        // the native ad replaces the single entry in fbFallbackNativeAds.
                        admobGoogleNativeAds.add(googleNativeAd);
                        if (fbFallbackNativeAds.size() > 0)
                            fbFallbackNativeAds.clear();
                        fbFallbackNativeAds.add(nativeAd);
                        // Only this success sets the chain's entry flag; success at any later step
                        // leaves it false, so the next call tries Wortise again.
                        wortiseNativeLoaded2 = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });
                // Starts the Wortise request; every later step is started from callbacks, after
                // this method has returned.
                googleNativeAd.load();
            }
        }
    }

    // Wortise first, then AdMob, then the fallback unit via Ad Manager, then a Facebook native banner
    public void loadWortiseSmallNativeChain() {
        // Runs four steps, guarded by wortiseNativeLoaded, admobNativeLoaded2, admobBannerLoaded2
        // and fbNativeBannerLoaded. These flags are shared with loadWortiseSmallNativeBanner,
        // loadAdmobNativeAlt and every banner fallback respectively. As in loadWortiseNativeChain,
        // a step whose flag is already true returns without starting the steps after it.
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (wortiseNativeLoaded)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        // If loadAdmobNativeAlt has already filled admobNativeAds, a Wortise
                        // failure ends the chain here, before the fallback unit or Facebook.
                        if (admobNativeLoaded2)
                            return;
                        AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                // Same list and clearing rule as loadAdmobNativeAlt, so either
                                // method's success leaves one ad there.
                                if (admobNativeAds.size() > 0)
                                    admobNativeAds.clear();
                                admobNativeAds.add(nativeAd);
                                admobNativeLoaded2 = true;
                            }
                        });
                        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @SuppressLint({"MissingPermission", "VisibleForTests"})
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // Trace: Wortise fails, AdMob fails and the fallback unit
                                // succeeds, so admobFallbackNativeAds holds one ad and
                                // admobBannerLoaded2 is true. A later call retries Wortise and
                                // AdMob and stops here if both fail again.
                                if (admobBannerLoaded2)
                                    return;
                                // Targets the fallback native unit from the first config entry,
                                // read again at failure time.
                                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getFallbackNativeId());
                                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                        if (admobFallbackNativeAds.size() > 0)
                                            admobFallbackNativeAds.clear();
                                        admobFallbackNativeAds.add(nativeAd);

                                        admobBannerLoaded2 = true;
                                    }
                                });
                                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }

                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        super.onAdFailedToLoad(adError);
                                        // The last step shares the banner flag with every other
                                        // banner fallback, so a banner already stored anywhere
                                        // means this chain ends without one.
                                        if (fbNativeBannerLoaded)
                                            return;
                                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                                        NativeAdListener nativeAdListener = new NativeAdListener() {
                                            @Override
                                            public void onMediaDownloaded(Ad ad) {
                                            }

                                            @Override
                                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                                new StringBuilder().append("FB Small Native Banner ad failed ").append(adError.getErrorMessage());
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Clearing first leaves this banner as the single
                                                // entry, dropping any that other methods appended.
                                                if (fbNativeBannerAds.size() > 0)
                                                    fbNativeBannerAds.clear();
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
                                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                                        nativeBannerAd.loadAd(loadAdConfig);
                                    }
                                });
                                AdLoader adLoader = builder.build();
                                // The fallback unit is requested with an AdManagerAdRequest,
                                // unlike every other AdMob request in this class, which uses
                                // AdRequest.
                                AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                                adLoader.loadAd(adManagerAdRequest);
                            }
                        });
                        AdLoader adLoader = builder.build();
                        AdRequest adManagerAdRequest = new AdRequest.Builder().build();
                        // Starts the AdMob step from inside the Wortise failure callback; nothing
                        // after Wortise runs unless that request fails.
                        adLoader.loadAd(adManagerAdRequest);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // The same stores as in loadWortiseSmallNativeBanner: the wrapper is
                        // appended to wortiseNativeAds and the native ad replaces the single entry
                        // in admobSmallNativeAds.
                        wortiseNativeAds.add(googleNativeAd);
                        if (admobSmallNativeAds.size() > 0)
                            admobSmallNativeAds.clear();
                        admobSmallNativeAds.add(nativeAd);
                        // Setting this also makes loadWortiseSmallNativeBanner return early on
                        // later calls, and a success there does the same to this chain.
                        wortiseNativeLoaded = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });
                // Starts the first request; the method returns before any of the callbacks above
                // run.
                googleNativeAd.load();
            }
        }
    }


}
