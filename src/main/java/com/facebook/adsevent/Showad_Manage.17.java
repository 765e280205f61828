/*
 * Decides when to show full-screen interstitial ads from Facebook Audience Network, Google AdMob,
 * Google Ad Manager and Wortise, and loads banner ads with a single fallback network. Almost all
 * state is in static fields. Load callbacks set the loaded flags and store the ad objects, and the
 * show methods read those flags, show one ad, clear its flag and start a reload. The exceptions
 * are the Wortise interstitial, its flag and the two counters, which belong to each instance.
 * Every show method follows the same gate. It reads a counter persisted in AdCounterPrefs and
 * shows an ad only when that counter equals an interval taken from the first AdUnitConfig.
 * Otherwise it advances the counter and runs the caller's callback at once. appContext and
 * adConfigs must be set before any method here is called.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.wortise.ads.AdError;
import com.wortise.ads.AdSize;
import com.wortise.ads.banner.BannerAd;
import java.util.ArrayList;
import unnamed.AdUnitConfig;
import unnamed.AdCounterPrefs;

public class Showad_Manage {
    public static String adxKey = "adx";
    public static String localKey = "local";

    public static String fbAdmobKey = "fb_admob";

    /**
     * The show methods read these flags to pick a network. A flag is cleared right after its ad is
     * shown, and a reload is started at the same moment so the next interval can find an ad ready.
     */
    public static boolean admobInterstitialLoaded, adManagerInterstitialLoaded, fbInterstitialLoaded;
    /**
     * This field and its flag belong to each instance, while the other networks' interstitial
     * state is static. A Wortise ad loaded into one Showad_Manage object is therefore invisible to
     * every other instance, but Facebook, AdMob and Ad Manager ads are shared by all of them.
     */
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    public boolean wortiseInterstitialLoaded;

    /**
     * An ad is shown only when its loaded flag is true and this reference is non-null. A true flag
     * paired with a null reference counts as nothing to show, so the counter just advances and the
     * callback runs.
     */
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    public static InterstitialAd admobInterstitial;
    public static AdManagerInterstitialAd adManagerInterstitial;

    /**
     * Each flag is set true only in a banner load-success callback, together with its view field,
     * and nothing here sets it back to false. The Ad Manager, AdMob and Wortise flags block any
     * new request for that network once it has loaded. fbBannerLoaded blocks nothing in this
     * class.
     */
    public static boolean adManagerBannerLoaded, admobBannerLoaded, fbBannerLoaded, wortiseBannerLoaded;

    public static boolean admobAppOpenReady;
    /**
     * Assigned only inside a load-success callback, so a non-null value is always a view whose
     * banner loaded. A view whose request failed is never stored here.
     */
    public static AdView admobBannerView;
    public static AdManagerAdView adManagerBanner;
    public static com.facebook.ads.AdView fbBanner;
    public static BannerAd wortiseBanner;

    public static boolean admobNativeLoaded;

    public int retryCount = 0;

    // Show counters read from and written back to AdCounterPrefs
    public int adCounter, adCounterAlt;

    /**
     * Only element 0 is ever read, and it supplies every ad unit id and both intervals. The banner
     * loaders return early when the list is null or empty. The show methods do not check, so
     * calling one with an empty list throws IndexOutOfBoundsException from get(0).
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();

    /**
     * Holds the caller's callback from a show call until it runs. When no ad is shown, it is run
     * and set to null at once. When an ad is shown, it is left in place instead. Because it is
     * static, a second show call replaces a callback that has not run yet, and that earlier
     * callback is lost.
     */
    public static AdCallback pendingCallback;

    // Shows the first loaded interstitial once the primary counter reaches its interval;
    // otherwise advances the counter and runs the callback.
    public void showAllInterstitialsPrimary(AdCallback callback) {
        pendingCallback = callback;
        // Networks are tried in a fixed order: Facebook, AdMob, Ad Manager, then Wortise. Only the
        // first one whose flag is set is considered, even when its stored reference is null and
        // another network has an ad ready.
        if (fbInterstitialLoaded) {
            // Worked example with a primary interval of 3. After a reset the counter is 1, so the
            // next call stores 2 and runs the callback, and the call after that stores 3 and runs
            // it. The third call sees 3 == 3, stores 1 and shows the ad, so one call in three
            // shows an ad.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (fbInterstitial != null) {
                    // The counter is written back to 1 before the ad is shown, so the next cycle
                    // restarts whatever happens during show.
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    fbInterstitial.show();
                    // Clearing the flag stops the same ad from being offered twice.
                    // loadAllInterstitials then asks every network for a fresh ad. The callback is
                    // not run here; it stays in pendingCallback.
                    fbInterstitialLoaded = false;
                    loadAllInterstitials();
                } else {
                    // The flag was set but no ad object exists. This case is handled exactly like
                    // a miss: the count goes up and the caller is released at once.
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                // Below the interval: the incremented count is persisted so the cycle survives
                // restarts, and the caller continues without an ad.
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (admobInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    // The Google interstitial show call needs an Activity, so appContext must be
                    // one when this branch runs. Any other Context type fails the cast with
                    // ClassCastException before the flag is cleared.
                    admobInterstitial.show((Activity) appContext);
                    admobInterstitialLoaded = false;
                    loadAllInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (adManagerInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    // Same Activity cast as the AdMob branch. Ad Manager is reached only when
                    // neither Facebook nor AdMob reports a loaded ad.
                    adManagerInterstitial.show((Activity) appContext);
                    adManagerInterstitialLoaded = false;
                    loadAllInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (wortiseInterstitialLoaded) {
            // Wortise comes last and reads this instance's own fields, so it is chosen only on the
            // object that loaded it.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (wortiseInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    // Wortise's showAd takes no Activity, unlike the two Google show calls, so
                    // this branch does not depend on what kind of Context appContext is.
                    wortiseInterstitial.showAd();
                    wortiseInterstitialLoaded = false;
                    loadAllInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // No network reports a loaded ad. The counter logic still runs. At the interval, the
            // counter resets and the callback is handed to showInterstitialDialog2 instead of
            // being run here, and then a full reload is requested.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                showInterstitialDialog2(callback);
                loadAllInterstitials();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }


    /**
     * The single completion hook for the show methods. They call onDismissed even when no ad was
     * shown, so it marks the point where the caller may carry on, not only the closing of a real
     * ad.
     */
    public interface AdCallback {
        void onDismissed();
    }

    /**
     * Static, so every instance and every listener uses the same Context. It is passed to each ad
     * view constructor and to AdCounterPrefs. The Google interstitial branches also cast it to
     * Activity.
     */
    public static Context appContext;

    // Ad Manager banner, falling back to a Wortise banner when it fails
    public void loadAdManagerBanner2() {

        // Returns silently while adConfigs is null or empty, so it is safe to call before the
        // configuration arrives.
        if (adConfigs != null && adConfigs.size() > 0) {
            // Once an Ad Manager banner has loaded, later calls start no request at all.
            if (!adManagerBannerLoaded) {
                AdManagerAdView adManagerView = new AdManagerAdView(appContext);
                AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                // The adaptive anchored size is computed from appContext for the orientation
                // current at this call. The width passed in is AdSize.FULL_WIDTH cast to int.
                adManagerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, (int) com.google.android.gms.ads.AdSize.FULL_WIDTH));
                adManagerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                adManagerView.loadAd(adManagerAdRequest);
                adManagerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Wortise is requested only after an Ad Manager failure, and only if no
                        // Wortise banner is already held. A Wortise failure ends the chain with no
                        // banner stored.
                        if (!wortiseBannerLoaded) {
                            BannerAd wortiseView = new BannerAd(appContext);
                            wortiseView.setAdSize(AdSize.HEIGHT_50);
                            wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                            wortiseView.loadAd();
                            wortiseView.setListener(new BannerAd.Listener() {
                                @Override
                                public void onBannerClicked(@NonNull BannerAd bannerAd) {

                                }

                                @Override
                                public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                                }

                                @Override
                                public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                                    // The view is published only on success, so wortiseBanner
                                    // never refers to a view that failed to load.
                                    wortiseBanner = wortiseView;
                                    wortiseBannerLoaded = true;
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // This anonymous listener captures the local view and stores it in the
                        // static field. From then on the guard above skips any new Ad Manager
                        // request.
                        adManagerBanner = adManagerView;
                        adManagerBannerLoaded = true;
                    }
                });
            }
        }
    }

    // Facebook or AdMob interstitial, gated by the secondary counter
    public void showAllInterstitialsSecondary(AdCallback callback) {
        // Follows the same flow as the primary methods, but against the secondary counter and
        // interval. Only Facebook and AdMob are considered, and only those two are reloaded,
        // through loadFacebookAdmobInterstitials.
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            // The secondary counter is separate from the primary one. Worked example with a
            // secondary interval of 2: a counter of 1 becomes 2 and the callback runs; on the next
            // call 2 == 2, so it resets to 1 and an ad is shown, which gives every second call an
            // ad. Every Secondary method shares this counter.
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFacebookAdmobInterstitials();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                if (admobInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                    // This branch needs appContext to be an Activity, for the same cast as in the
                    // primary methods.
                    admobInterstitial.show((Activity) appContext);
                    admobInterstitialLoaded = false;
                    loadFacebookAdmobInterstitials();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // No Facebook or AdMob ad is flagged. The interval check still runs, and at the
            // interval the callback goes to showInterstitialDialog2, followed by a reload of those
            // two networks.
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                showInterstitialDialog2(callback);
                loadFacebookAdmobInterstitials();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }


    // Facebook banner, falling back to an AdMob banner when it fails
    public void loadFacebookBanner() {

        // There is no loaded-flag guard for Facebook. Every call builds and requests a new
        // Facebook view, and fbBanner ends up holding whichever view most recently reported
        // success.
        if (adConfigs != null && adConfigs.size() > 0) {
            // The Facebook banner uses the SDK's fixed 50-high size constant, while the AdMob
            // fallback below uses an adaptive anchored size.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFacebookBannerId(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // AdMob is tried only when the Facebook request errors and no AdMob banner is
                    // loaded yet. The AdMob failure callback is empty, so a double failure leaves
                    // both banner fields unchanged.
                    if (!admobBannerLoaded) {

                        AdView admobView = new AdView(appContext);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        admobView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, (int) com.google.android.gms.ads.AdSize.FULL_WIDTH));
                        admobView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                        admobView.loadAd(adRequest);
                        admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            }

                            @Override
                            public void onAdLoaded() {
                                // Stores the captured fallback view and sets the flag that stops
                                // later fallbacks from requesting AdMob again.
                                admobBannerView = admobView;
                                admobBannerLoaded = true;
                            }


                        });
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook view captured when this request was built is published on
                    // success.
                    fbBanner = adView;
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            };
            // The listener is attached through the load config, so it is in place before loadAd
            // starts the request.
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            adView.loadAd(loadAdConfig);
        }
    }


    // Facebook or AdMob interstitial, gated by the primary counter
    public void showFacebookOrAdmobInterstitialPrimary(AdCallback callback) {
        // Primary-counter version of the Facebook-then-AdMob choice, reloading through
        // loadFacebookAdmobInterstitials. It shares the persisted primary counter with every other
        // Primary method, so calls through any of them advance the same cycle.
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            // Worked example with a primary interval of 4: counters 1, 2 and 3 each run the
            // callback and advance, and the fourth call finds 4 == 4, resets to 1 and shows
            // Facebook if it is flagged, otherwise AdMob.
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFacebookAdmobInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (admobInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    // appContext must be an Activity here, or the cast throws before the flag is
                    // cleared.
                    admobInterstitial.show((Activity) appContext);
                    admobInterstitialLoaded = false;
                    loadFacebookAdmobInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. At the interval, showInterstitialDialog2 receives the
            // callback and a Facebook/AdMob reload is started.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                showInterstitialDialog2(callback);
                loadFacebookAdmobInterstitials();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Loads a Facebook banner and falls back to Ad Manager when Facebook reports an error. It
     * works like loadFacebookBanner, but the fallback is skipped once an Ad Manager banner is
     * held. An Ad Manager failure only reaches the base listener, so nothing is stored, and there
     * is no Facebook guard, so each call issues a new Facebook request.
     */
    public void loadFacebookBannerWithAdManagerFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFacebookBannerId(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    if (!adManagerBannerLoaded) {
                        AdManagerAdView adManagerView = new AdManagerAdView(appContext);
                        AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                        // The Ad Manager fallback uses the same adaptive width and orientation as
                        // the other Google banners.
                        adManagerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, (int) com.google.android.gms.ads.AdSize.FULL_WIDTH));
                        adManagerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                        adManagerView.loadAd(adManagerAdRequest);
                        adManagerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // The Ad Manager view is published only after a successful load.
                                adManagerBanner = adManagerView;
                                adManagerBannerLoaded = true;
                            }
                        });
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook view is published on success, replacing any earlier fbBanner.
                    fbBanner = adView;
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            adView.loadAd(loadAdConfig);
        }
    }





    /**
     * Secondary-counter gate that chooses Facebook, then Ad Manager. After a show it reloads
     * through loadFacebookAdManagerInterstitials. It advances the same persisted secondary counter
     * as every other Secondary method.
     */
    public void showFacebookOrAdManagerSecondary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            // Worked example with a secondary interval of 3: calls at counters 1 and 2 only
            // advance the count, and the call that finds 3 resets the counter to 1 and shows
            // Facebook.
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFacebookAdManagerInterstitials();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                if (adManagerInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                    // Ad Manager's show call needs appContext to be an Activity; another Context
                    // type throws ClassCastException here.
                    adManagerInterstitial.show((Activity) appContext);
                    adManagerInterstitialLoaded = false;
                    loadFacebookAdManagerInterstitials();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. The interval still governs whether
            // showInterstitialDialog2 receives the callback.
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                showInterstitialDialog2(callback);
                loadFacebookAdManagerInterstitials();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Loads a Facebook banner and falls back to Wortise when Facebook reports an error. The
     * fallback is skipped once a Wortise banner is held, and a Wortise failure leaves no banner.
     * There is no Facebook guard, so each call issues a new Facebook request.
     */
    public void loadFacebookBannerWithWortiseFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFacebookBannerId(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // This shares the wortiseBannerLoaded guard with the other Wortise loaders, so
                    // whichever loader succeeds first stops all of them from requesting Wortise
                    // again.
                    if (!wortiseBannerLoaded) {
                        BannerAd wortiseView = new BannerAd(appContext);
                        wortiseView.setAdSize(AdSize.HEIGHT_50);
                        wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                        wortiseView.loadAd();
                        wortiseView.setListener(new BannerAd.Listener() {
                            @Override
                            public void onBannerClicked(@NonNull BannerAd bannerAd) {

                            }

                            @Override
                            public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                            }

                            @Override
                            public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                                // The Wortise view is published only on load success.
                                wortiseBanner = wortiseView;
                                wortiseBannerLoaded = true;
                            }
                        });
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook view captured by this request is stored on success.
                    fbBanner = adView;
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            adView.loadAd(loadAdConfig);
        }
    }


    /**
     * Primary-counter gate that chooses Facebook, then Ad Manager. After a show it reloads only
     * those two networks, through loadFacebookAdManagerInterstitials.
     */
    public void showFacebookOrAdManagerPrimary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            // This reads the same primary counter as showAllInterstitialsPrimary, so alternating
            // between the two methods still completes one shared cycle.
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFacebookAdManagerInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (adManagerInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    // appContext must be an Activity for this cast.
                    adManagerInterstitial.show((Activity) appContext);
                    adManagerInterstitialLoaded = false;
                    loadFacebookAdManagerInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. At the interval, the reset still happens and
            // showInterstitialDialog2 receives the callback.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                showInterstitialDialog2(callback);
                loadFacebookAdManagerInterstitials();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }



    /**
     * Returns a request from a fresh default builder with no targeting or extras. The lint
     * suppression silences the VisibleForTests warning for this builder use.
     */
    @SuppressLint("VisibleForTests")
    public final AdManagerAdRequest buildAdManagerRequest() {
        AdManagerAdRequest.Builder adManagerBuilder = new AdManagerAdRequest.Builder();
        return adManagerBuilder.build();
    }

    /**
     * Tries Wortise first and AdMob only after a Wortise failure, the reverse of the
     * Facebook-first loaders. The whole method returns early once a Wortise banner is held, so an
     * AdMob fallback is never attempted after a Wortise success.
     */
    public void loadWortiseBannerWithAdmobFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (!wortiseBannerLoaded) {
                BannerAd wortiseView = new BannerAd(appContext);
                wortiseView.setAdSize(AdSize.HEIGHT_50);
                wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                wortiseView.loadAd();
                wortiseView.setListener(new BannerAd.Listener() {
                    @Override
                    public void onBannerClicked(@NonNull BannerAd bannerAd) {

                    }

                    @Override
                    public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                        // AdMob is requested only if no AdMob banner is loaded yet. Its failure
                        // callback is empty, so a double failure stores nothing.
                        if (!admobBannerLoaded) {
                            AdView admobView = new AdView(appContext);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            admobView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, (int) com.google.android.gms.ads.AdSize.FULL_WIDTH));
                            admobView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                            admobView.loadAd(adRequest);
                            admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                }

                                @Override
                                public void onAdLoaded() {
                                    // Publishes the fallback AdMob view and sets the flag that
                                    // blocks repeat AdMob requests.
                                    admobBannerView = admobView;
                                    admobBannerLoaded = true;
                                }
                            });
                        }
                    }

                    @Override
                    public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                        // Publishes the Wortise view and sets the flag that turns later calls into
                        // no-ops.
                        wortiseBanner = wortiseView;
                        wortiseBannerLoaded = true;
                    }
                });
            }
        }
    }


    /**
     * Secondary-counter gate that chooses Facebook, then this instance's Wortise interstitial,
     * reloading through loadFacebookWortiseInterstitials. The Wortise branch depends on fields of
     * this instance only, so it is taken only on the object that loaded that ad.
     */
    public void showFacebookOrWortiseSecondary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            // Worked example with a secondary interval of 2: a stored counter of 1 becomes 2 and
            // the callback runs; the next call matches 2, resets to 1 and shows an ad.
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFacebookWortiseInterstitials();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                if (wortiseInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                    // No Activity is needed here, because showAd is called with no arguments.
                    wortiseInterstitial.showAd();
                    wortiseInterstitialLoaded = false;
                    loadFacebookWortiseInterstitials();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. At the interval, the callback goes to
            // showInterstitialDialog2 and a Facebook/Wortise reload starts.
            adCounter = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();
            if (adCounter == adConfigs.get(0).getSecondaryInterval()) {
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                showInterstitialDialog2(callback);
                loadFacebookWortiseInterstitials();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }


    /**
     * Primary-counter gate that chooses Facebook, then this instance's Wortise interstitial. It
     * shares the primary counter with the other Primary methods and reloads only Facebook and
     * Wortise.
     */
    public void showFacebookOrWortisePrimary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            // When the counter is not at the interval, the count goes up by one, is persisted, and
            // the callback runs at once without any ad.
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFacebookWortiseInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                if (wortiseInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                    // After showAd, the instance flag is cleared so this ad cannot be offered
                    // again, and the reload that follows refills it.
                    wortiseInterstitial.showAd();
                    wortiseInterstitialLoaded = false;
                    loadFacebookWortiseInterstitials();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. The counter still cycles, and at the interval
            // showInterstitialDialog2 receives the callback.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getPrimaryCounter();
            if (adCounterAlt == adConfigs.get(0).getPrimaryInterval()) {
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(1);
                showInterstitialDialog2(callback);
                loadFacebookWortiseInterstitials();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setPrimaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }


    /**
     * Nothing in this class assigns this field, so it holds only what a caller stores in it.
     */
    public static Showad_Manage instance;


    /**
     * Tries Wortise first and Ad Manager only after a Wortise failure. The method returns early
     * once a Wortise banner is held, and an Ad Manager failure reaches only the base listener, so
     * nothing is stored.
     */
    public void loadWortiseBannerWithAdManagerFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (!wortiseBannerLoaded) {
                BannerAd wortiseView = new BannerAd(appContext);
                wortiseView.setAdSize(AdSize.HEIGHT_50);
                wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                wortiseView.loadAd();
                wortiseView.setListener(new BannerAd.Listener() {
                    @Override
                    public void onBannerClicked(@NonNull BannerAd bannerAd) {

                    }

                    @Override
                    public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                        // Ad Manager is requested only if no Ad Manager banner is already held.
                        // That flag is shared with loadAdManagerBanner2 and the Facebook loader,
                        // so an Ad Manager success through any of them blocks this request.
                        if (!adManagerBannerLoaded) {
                            AdManagerAdView adManagerView = new AdManagerAdView(appContext);
                            AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                            adManagerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, (int) com.google.android.gms.ads.AdSize.FULL_WIDTH));
                            adManagerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                            adManagerView.loadAd(adManagerAdRequest);
                            adManagerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // The Ad Manager view is published only after a successful
                                    // load.
                                    adManagerBanner = adManagerView;
                                    adManagerBannerLoaded = true;
                                }


                            });
                        }

                    }

                    @Override
                    public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                        // The Wortise view is stored on success, and from then on calls to this
                        // method do nothing.
                        wortiseBanner = wortiseView;
                        wortiseBannerLoaded = true;
                    }
                });
            }
        }
    }

}
