/*
 * Loads native ads from the Wortise, Google and Facebook SDKs into shared static lists, and shows
 * interstitials through a chain of fallbacks, with every ad unit id read from the first entry of
 * adConfigs. Each native loader checks its own static loaded flag, requests a primary unit, and on
 * failure requests a backup unit, so the lists that display code reads hold whichever source
 * answered. Interstitial display stores the caller's AdCallback in the static pendingCallback, and
 * whichever dismiss or failure path runs first invokes it once and then clears it. appContext and
 * adConfigs must be set before any method runs, and appContext must be an Activity for the show
 * calls to succeed.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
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
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_SkipActivity;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import com.wortise.ads.AdError;
import com.wortise.ads.banner.BannerAd;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdUnitConfig;

public class Showad_Manage {
    /**
     * Shared by every instance and used as the context for every ad request; the interstitial
     * paths and openSkipActivity cast it, so a non-Activity context throws ClassCastException
     * there.
     */
    public static Context appContext;
    /**
     * Only index 0 is ever read; when the list is null or empty every loader and show method
     * returns without doing anything.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    /**
     * Filled by loadAdxNativeSecondary from the primary native unit; it is cleared before each
     * add, so it holds at most the newest ad.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    /**
     * Filled by loadAdmobNativeSecondary without clearing; the admobNativeLoaded2 guard stops
     * further loads once one has succeeded.
     */
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    /**
     * Holds at most one ad, the newest primary-unit result from loadAdxNativeWithFallback.
     */
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();
    /**
     * Backup-unit slot written by both loadWortiseSmallNative and loadAdxNativeSecondary, always
     * cleared first, so the newest backup ad from either wins.
     */
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    /**
     * Keeps the Wortise wrapper objects from loadWortiseSmallNative; the inner NativeAd goes to
     * admobInterstitialAds instead.
     */
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    /**
     * Wrappers from loadWortiseNativeBackup, appended without clearing.
     */
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    /**
     * Backup-unit ads appended by both loadWortiseNativeBackup and loadAdmobNativeSecondary under
     * the shared admobBackupNativeLoaded flag.
     */
    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();
    /**
     * Backup-unit slot for loadAdxNativeWithFallback only, cleared before each add.
     */
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    /**
     * Holds at most one Facebook native ad, the object loadWortiseNativeWithFbFallback created and
     * loaded.
     */
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    /**
     * Wrappers from loadWortiseNativeWithFbFallback, appended without clearing.
     */
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();
    /**
     * Despite the name, holds the NativeAd inside a Wortise result from loadWortiseSmallNative, at
     * most one at a time.
     */
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    /**
     * Inner NativeAd objects from loadWortiseNativeBackup, appended without clearing.
     */
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();
    /**
     * Holds at most one NativeAd taken from a Wortise result in loadWortiseNativeWithFbFallback.
     */
    public static ArrayList<NativeAd> fbFallbackNativeAds = new ArrayList<>();

    public static boolean adStateFlag;
    /**
     * Each loaded flag is set only in a success callback and makes its loader return early; a
     * failed request leaves it false, so a later call tries again.
     */
    public static boolean adxNativeLoaded;
    public static boolean adxNativeLoaded2;
    public static boolean admobNativeLoaded2;
    /**
     * Shared by loadWortiseSmallNative and loadAdxNativeSecondary: once either one's backup
     * request succeeds, neither starts another backup request.
     */
    public static boolean admobBannerLoaded2;
    /**
     * Shared by loadWortiseNativeBackup and loadAdmobNativeSecondary in the same way, guarding the
     * backup unit that fills admobNativeAds2.
     */
    public static boolean admobBackupNativeLoaded;
    public static boolean admobNativeLoaded4;
    public static boolean fbNativeLoaded;
    public static boolean wortiseNativeLoaded;
    public static boolean wortiseNativeLoaded2;
    public static boolean wortiseNativeLoaded3;
    public static AdView adView;
    public static BannerAd wortiseBannerAd;
    public static com.facebook.ads.AdView fbBannerAd;
    public static AdManagerAdView adManagerView;
    /**
     * showInterstitialAd compares admobKey, adxKey, wortiseKey and localKey against the configured
     * interstitial type, ignoring case.
     */
    public static String admobKey = "admob";
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    public static String localKey = "local";
    public static String admobFbKey = "admob_fb";
    public static String admobWortiseKey = "admob_wortise";
    public static String adxWortiseKey = "adx_wortise";
    public static String wortiseFbKey = "wortise_fb";
    public static String wortiseAdxKey = "wortise_adx";

    public boolean stateFlag;
    /**
     * Built fresh on each showInterstitialAd call; the branches there pass the callback argument
     * on directly rather than this field.
     */
    public FullScreenContentCallback fullScreenCallback;
    public int adCount = 0;

    /**
     * Continuation hook for an interstitial flow; the show methods call it at most once, when the
     * ad is dismissed, fails to show, or is switched off.
     */
    public interface AdCallback {
        void onDismissed();
    }

    // Static variable to hold the current callback reference
    public static AdCallback pendingCallback;




    /**
     * Requests a Wortise native ad with the configured Wortise native id, and if that fails
     * requests the backup native unit through the Google AdLoader with an Ad Manager request. A
     * Wortise success puts the wrapper in wortiseNativeAds and its NativeAd in
     * admobInterstitialAds. A backup success puts the ad in admobFallbackNativeAds.
     */
    public void loadWortiseSmallNative() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // The flag is set only when the success callback runs, so a second call made while a
            // request is still pending starts another request.
            if (wortiseNativeLoaded) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext,
                    adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                    wortiseNativeAds.add(googleNativeAd);
                    // Clearing before the add keeps this list at size zero or one, so readers
                    // always see the newest ad.
                    if (admobInterstitialAds.size() > 0) {
                        admobInterstitialAds.clear();
                    }
                    admobInterstitialAds.add(nativeAd);
                    wortiseNativeLoaded = true;
                }

                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    new StringBuilder().append("Wortise Small Native Banner Ad Failed ").append(adError);
                    // Skips the backup request when that slot already holds an ad, whether
                    // loadAdxNativeSecondary or an earlier failure here filled it.
                    if (admobBannerLoaded2) return;
                    AdLoader.Builder backupsmallAdBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupsmallAdBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds.size() > 0) {
                                admobFallbackNativeAds.clear();
                            }
                            admobFallbackNativeAds.add(nativeAd);
                            admobBannerLoaded2 = true;
                        }
                    });
                    // Both listener methods only call super, so a failed backup leaves
                    // admobBannerLoaded2 false and the next failure retries the backup unit.
                    backupsmallAdBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                @Override
                public void onNativeImpression(GoogleNativeAd googleNativeAd) {
                }

                @Override
                public void onNativeClicked(GoogleNativeAd googleNativeAd) {
                }
            });
            // The request is asynchronous; nothing is stored until one of the listener callbacks
            // above runs.
            googleNativeAd.load();
        }


    }


    /**
     * Chooses how to show an interstitial from the configured interstitial type and hands the
     * caller's callback to the matching method. For the type "off" it simply resumes the caller
     * after a delay.
     */
    public void showInterstitialAd(AdCallback callback) {
        // Stored before the config check, so with a null or empty adConfigs the callback is never
        // called and stays pending until another flow calls and clears it.
        pendingCallback = callback;

        if (adConfigs != null && adConfigs.size() > 0) {
            // A null type would throw NullPointerException at the first equalsIgnoreCase below.
            String adType = adConfigs.get(0).getInterstitialAdType();

            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Invoking and then nulling means a second dismiss event, or a later path in
                    // the same flow, cannot fire the caller twice.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            };

            // Example: a configured type "AdMob" matches admobKey because case is ignored, so
            // loadAppOpenAd(callback) runs; a type such as "unity" matches no branch and the
            // callback is never invoked.
            if (adType.equalsIgnoreCase(admobKey)) {
                loadAppOpenAd(callback);
            } else if (adType.equalsIgnoreCase(adxKey)) {
                loadAppOpenAdFallback(callback);
            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                showAppOpenAd(callback);
            } else if (adType.equalsIgnoreCase(localKey)) {
                showAppOpenDialog(callback);
            } else if (adType.equalsIgnoreCase("off")) {
                // new Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one, such as the main thread; the caller resumes after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads pendingCallback rather than the captured argument, so if another
                        // show call replaced it within those 3 seconds, the newer callback fires.
                        if (pendingCallback != null) {
                            pendingCallback.onDismissed();
                            pendingCallback = null;
                        }
                    }
                }, 3000);
            }
        }
    }





    /**
     * Loads the primary native unit with a plain AdRequest into adxNativeAds2. On failure it loads
     * the backup native unit, also with a plain AdRequest, into admobFallbackNativeAds2.
     * admobNativeLoaded4 guards only this method's backup slot.
     */
    public void loadAdxNativeWithFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (adxNativeLoaded2) return;
            AdLoader.Builder adxSmallNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getPrimaryNativeId());
            adxSmallNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clear-then-add keeps the slot at one ad, the newest.
                    if (adxNativeAds2.size() > 0) {
                        adxNativeAds2.clear();}
                    adxNativeAds2.add(nativeAd);
                    adxNativeLoaded2 = true;
                }
            });
            adxSmallNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Only this method writes admobNativeLoaded4, so the backup is fetched once
                    // per successful load and retried after failures.
                    if (admobNativeLoaded4) return;
                    AdLoader.Builder backupsmallAdBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupsmallAdBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds2.size() > 0) {
                                admobFallbackNativeAds2.clear();
                            }
                            admobFallbackNativeAds2.add(nativeAd);
                            admobNativeLoaded4 = true;
                        }
                    });
                    backupsmallAdBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdRequest.Builder().build());
                }

                // A successful primary load needs no extra work here, because the ad is stored by
                // the OnNativeAdLoadedListener registered above.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }



    /**
     * Requests a Wortise native ad, and on failure the backup native unit through an Ad Manager
     * request. Success stores the wrapper in adxGoogleNativeAds and the NativeAd in
     * admobSmallNativeAds. Backup results are appended to admobNativeAds2.
     */
    public void loadWortiseNativeBackup() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (wortiseNativeLoaded2) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext,
                    adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                    // Neither list is cleared here, so each success adds one entry; the
                    // wortiseNativeLoaded2 guard stops repeat loads once one has succeeded.
                    adxGoogleNativeAds.add(googleNativeAd);
                    admobSmallNativeAds.add(nativeAd);
                    wortiseNativeLoaded2 = true;

                }

                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    // The flag is shared with loadAdmobNativeSecondary, so a backup ad already
                    // fetched there suppresses this request too.
                    if (admobBackupNativeLoaded) return;
                    AdLoader.Builder backupNativeBuilder =
                            new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            admobNativeAds2.add(nativeAd);
                            admobBackupNativeLoaded = true;
                        }
                    });
                    backupNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                @Override
                public void onNativeImpression(GoogleNativeAd googleNativeAd) {
                }

                @Override
                public void onNativeClicked(GoogleNativeAd googleNativeAd) {
                }
            });
            googleNativeAd.load();
        }
    }



    /**
     * Runs an interstitial chain: AdMob, then Ad Manager, then Facebook, then Wortise. Each step
     * starts only from the previous step's load failure, and the first ad that loads is shown at
     * once. The caller is resumed through pendingCallback when that ad is dismissed, or for the
     * Google steps when it fails to show.
     */
    public void showAdmobInterstitial(AdCallback adCallback) {
        // Stored in the static field so every nested listener, however deep in the chain, resolves
        // the same caller.
        pendingCallback = adCallback;

        if (adConfigs != null && adConfigs.size() > 0) {
            String admobId = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest1 = new AdRequest.Builder().build();
            // The load is asynchronous; appContext must still be an Activity when it completes,
            // because the show call casts it.
            InterstitialAd.load(appContext, admobId, adRequest1,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            interstitialAd.show((Activity) appContext);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // A dismissal hands control back to the caller and clears the
                                    // pending callback so no other path can fire it again.
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    new StringBuilder().append("Admob Inter failed to show").append(adError.getMessage());
                                    // A failed show is treated like a dismissal, so the caller
                                    // still continues.
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError interstitialAdLoad) {
                            super.onAdFailedToLoad(interstitialAdLoad);

                            // Admob Manager Interstitial
                            String admobManagerId = adConfigs.get(0).getAdManagerInterstitialId();
                            // Second step: the Ad Manager interstitial unit from the same config
                            // entry, requested with an Ad Manager request.
                            AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                            AdManagerInterstitialAd.load(appContext, admobManagerId, adManagerAdRequest,
                                    new AdManagerInterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                                            super.onAdLoaded(adManagerInterstitialAd);
                                            // Same pattern as the AdMob step: show at once, then
                                            // resolve pendingCallback on dismissal or on a failed
                                            // show.
                                            adManagerInterstitialAd.show((Activity) appContext);
                                            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    if (pendingCallback != null) {
                                                        pendingCallback.onDismissed();
                                                        pendingCallback = null;
                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                                    new StringBuilder().append("Admob Inter failed to show").append(adError.getMessage());
                                                    if (pendingCallback != null) {
                                                        pendingCallback.onDismissed();
                                                        pendingCallback = null;
                                                    }
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError interstitialAdLoad) {
                                            super.onAdFailedToLoad(interstitialAdLoad);

                                            // Facebook Interstitial

                                            com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFacebookInterstitialId());
                                            // Third step: a loaded Facebook interstitial is shown
                                            // immediately, its dismissal resumes the caller, and
                                            // any error moves on to Wortise.
                                            InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
                                                @Override
                                                public void onAdClicked(Ad ad) {

                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Uses the ad object captured from the enclosing
                                                    // scope, which is the same instance whose load
                                                    // triggered this callback.
                                                    fbInterstitialAd.show();

                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    if (pendingCallback != null) {
                                                        pendingCallback.onDismissed();
                                                        pendingCallback = null;
                                                    }

                                                }

                                                // Fourth and last step: a Wortise interstitial
                                                // created with the configured Wortise interstitial
                                                // id.
                                                @Override
                                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                                    com.wortise.ads.interstitial.InterstitialAd wortiseInterstitialAd
                                                            = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
                                                    wortiseInterstitialAd.loadAd();
                                                    wortiseInterstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {

                                                        @Override
                                                        public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd loadedAd) {
                                                            // Shown as soon as it loads; its dismissal resumes
                                                            // the caller through the handler below.
                                                            wortiseInterstitialAd.showAd();
                                                        }

                                                        @Override
                                                        public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd shownAd) {

                                                        }

                                                        @Override
                                                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd failedAd, AdError wortiseError) {
                                                            new StringBuilder().append("Wortise Inter Failed to Load: ").append(wortiseError);
                                                            // When every network has failed, the chain ends here
                                                            // by calling registerCallback with this manager and
                                                            // null, instead of invoking pendingCallback
                                                            // directly.
                                                            registerCallback(Showad_Manage.this, null);
                                                        }

                                                        @Override
                                                        public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd clickedAd) {

                                                        }

                                                        @Override
                                                        public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd dismissedAd) {
                                                            // Same once-only resume as the Google and Facebook
                                                            // dismiss paths.
                                                            if (pendingCallback != null) {
                                                                pendingCallback.onDismissed();
                                                                pendingCallback = null;
                                                            }
                                                        }
                                                    });


                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {

                                                }

                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {

                                                }
                                            };
                                            // The listener is attached through the load config
                                            // built here; loading is what starts the Facebook
                                            // step.
                                            fbInterstitialAd.loadAd(
                                                    fbInterstitialAd.buildLoadAdConfig()
                                                            .withAdListener(fbInterstitialAdListener)
                                                            .build_2());

                                        }
                                    });


                        }
                    });

        }
    }









    /**
     * Same shape as loadAdxNativeWithFallback, but the primary native unit fills admobNativeAds
     * under adxNativeLoaded. The backup unit, requested through Ad Manager, fills
     * admobFallbackNativeAds under admobBannerLoaded2.
     */
    public void loadAdxNativeSecondary() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (adxNativeLoaded) return;
            AdLoader.Builder adxSmallNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getPrimaryNativeId());
            adxSmallNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clear-then-add keeps at most one primary ad, the newest.
                    if (admobNativeAds.size() > 0) {
                        admobNativeAds.clear();}
                    admobNativeAds.add(nativeAd);
                    adxNativeLoaded = true;
                }
            });
            adxSmallNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Shares the backup flag and list with loadWortiseSmallNative, so whichever
                    // method fetched a backup ad first satisfies both.
                    if (admobBannerLoaded2) return;
                    AdLoader.Builder backupsmallAdBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupsmallAdBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds.size() > 0) {
                                admobFallbackNativeAds.clear();
                            }
                            admobFallbackNativeAds.add(nativeAd);
                            admobBannerLoaded2 = true;
                        }
                    });
                    backupsmallAdBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                // The primary ad is already stored by the native listener, so nothing more happens
                // on success.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }



    /**
     * Requests a Wortise native ad and falls back to a Facebook native ad. Wortise success appends
     * the wrapper to admobGoogleNativeAds and keeps only the newest NativeAd in
     * fbFallbackNativeAds. Facebook success keeps only the newest ad in fbNativeAds.
     */
    public void loadWortiseNativeWithFbFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (wortiseNativeLoaded3) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext,
                    adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                    admobGoogleNativeAds.add(googleNativeAd);
                    if (fbFallbackNativeAds.size() > 0) {
                        fbFallbackNativeAds.clear();
                    }
                    fbFallbackNativeAds.add(nativeAd);
                    wortiseNativeLoaded3 = true;

                }

                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    // fbNativeLoaded is set only on Facebook success, so every Wortise failure
                    // starts a new Facebook request until one loads.
                    if (fbNativeLoaded) return;
                    com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFacebookNativeId());
                    // A Facebook error only ends this attempt, leaving fbNativeLoaded false so the
                    // next Wortise failure retries.
                    NativeAdListener fbNativeAdListener = new NativeAdListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            new StringBuilder().append("Native ad Failed ").append(adError.getErrorMessage());
                        }

                        @Override

                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Stores the same object that was created and loaded above, captured
                            // from the enclosing scope, replacing any earlier ad.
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
                        public void onMediaDownloaded(Ad ad) {
                        }
                    };
                    // MediaCacheFlag.ALL asks the Facebook SDK to cache all of the ad's media as
                    // part of the load.
                    fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                            .withAdListener(fbNativeAdListener)
                            .withMediaCacheFlag
                                    (NativeAdBase.MediaCacheFlag.ALL).build_2());
                }

                @Override
                public void onNativeImpression(GoogleNativeAd googleNativeAd) {
                }

                @Override
                public void onNativeClicked(GoogleNativeAd googleNativeAd) {
                }
            });
            googleNativeAd.load();
        }

    }


    /**
     * Starts the skip activity, then finishes the current screen; appContext must be an instance
     * of the activity class it is cast to, or the cast throws after the new activity has already
     * been started.
     */
    public  void openSkipActivity() {
        Intent i = new Intent(appContext, jiotune_SkipActivity.class);
        appContext.startActivity(i);
        ((jiotune_Splace_Activity) appContext).finish();
    }






    /**
     * Loads the primary native unit into adxNativeAds without clearing, guarded by
     * admobNativeLoaded2. On failure it loads the backup unit through Ad Manager into
     * admobNativeAds2, under the admobBackupNativeLoaded flag it shares with
     * loadWortiseNativeBackup.
     */
    public void loadAdmobNativeSecondary() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobNativeLoaded2) return;
            AdLoader.Builder adxSmallNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getPrimaryNativeId());
            adxSmallNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    adxNativeAds.add(nativeAd);
                    admobNativeLoaded2 = true;
                }
            });
            adxSmallNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A backup ad already fetched by loadWortiseNativeBackup makes this method
                    // skip its own backup request.
                    if (admobBackupNativeLoaded) return;
                    AdLoader.Builder backupsmallAdBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupsmallAdBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            admobNativeAds2.add(nativeAd);
                            admobBackupNativeLoaded = true;
                        }
                    });
                    backupsmallAdBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                // Storing happens in the native listener, so success needs no action here.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }

    }
}
