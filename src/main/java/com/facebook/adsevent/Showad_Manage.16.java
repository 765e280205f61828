/*
 * Loads banner and interstitial ads from several ad networks and later shows one of them. Each
 * loader asks one network first and, if that load fails, a second one. Results land in static
 * fields as an ad object plus a loaded flag, except the Wortise interstitial, which is kept per
 * instance. Show methods read those flags in a fixed order, show the first ready ad only on every
 * n-th call (counted in AdCounterPrefs), then clear the flag and start a reload. The caller's
 * AdCallback is parked in the shared pendingCallback and fired either at once when no ad is shown
 * or from a network's dismissal listener. Everything reads the first entry of adConfigs;
 * showAdForConfig fills that entry when it is empty and then dispatches on its interstitial type.
 */
package com.facebook.adsevent;
import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import com.wortise.ads.AdError;
import com.wortise.ads.AdSize;
import com.wortise.ads.banner.BannerAd;
import java.util.ArrayList;
import unnamed.AdConfigProvider;
import unnamed.AdUnitConfig;
import unnamed.AdCounterPrefs;

// Loads banner and interstitial ads from several networks with fallbacks, and picks which
// interstitial to show next.
public class Showad_Manage {

    /**
     * The caller's next step goes here. Show paths call onDismissed right away when they skip the
     * ad, or from a network's dismissal listener once the ad closes.
     */
    public interface AdCallback {
        void onDismissed();
    }

    // ---- Banner Ads ----
    public static AdView admobBannerView;
    /**
     * Set true only by a successful AdMob banner load. Every AdMob banner loader returns early
     * while it is true, so no second AdMob banner is requested on top of a ready one.
     */
    public static boolean admobBannerLoaded = false;

    /**
     * Filled only by the Facebook fallback after an AdMob or Ad Manager banner fails to load. Both
     * fallbacks write the same pair of fields, so whichever finishes last wins.
     */
    public static com.facebook.ads.AdView fbBanner;

    public static boolean fbBannerLoaded = false;
    /**
     * Set by loadAdManagerBannerWithAdmobFallback or loadAdManagerBannerWithFacebookFallback on
     * success. The flag makes both of those loaders return early.
     */
    public static AdManagerAdView adManagerBanner;
    public static boolean adManagerBannerLoaded = false;

    /**
     * Filled by the Wortise fallback in loadAdmobBannerWithWortiseFallback. Its flag also stops
     * that fallback from requesting a second Wortise banner.
     */
    public static BannerAd wortiseBanner;
    public static boolean wortiseBannerLoaded = false;

    // ---- Full Screen Ads ----
    public static InterstitialAd admobInterstitial;
    /**
     * True from a successful AdMob interstitial load until a show method consumes the ad. The show
     * methods clear it right after calling show, so the chain does not pick the same ad object
     * again.
     */
    public static boolean admobInterstitialLoaded = false;
    /**
     * Ad Manager interstitial and its flag, filled by the fallback in
     * loadWortiseInterstitialWithAdManagerFallback. The flag is read first by showAdxWortiseChain
     * and third by showInterstitialChain.
     */
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static boolean adManagerInterstitialLoaded = false;
    /**
     * Unlike the other ad fields, this one is per instance, as are wortiseInterstitialLoaded and
     * the counters. The loader and the show method must therefore run on the same Showad_Manage
     * object to see each other's Wortise ad.
     */
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    /**
     * Interstitial type names, matched case-insensitively against getInterstitialType in
     * showAdForConfig. Each name selects one show method.
     */
    public static String admobKey = "admob";
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    public static String localKey = "local";
    /**
     * Used as the Context for every load. AdMob and Ad Manager shows also cast it to Activity, so
     * it must hold an Activity whenever those shows run, or the cast throws ClassCastException.
     */
    public static Context appContext;
    /**
     * One shared slot. Each show call overwrites it, and whoever fires it sets it back to null. A
     * callback replaced before its ad closes is dropped, and a callback that has fired does not
     * run again.
     */
    public static AdCallback pendingCallback;
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    public static boolean fbInterstitialLoaded = false;
    // ---- Native Ads ----
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> fbFallbackNativeAds = new ArrayList<>();
    public static boolean admobNativeLoaded;
    /**
     * Only index 0 is read. Loaders return when the list is empty, but the show chains call get(0)
     * without a check and expect it to be filled.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    public static boolean interstitialReady;
    public static String appOpenKey = "appopen";
    /**
     * Combined names give the preferred network first and the fallback second. For example,
     * adx_wortise selects showAdxWortiseChain, which prefers Ad Manager and falls back to Wortise.
     */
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
     * Working copy of the persisted count from AdCounterPrefs getCount, compared against
     * getInterstitialInterval in showInterstitialChain. adCounterAlt is a separate count paired
     * with getInterstitialIntervalAlt, so the two chains keep independent cadences.
     */
    public int adCounter;
    public int adCounterAlt;
    public boolean wortiseInterstitialLoaded = false;

    /**
     * Requests a Wortise interstitial. If that fails and no AdMob interstitial is waiting, it
     * requests an AdMob one instead. Either ad resumes the caller through pendingCallback when
     * dismissed.
     */
    public void loadWortiseInterstitial2() {
        // Returns before get(0) when there is no config. The loaded check keeps a ready Wortise ad
        // from being replaced by a new request.
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (wortiseInterstitialLoaded) {
            return;
        }

        com.wortise.ads.interstitial.InterstitialAd interstitialAd = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
        interstitialAd.loadAd();
        interstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd interstitialAd1) {
                // Keeps the ad created above on this instance, since wortiseInterstitial is not
                // static, then calls the shared helper with true.
                wortiseInterstitial = interstitialAd;
                setWortiseInterstitialLoaded(Showad_Manage.this, true);
            }

            @Override
            public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                new StringBuilder().append("Wortise Inter Failed to Load: ").append(adError);
                // An AdMob interstitial that is already waiting covers the fallback, so no second
                // one is requested.
                if (admobInterstitialLoaded) {
                    return;
                }
                String adUnitId = adConfigs.get(0).getAdmobInterstitialId();

                AdRequest adRequest = new AdRequest.Builder().build();
                // Loads asynchronously. Only the success path sets admobInterstitial and its flag;
                // a failure leaves both networks empty until the next load call.
                InterstitialAd.load(appContext,
                        adUnitId,
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                admobInterstitial = ad;
                                admobInterstitialLoaded = true;
                                // The full-screen callback is attached at load time, so the
                                // dismissal resumes the caller through pendingCallback whichever
                                // show method later picks this ad.
                                ad.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Clearing the slot after the call stops a second
                                                // dismissal event, or a later skip path, from
                                                // running the same continuation again.
                                                if (pendingCallback != null) {
                                                    pendingCallback.onDismissed();
                                                    pendingCallback = null;
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(
                                                    com.google.android.gms.ads.AdError adError) {
                                                new StringBuilder().append("Admob Inter failed to show").append(adError.getMessage());
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            }
                        });

            }

            @Override
            public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                // Wortise dismissal resumes the caller the same way the AdMob path does.
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        });
    }

    /**
     * Requests a full-width adaptive AdMob banner. If that fails, it requests a 50-high Facebook
     * banner using the Facebook banner id from the same config.
     */
    public void loadAdmobBannerWithFacebookFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (admobBannerLoaded) {
            return;
        }
        AdView adView = new AdView(appContext);
        // The height is computed for the orientation current at this call and for the full screen
        // width.
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, com.google.android.gms.ads.AdSize.FULL_WIDTH);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The view is published only on success, so admobBannerView keeps its previous
                // value while a load is pending or after it fails.
                admobBannerView = adView;
                admobBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Facebook fallback. Its error callback does nothing, so if both networks fail no
                // banner is stored and nothing retries.
                com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbBanner = adViewFb;
                        fbBannerLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                // Facebook takes its listener through the load config built here; the load starts
                // on the next line.
                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewFb.buildLoadAdConfig().withAdListener(adListener).build();
                adViewFb.loadAd(loadAdConfig);
            }
        });
    }

    // Shows an ad only on every configured n-th call; otherwise counts up and continues at once.
    public void showAdxWortiseChain(AdCallback callback) {
        // Worked example with getInterstitialIntervalAlt at 3 and a stored count of 1. The first
        // call stores 2 and resumes at once, and the second stores 3 and resumes. The third call
        // matches 3, resets the count to 1, and shows the Ad Manager ad if ready, otherwise the
        // Wortise ad, otherwise the dialog.
        pendingCallback = callback;
        // Ad Manager is checked first and Wortise second. Only the first ready network is
        // considered, and each branch reads the persisted count itself.
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialIntervalAlt() && adManagerInterstitial != null) {
                // Restarting at 1 means an interval of n leaves n minus 1 skipped calls between
                // shows.
                AdCounterPrefs.getInstance(appContext).setCountAlt(1);
                // pendingCallback stays set here, and the ad's full-screen callback fires it on
                // dismissal. The flag is cleared and a reload started at once, so the next
                // matching call can find a fresh ad.
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
                return;
            } else {
                // Skipped call: the count advances, is saved, and the caller resumes at once
                // without an ad.
                adCounterAlt = adCounterAlt + 1;
                AdCounterPrefs.getInstance(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCountAlt(1);
                // Wortise shows without an Activity argument; its onInterstitialDismissed listener
                // resumes the caller.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
                return;
            } else {
                adCounterAlt = adCounterAlt + 1;
                AdCounterPrefs.getInstance(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setCountAlt(1);
                // No network is ready, so the callback goes to showInterstitialDialog2 while
                // pendingCallback stays as set above.
                showInterstitialDialog2(callback);
                loadAdManagerInterstitialWithWortise();
                return;
            } else {
                adCounterAlt = adCounterAlt + 1;
                AdCounterPrefs.getInstance(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Same Wortise load as loadWortiseInterstitial2, but the fallback is an Ad Manager
     * interstitial using the ADX interstitial id. This pairs the two sources that
     * showAdxWortiseChain checks.
     */
    public void loadWortiseInterstitialWithAdManagerFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (wortiseInterstitialLoaded) {
            return;
        }

        com.wortise.ads.interstitial.InterstitialAd interstitialAd = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
        interstitialAd.loadAd();
        interstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd interstitialAd1) {
                wortiseInterstitial = interstitialAd;
                setWortiseInterstitialLoaded(Showad_Manage.this, true);
            }

            @Override
            public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                new StringBuilder().append("Wortise Inter Failed to Load: ").append(adError);
                // An Ad Manager ad that is already waiting covers the fallback.
                if (adManagerInterstitialLoaded) {
                    return;
                }
                String adUnitId = adConfigs.get(0).getAdxInterstitialId();

                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                AdManagerInterstitialAd.load(appContext,
                        adUnitId,
                        adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd ad) {
                                super.onAdLoaded(ad);
                                // Replaces any earlier Ad Manager ad. The full-screen callback
                                // attached below resumes the caller through pendingCallback on
                                // dismissal.
                                adManagerInterstitial = ad;
                                adManagerInterstitialLoaded = true;
                                ad.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                if (pendingCallback != null) {
                                                    pendingCallback.onDismissed();
                                                    pendingCallback = null;
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(
                                                    com.google.android.gms.ads.AdError adError) {
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            }
                        });


            }

            @Override
            public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        });
    }

    /**
     * Requests an AdMob banner first, then a 50-high Wortise banner on failure. The Wortise
     * fallback is skipped when a Wortise banner is already loaded.
     */
    public void loadAdmobBannerWithWortiseFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (admobBannerLoaded) {
            return;
        }
        AdView adView = new AdView(appContext);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, com.google.android.gms.ads.AdSize.FULL_WIDTH);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                admobBannerView = adView;
                admobBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (wortiseBannerLoaded) {
                    return;
                }
                // If the Wortise banner also fails, its failure callback stores nothing, so no
                // banner is kept from this call.
                BannerAd bannerAd = new BannerAd(appContext);
                bannerAd.setAdSize(AdSize.HEIGHT_50);
                bannerAd.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                bannerAd.loadAd();
                bannerAd.setListener(new BannerAd.Listener() {
                    @Override
                    public void onBannerFailed(BannerAd failedAd, AdError adError) {
                        new StringBuilder().append("Wortise banner onError: ").append(adError);
                    }

                    @Override
                    public void onBannerLoaded(BannerAd loadedAd) {
                        wortiseBanner = bannerAd;
                        wortiseBannerLoaded = true;
                    }

                    @Override
                    public void onBannerClicked(BannerAd clickedAd) {

                    }
                });
            }
        });
    }

    /**
     * Entry point for interstitials. It makes sure a config exists, then picks the show method
     * from the config's interstitial type.
     */
    public void showAdForConfig(AdCallback callback) {
        pendingCallback = callback;
        // On first use the config is read through AdConfigProvider and also assigned to
        // jiotune_Splace_Activity.adConfig, even when it is null. Only a non-null config is added
        // to the list.
        if (adConfigs.size() == 0) {
            AdUnitConfig localConfig = AdConfigProvider.loadConfig(appContext);
            jiotune_Splace_Activity.adConfig = localConfig;
            if (localConfig != null) {
                adConfigs.add(localConfig);
            }
        }
        // With still no config, it returns without firing the callback, so the caller does not
        // resume from this call.
        if (adConfigs == null || adConfigs.size() <= 0) return;

        // The type must be non-null because equalsIgnoreCase is called on it. Each name maps to
        // one show method; for example, wortise_fb goes to showInterstitialAlt and local goes to
        // showInterstitialDialog.
        String key = adConfigs.get(0).getInterstitialType();
        if (key.equalsIgnoreCase(admobKey)) {
            showInterstitialAll(callback);
        } else if (key.equalsIgnoreCase(adxKey)) {
            showInterstitialAllNetworks(callback);
        } else if (key.equalsIgnoreCase(fbKey)) {
            showAllInterstitialsPrimary(callback);
        } else if (key.equalsIgnoreCase(wortiseKey)) {
            showAllInterstitials(callback);
        } else if (key.equalsIgnoreCase(admobAdxKey)) {
            showInterstitialSecondary(callback);
        } else if (key.equalsIgnoreCase(admobFbKey)) {
            showInterstitialAdAlt(callback);
        } else if (key.equalsIgnoreCase(admobWortiseKey)) {
            showWortiseInterstitialAdAlt(callback);
        } else if (key.equalsIgnoreCase(adxAdmobKey)) {
            showInterstitial4(callback);
        } else if (key.equalsIgnoreCase(adxFbKey)) {
            showInterstitialAdWithFallbackCount(callback);
        } else if (key.equalsIgnoreCase(adxWortiseKey)) {
            showAdxWortiseChain(callback);
        } else if (key.equalsIgnoreCase(fbAdmobKey)) {
            showFacebookOrAdmobInterstitialPrimary(callback);
        } else if (key.equalsIgnoreCase(fbAdxKey)) {
            showFacebookOrAdManagerPrimary(callback);
        } else if (key.equalsIgnoreCase(fbWortiseKey)) {
            showFacebookOrWortisePrimary(callback);
        } else if (key.equalsIgnoreCase(wortiseAdmobKey)) {
            tryShowInterstitialCounted(callback);
        } else if (key.equalsIgnoreCase(wortiseAdxKey)) {
            showWortiseAdxInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(wortiseFbKey)) {
            showInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(appOpenKey)) {
            showAppOpenAd3(callback);
        } else if (key.equalsIgnoreCase(localKey)) {
            showInterstitialDialog(callback);
        }else if (key.equalsIgnoreCase("off")) {
            if (pendingCallback != null) {
                pendingCallback.onDismissed();
                pendingCallback = null;
            }
        }
    }

    /**
     * Requests Wortise first, then a Facebook interstitial on failure unless one is already
     * waiting. The Facebook dismissal listener resumes the caller like the other networks.
     */
    public void loadWortiseInterstitialWithFacebookFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (wortiseInterstitialLoaded) {
            return;
        }
        com.wortise.ads.interstitial.InterstitialAd interstitialAd = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
        interstitialAd.loadAd();
        interstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd interstitialAd1) {
                wortiseInterstitial = interstitialAd;
                setWortiseInterstitialLoaded(Showad_Manage.this, true);
            }

            @Override
            public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                new StringBuilder().append("Wortise Inter Failed to Load: ").append(adError);
                if (fbInterstitialLoaded) {
                    return;
                }
                // The Facebook ad is published only in onAdLoaded, so a failed fallback leaves
                // fbInterstitialLoaded false.
                com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());

                InterstitialAdListener adListener = new InterstitialAdListener() {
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
                        new StringBuilder().append("FB Inter Failed").append(adError);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbInterstitial = fbInterstitialAd;
                        fbInterstitialLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };

                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
                fbInterstitialAd.loadAd(config);
            }

            @Override
            public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
            }

            @Override
            public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        });
    }

    /**
     * Requests an Ad Manager banner with the ADX banner id and an AdManagerAdRequest, then an
     * AdMob banner on failure unless one is already loaded. Both use the same full-width adaptive
     * size.
     */
    public void loadAdManagerBannerWithAdmobFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (adManagerBannerLoaded) {
            return;
        }
        AdManagerAdView adManagerAdView = new AdManagerAdView(appContext);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, com.google.android.gms.ads.AdSize.FULL_WIDTH);
        adManagerAdView.setAdSize(adSize);
        adManagerAdView.setAdUnitId(adConfigs.get(0).getAdxBannerId());
        adManagerAdView.loadAd(new AdManagerAdRequest.Builder().build());
        adManagerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adManagerBanner = adManagerAdView;
                adManagerBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // A ready AdMob banner counts as the fallback, so no new AdMob request is made.
                if (admobBannerLoaded) {
                    return;
                }
                // The fallback computes its own adaptive size. Its failure callback does nothing,
                // which ends the chain.
                AdView adView = new AdView(appContext);
                com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, com.google.android.gms.ads.AdSize.FULL_WIDTH);
                adView.setAdSize(adSize);
                adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        admobBannerView = adView;
                        admobBannerLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                });
            }
        });
    }

    // Shows an ad only on every configured n-th call; otherwise counts up and continues at once.
    public void showInterstitialChain(AdCallback callback) {
        // One counter, getCount against getInterstitialInterval, is shared by all five paths. The
        // first ready network wins in the order Facebook, AdMob, Ad Manager, Wortise, then the
        // dialog.
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // The Facebook show takes no Activity. After any show in this chain,
                // loadFbInterstitial2 starts the reload, whichever network was shown.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadFbInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // Casting appContext to Activity throws if it holds a plain Context.
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadFbInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadFbInterstitial2();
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
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadFbInterstitial2();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounter = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // With nothing loaded but the count matching, the dialog is shown instead, and the
                // count still resets to 1.
                showInterstitialDialog2(callback);
                loadFbInterstitial2();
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

    /**
     * Requests an Ad Manager banner, then a 50-high Facebook banner on failure. It writes the same
     * fbBanner fields as loadAdmobBannerWithFacebookFallback and does not check fbBannerLoaded
     * first.
     */
    public void loadAdManagerBannerWithFacebookFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (adManagerBannerLoaded) {
            return;
        }
        AdManagerAdView adManagerAdView = new AdManagerAdView(appContext);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, com.google.android.gms.ads.AdSize.FULL_WIDTH);
        adManagerAdView.setAdSize(adSize);
        adManagerAdView.setAdUnitId(adConfigs.get(0).getAdxBannerId());
        adManagerAdView.loadAd(new AdManagerAdRequest.Builder().build());
        adManagerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adManagerBanner = adManagerAdView;
                adManagerBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbBanner = adViewFb;
                        fbBannerLoaded = true;
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewFb.buildLoadAdConfig().withAdListener(adListener).build();
                adViewFb.loadAd(loadAdConfig);
            }
        });
    }

}
