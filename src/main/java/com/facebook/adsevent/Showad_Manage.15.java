/*
 * Runs a waterfall of ad networks (AdMob, Google Ad Manager, Facebook Audience Network and
 * Wortise) for interstitial, banner, medium-rectangle and native formats. Each load method asks
 * one network and, only inside that network's failure listener, starts the next. A step is skipped
 * when its loaded flag is already true. Whatever loads is kept in shared fields and flags that the
 * show methods read. Show methods compare a counter persisted through AdCounterPrefs with a
 * configured frequency: on a match they display a loaded interstitial and reload, otherwise they
 * fire the caller's callback at once. Every call reads the first AdUnitConfig in adConfigs and
 * uses appContext, so both must be set first.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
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
import com.wortise.ads.banner.BannerAd;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdUnitConfig;
import unnamed.AdCounterPrefs;

/**
 * Most state is static and shared by every instance. The Wortise interstitial, its loaded flag,
 * the two counters and retryCount are per instance, so a Wortise interstitial is only visible to
 * the instance whose loadWortiseInterstitial loaded it.
 */
public class Showad_Manage {

    /**
     * Fixed lowercase key strings. They are public and not final, so reassigning one anywhere
     * changes it for every reader.
     */
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    public static String mrecKey = "mrec";
    public static String localKey = "local";
    public static String appOpenKey = "appopen";
    public static String admobKey = "admob";
    public static String admobAdxKey = "admob_adx";
    public static String admobWortiseKey = "admob_wortise";
    public static String admobFbKey = "admob_fb";
    public static String wortiseAdmobKey = "wortise_admob";
    public static String fbWortiseKey = "fb_wortise";
    public static String fbAdxKey = "fb_adx";
    /* ---------------------- STATICS ---------------------- */
    public static Context appContext;
    /**
     * Set when the Wortise 250-high banner in loadMediumRectangle loads. While true, a Facebook
     * medium-rectangle failure no longer creates a new Wortise banner.
     */
    public static boolean wortiseMediumLoaded;

    /**
     * Continuation for the show methods. It is called either synchronously when a show is skipped
     * by the counter, or later from a network's dismissal listener through pendingCallback.
     */
    public interface AdCallback {
        void onDismissed();
    }


    /* ---------------------- CALLBACK ---------------------- */
    public static AdCallback pendingCallback;


    // Banner & MREC
    public static AdView admobBannerView;
    /**
     * Filled only by the Ad Manager fallback in loadAdaptiveBanner, after the AdMob adaptive
     * banner failed.
     */
    public static AdManagerAdView adManagerBanner;
    /**
     * True once the AdMob adaptive banner loaded. While it is true, loadAdaptiveBanner returns
     * immediately and the Ad Manager fallback is never tried.
     */
    public static boolean admobBannerLoaded;
    public static boolean adManagerBannerLoaded;

    /**
     * Despite the banner naming, this holds the Facebook RECTANGLE_HEIGHT_250 view loaded by the
     * medium-rectangle chain.
     */
    public static com.facebook.ads.AdView fbBannerAd;

    /**
     * Holds the Wortise HEIGHT_250 banner, which is the last step of the medium-rectangle chain.
     */
    public static com.wortise.ads.banner.BannerAd wortiseBannerAd;

    // Interstitial
    public static InterstitialAd admobInterstitial;
    /**
     * Checked first by all three show methods. It is cleared as soon as it is shown, so the same
     * ad object is never shown twice.
     */
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Instance field, unlike the other interstitials. showWortiseInterstitialAd2 reads it only on
     * the instance that loaded it.
     */
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;


    // Medium rectangle
    public static AdView adView;

    /**
     * Set when the Ad Manager medium rectangle loads after the AdMob one failed.
     */
    public static AdManagerAdView adManagerMediumView;
    /**
     * Cache of the persisted counter. Each show call overwrites it from AdCounterPrefs first, so
     * the stored preference, not this field, carries the count between calls.
     */
    public int adCounter;
    public int adCounterAlt;

    // Native Ads
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    /**
     * Appended on every primary AdMob success in loadSecondaryNativeAds and never cleared there,
     * so it can hold several ads.
     */
    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();
    /**
     * Gets one GoogleNativeAd per Wortise success in loadNativeAds. It grows, while the NativeAd
     * list filled alongside it is reset each time.
     */
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();

    /**
     * Gets one GoogleNativeAd per Wortise fallback success in loadSecondaryNativeAds.
     */
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();


    /**
     * Despite its name, this holds the NativeAd from the Wortise fallback in loadNativeAds. Each
     * success replaces its content, so it keeps at most one element.
     */
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    /**
     * Appended in step with adxGoogleNativeAds by the Wortise fallback of loadSecondaryNativeAds.
     */
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();

    /**
     * Only index 0 is ever read. The load methods check that the list is not empty, but the show
     * methods call get(0) directly, so an empty list makes them throw IndexOutOfBoundsException.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();


    /**
     * Set when the AdMob interstitial in the Wortise chain loads. While it is true, a Wortise
     * failure does not request AdMob again.
     */
    public static boolean admobInterstitialLoaded;

    /**
     * Set through setWortiseInterstitialLoaded when this instance's Wortise interstitial loads. It
     * is cleared when showWortiseInterstitialAd2 shows that ad.
     */
    public boolean wortiseInterstitialLoaded;
    public static boolean adManagerInterstitialLoaded;
    public static boolean fbInterstitialLoaded;
    /**
     * Set by the AdMob step of loadMediumRectangle. While it is true, that whole method returns
     * immediately.
     */
    public static boolean admobMrecReady;
    /**
     * Set by the Facebook medium rectangle, not by any interstitial. It guards the Facebook step
     * of loadMediumRectangle.
     */
    public static boolean interstitialReady;
    /**
     * Set by the primary AdMob native load in loadSecondaryNativeAds. It guards that whole method.
     */
    public static boolean admobBackupNativeLoaded;
    /**
     * Set by the Ad Manager medium rectangle, not by a native ad. It guards the Ad Manager step of
     * loadMediumRectangle.
     */
    public static boolean admobNativeLoaded;
    /**
     * Set by the Wortise fallback of loadNativeAds. It stops further Wortise native requests from
     * that method.
     */
    public static boolean wortiseNativeLoaded;
    /**
     * Set by the Wortise native fallback of loadSecondaryNativeAds, not by a banner. It guards
     * that fallback.
     */
    public static boolean adxBannerLoaded;
    /**
     * Set by the primary AdMob native load in loadNativeAds. It guards that whole method.
     */
    public static boolean admobBannerLoaded2;

    public int retryCount = 0;

    /**
     * Interstitial waterfall: Wortise, then AdMob, then Ad Manager, then Facebook. Each later step
     * starts only from the previous step's failure callback, so one call sends at most one request
     * per network.
     */
    public void loadWortiseInterstitial() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // When Wortise already holds an ad, the whole chain is skipped, even if the other
            // networks hold nothing.
            if (this.wortiseInterstitialLoaded) return;

            com.wortise.ads.interstitial.InterstitialAd interstitial = new com.wortise.ads.interstitial.InterstitialAd(
                    appContext, adConfigs.get(0).getWortiseInterstitialId()
            );
            interstitial.loadAd();
            interstitial.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                @Override
                public void onInterstitialClicked(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                }

                @Override
                public void onInterstitialDismissed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                    // Fire the pending continuation once, then clear it, so a dismissal from
                    // another network cannot run it a second time.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onInterstitialFailed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd, @NonNull com.wortise.ads.AdError adError) {
                    // load admob
                    if (admobInterstitialLoaded) return;
                    // Reached only after Wortise failed and AdMob holds no ad. The guard above
                    // keeps an already loaded AdMob ad from being replaced.
                    String adUnitId = adConfigs.get(0).getAdmobInterstitialId();

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(appContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // Keep the ad and its flag. The show methods shown here never check
                            // admobInterstitialLoaded, so this ad is only held.
                            admobInterstitial = interstitialAd;
                            admobInterstitialLoaded = true;
                            // The full-screen callback is attached at load time, so a later
                            // dismissal can complete whatever pendingCallback holds by then.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // load admob ad manager
                            if (adManagerInterstitialLoaded) return;

                            // Ad Manager step, tried after AdMob failed and only when no Ad
                            // Manager ad is already loaded.
                            String adUnitId = adConfigs.get(0).getAdManagerInterstitialId();
                            AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();

                            AdManagerInterstitialAd.load(appContext, adUnitId, adManagerAdRequest, new AdManagerInterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                                    super.onAdLoaded(interstitialAd);
                                    adManagerInterstitial = interstitialAd;
                                    // This flag is the first branch every show method tests.
                                    adManagerInterstitialLoaded = true;
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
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
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // load fb
                                    if (fbInterstitialLoaded) return;

                                    // Facebook is the last step. Its onError does not start any
                                    // further request, so the chain ends there.
                                    com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(
                                            appContext, adConfigs.get(0).getFbInterstitialId()
                                    );
                                    InterstitialAdListener fbListener = new InterstitialAdListener() {
                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Only a successful load sets the flag, and
                                            // fbInterstitial then points at this exact object,
                                            // which the show methods call show() on.
                                            fbInterstitial = fbInterstitialAd;
                                            fbInterstitialLoaded = true;
                                        }

                                        @Override
                                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                            new StringBuilder().append("FB Inter Failed").append(adError);
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Same single-use handling of pendingCallback as the
                                            // other dismissal listeners.
                                            if (pendingCallback != null) {
                                                pendingCallback.onDismissed();
                                                pendingCallback = null;
                                            }
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                        }

                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }
                                    };

                                    // The Facebook listener goes into the load config, so it is in
                                    // place before the request starts.
                                    fbInterstitialAd.loadAd(
                                            fbInterstitialAd.buildLoadAdConfig()
                                                    .withAdListener(fbListener)
                                                    .build()
                                    );
                                }
                            });

                        }
                    });

                }

                @Override
                public void onInterstitialLoaded(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                    // Showad_Manage.this reaches the enclosing instance from inside the anonymous
                    // listener. The captured local interstitial is the object that gets stored.
                    Showad_Manage manage = Showad_Manage.this;
                    manage.wortiseInterstitial = interstitial;
                    // The loaded state is recorded on this instance through the static helper, so
                    // only this instance's show path will use the ad.
                    Showad_Manage.setWortiseInterstitialLoaded(manage, true);
                }

                @Override
                public void onInterstitialShown(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                }
            });
        }
    }

    /**
     * Loads one AdMob native ad through AdLoader, using an AdManagerAdRequest, which is a subclass
     * of AdRequest. If that fails, it falls back to a Wortise GoogleNativeAd.
     */
    public void loadNativeAds() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // Once an AdMob native ad has loaded here, later calls do nothing, including the
            // Wortise fallback.
            if (admobBannerLoaded2) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    // Clearing before adding keeps at most one ad in the list: the newest.
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }
                    admobFallbackNativeAds.add(nativeAd);
                    admobBannerLoaded2 = true;
                }
            });
            // Only a load failure moves the chain to Wortise. onAdLoaded adds no behaviour beyond
            // the superclass.
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Skip the fallback when a Wortise native ad from this method is already held.
                    if (wortiseNativeLoaded) return;

                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                        }

                        @Override
                        public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull com.wortise.ads.AdError adError) {
                            new StringBuilder().append("Wortise Small Native Banner Ad Failed ").append(adError);
                        }

                        @Override
                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {
                        }

                        @Override
                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                            // The GoogleNativeAd wrapper is appended, while its NativeAd replaces
                            // whatever admobInterstitialAds held.
                            wortiseNativeAds.add(googleNativeAd);
                            if (admobInterstitialAds.size() > 0) {
                                admobInterstitialAds.clear();
                            }
                            admobInterstitialAds.add(nativeAd);
                            wortiseNativeLoaded = true;
                        }
                    });

                    googleNativeAd.load();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    /**
     * Counter-gated show. It tries a loaded Ad Manager interstitial, then a loaded Facebook one,
     * otherwise showInterstitialDialog2. It shares getCounter and getInterstitialFrequency with
     * showWortiseInterstitialAd2, so calls to either method advance the same count.
     */
    public void showInterstitialAd3(AdCallback callback) {
        // Stored before any branch, so both the immediate skip path and a later dismissal listener
        // can complete it.
        pendingCallback = callback;

        // ---------------- ADMOB ad_manager : adCounter ----------------
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.of(appContext).getCounter();
            // Only exact equality shows an ad. With frequency 3 and a stored count of 1: the first
            // call stores 2, the second stores 3, and the third shows and resets the count to 1. A
            // stored value already above the frequency is only incremented further.
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && adManagerInterstitial != null) {
                AdCounterPrefs.of(appContext).setCounter(1);
                // The cast requires appContext to be an Activity. Any other Context makes this
                // line throw ClassCastException.
                adManagerInterstitial.show((Activity) appContext);
                // The flag is cleared right after show so the next call cannot reuse this ad, and
                // a reload is started at once.
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitialWithFacebook();
            } else {
                // No ad is due, so save the incremented count and let the caller continue straight
                // away.
                adCounter++;
                AdCounterPrefs.of(appContext).setCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {
            // ---------------- FACEBOOK : adCounter ----------------
            adCounter = AdCounterPrefs.of(appContext).getCounter();
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && fbInterstitial != null) {
                AdCounterPrefs.of(appContext).setCounter(1);
                // The Facebook show takes no Activity, so this branch does not depend on the type
                // of appContext.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounter++;
                AdCounterPrefs.of(appContext).setCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // ---------------- FALLBACK : adCounter ----------------
            adCounter = AdCounterPrefs.of(appContext).getCounter();
            // No interstitial is loaded, but the cadence is kept: when the count matches,
            // showInterstitialDialog2 gets the callback, and a reload is still started.
            if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                AdCounterPrefs.of(appContext).setCounter(1);
                showInterstitialDialog2(callback);
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounter++;
                AdCounterPrefs.of(appContext).setCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Medium-rectangle waterfall: AdMob, then Ad Manager, then Facebook, then Wortise. Each step
     * runs from the previous step's failure and is skipped when its own flag is already set.
     */
    @SuppressLint("MissingPermission")
    public void loadMediumRectangle() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns once the AdMob rectangle is loaded. This is also how the retry from the
            // Wortise step stops.
            if (admobMrecReady) return;

            // This local adView hides the static field of the same name, which is why the success
            // handler assigns through the class name.
            AdView adView = new AdView(appContext);
            adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adConfigs.get(0).getAdmobMediumId());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Here admobNativeLoaded marks the Ad Manager rectangle. When it is set, the
                    // chain stops at this step.
                    if (admobNativeLoaded) return;
                    //load admob ad manager
                    AdManagerAdView adManagerAdView = new AdManagerAdView(appContext);
                    adManagerAdView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                    adManagerAdView.setAdUnitId(adConfigs.get(0).getAdManagerMediumId());
                    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                    adManagerAdView.loadAd(adManagerAdRequest);
                    adManagerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            //load fb
                            if (interstitialReady) return;

                            // Facebook step, reached after Ad Manager failed, unless
                            // interstitialReady shows a Facebook rectangle is already held.
                            com.facebook.ads.AdView fbBannerView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbMediumId(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                            AdListener fbListener = new AdListener() {
                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    new StringBuilder().append("Fb mediam ragtangal onError: ").append(adError.getErrorCode());
                                    // FB failed → try Wortise
                                    if (wortiseMediumLoaded) return;

                                    // Wortise step, reached after Facebook failed, unless a
                                    // Wortise rectangle is already held.
                                    BannerAd wortiseAdView = new BannerAd(appContext);
                                    wortiseAdView.setAdSize(com.wortise.ads.AdSize.HEIGHT_250);
                                    wortiseAdView.setAdUnitId(adConfigs.get(0).getWortiseMediumId());
                                    wortiseAdView.loadAd();

                                    wortiseAdView.setListener(new BannerAd.Listener() {
                                        @Override
                                        public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                                            // The captured wortiseAdView is stored, not the
                                            // callback argument. It is the same banner this
                                            // listener was set on.
                                            wortiseBannerAd = wortiseAdView;
                                            wortiseMediumLoaded = true;
                                        }

                                        @Override
                                        public void onBannerFailed(@NonNull BannerAd bannerAd, @NonNull com.wortise.ads.AdError adError) {
                                            new StringBuilder().append("Wortise Medium Ragtangal onError: ").append(adError);
                                            // Restarts the chain from the AdMob step. If AdMob is
                                            // still not loaded, a new request goes out and can
                                            // cascade down to Wortise again.
                                            loadMediumRectangle(); // retry
                                        }

                                        @Override
                                        public void onBannerClicked(@NonNull BannerAd bannerAd) {
                                        }
                                    });
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    // Keep the Facebook view, then set the flag that stops further
                                    // Facebook rectangle requests.
                                    fbBannerAd = fbBannerView;

                                    interstitialReady = true;
                                }

                                @Override
                                public void onAdClicked(Ad ad) { }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            };

                            fbBannerView.loadAd(
                                    fbBannerView.buildLoadAdConfig()
                                            .withAdListener(fbListener)
                                            .build()
                            );


                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The Ad Manager rectangle is kept apart from the AdMob one, so either
                            // may be filled depending on which step succeeded.
                            adManagerMediumView = adManagerAdView;
                            admobNativeLoaded = true;
                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The class-qualified name writes the static field, because the local variable
                    // hides it.
                    Showad_Manage.adView = adView;
                    admobMrecReady = true;
                }
            });
        }
    }

    /**
     * Uses the same AdMob native unit as loadNativeAds but its own flags and lists, and appends
     * results instead of replacing them.
     */
    public void loadSecondaryNativeAds() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobBackupNativeLoaded) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    // Each success adds to admobNativeAds2. After it, admobBackupNativeLoaded
                    // stops further calls.
                    admobNativeAds2.add(nativeAd);
                    admobBackupNativeLoaded = true;
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Wortise fallback, run only while no Wortise native ad from this method is
                    // held.
                    if (adxBannerLoaded) return;

                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                        }

                        // A Wortise failure ends this chain, and nothing here retries.
                        @Override
                        public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull com.wortise.ads.AdError adError) {
                        }

                        @Override
                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {
                        }

                        @Override
                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                            // Both lists gain one element on each success here, so they grow in
                            // step.
                            adxGoogleNativeAds.add(googleNativeAd);
                            admobSmallNativeAds.add(nativeAd);
                            adxBannerLoaded = true;
                        }
                    });

                    googleNativeAd.load();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    /**
     * Same Ad Manager, Facebook, dialog order as showInterstitialAd3, but with the separate Alt
     * counter and frequency. Two independent cadences therefore draw on the same loaded ads.
     */
    public void showInterstitialAdWithFallbackCount(final AdCallback callback) {
        pendingCallback = callback;

        // ---------------- ADMOB ad_manager : adCounterAlt ----------------
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.of(appContext).getCounterAlt();
            // With getInterstitialFrequencyAlt of 2, the stored Alt counts go 1 to 2 with no ad,
            // then an ad shows and the count resets to 1. Every second call shows an ad.
            if (adCounterAlt == adConfigs.get(0).getInterstitialFrequencyAlt() && adManagerInterstitial != null) {
                AdCounterPrefs.of(appContext).setCounterAlt(1);
                // Needs appContext to be an Activity, as in the other Ad Manager branches.
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounterAlt++;
                AdCounterPrefs.of(appContext).setCounterAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {
            // ---------------- FACEBOOK : adCounterAlt ----------------
            adCounterAlt = AdCounterPrefs.of(appContext).getCounterAlt();
            // A Facebook ad shown here clears fbInterstitialLoaded for the main-counter path as
            // well, since the flag is shared.
            if (adCounterAlt == adConfigs.get(0).getInterstitialFrequencyAlt() && fbInterstitial != null) {
                AdCounterPrefs.of(appContext).setCounterAlt(1);
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounterAlt++;
                AdCounterPrefs.of(appContext).setCounterAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // ---------------- FALLBACK : adCounterAlt ----------------
            adCounterAlt = AdCounterPrefs.of(appContext).getCounterAlt();
            // Fallback branch: showInterstitialDialog2 gets the caller's callback directly, and a
            // reload is still started.
            if (adCounterAlt == adConfigs.get(0).getInterstitialFrequencyAlt()) {
                AdCounterPrefs.of(appContext).setCounterAlt(1);
                showInterstitialDialog2(callback);
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounterAlt++;
                AdCounterPrefs.of(appContext).setCounterAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    // Shows the configured start ad type, then continues with onStartAdFinished()
    public void showStartAd() {
        // With no config loaded nothing happens, and onStartAdFinished is never reached.
        if (adConfigs != null && adConfigs.size() > 0) {
            // A case-insensitive match on "inter" picks the interstitial route. Any other value
            // goes to showNonInterstitialAd.
            if (adConfigs.get(0).getStartAdType().equalsIgnoreCase("inter")) {
                getInstance(appContext).showInterstitialAd(new AdCallback() {
                    @Override
                    public void onDismissed() {
                        // Showad_Manage.this makes onStartAdFinished run on the instance
                        // showStartAd was called on, whichever instance getInstance returns.
                        Showad_Manage.this.onStartAdFinished();
                    }
                });
            } else {
                getInstance(appContext).showNonInterstitialAd(new AdCallback() {
                    @Override
                    public void onDismissed() {
                        Showad_Manage.this.onStartAdFinished();
                    }
                });
            }
        }
    }

    /**
     * Anchored adaptive banner: AdMob first, then Ad Manager on failure. There is no third
     * network.
     */
    public void loadAdaptiveBanner() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobBannerLoaded) return;

            AdView admobBanner = new AdView(appContext);
            // The size is the full-width anchored adaptive size for the current orientation. It is
            // computed again for the fallback view.
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, com.google.android.gms.ads.AdSize.FULL_WIDTH);
            admobBanner.setAdSize(adSize);
            admobBanner.setAdUnitId(adConfigs.get(0).getAdmobAdaptiveBannerId());
            AdRequest adRequest = new AdRequest.Builder().build();
            admobBanner.loadAd(adRequest);
            admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Skip the fallback when an Ad Manager banner is already held.
                    if (adManagerBannerLoaded) return;

                    AdManagerAdView adManagerBanner = new AdManagerAdView(appContext);
                    com.google.android.gms.ads.AdSize adSize1 = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, com.google.android.gms.ads.AdSize.FULL_WIDTH);
                    adManagerBanner.setAdSize(adSize1);
                    adManagerBanner.setAdUnitId(adConfigs.get(0).getAdManagerAdaptiveBannerId());
                    AdManagerAdRequest adRequest1 = new AdManagerAdRequest.Builder().build();
                    adManagerBanner.loadAd(adRequest1);
                    adManagerBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // An Ad Manager failure ends the banner chain without any retry.
                            super.onAdFailedToLoad(loadAdError);

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Showad_Manage.adManagerBanner = adManagerBanner;
                            adManagerBannerLoaded = true;
                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    // Only a successful load stores the view, so admobBannerView stays as it was
                    // after a failure.
                    admobBannerView = admobBanner;
                    admobBannerLoaded = true;
                }
            });
        }

    }

    /**
     * Counter-gated show that tries Ad Manager first, then this instance's Wortise interstitial,
     * then showInterstitialDialog2. It uses the same stored counter and frequency as
     * showInterstitialAd3, but reloads through loadAdManagerInterstitialWithWortise.
     */
    public void showWortiseInterstitialAd2(final AdCallback callback) {
        pendingCallback = callback;
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.of(appContext).getCounter();
            // Same exact-match rule: the count must equal getInterstitialFrequency, and then it is
            // reset to 1.
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && adManagerInterstitial != null) {
                AdCounterPrefs.of(appContext).setCounter(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
            } else {
                adCounter++;
                AdCounterPrefs.of(appContext).setCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            //wortise
            adCounter = AdCounterPrefs.of(appContext).getCounter();
            // wortiseInterstitial is an instance field, so this branch works only on the instance
            // that loaded it.
            if (adCounter == adConfigs.get(0).getInterstitialFrequency() && wortiseInterstitial != null) {
                AdCounterPrefs.of(appContext).setCounter(1);
                wortiseInterstitial.showAd();
                // Clearing the instance flag stops the same Wortise ad from being shown again
                // before a reload.
                wortiseInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
            } else {
                adCounter++;
                AdCounterPrefs.of(appContext).setCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // show fallback
            adCounter = AdCounterPrefs.of(appContext).getCounter();
            // With neither interstitial loaded, a due count still triggers showInterstitialDialog2
            // and a reload, while other counts just advance.
            if (adCounter == adConfigs.get(0).getInterstitialFrequency()) {
                AdCounterPrefs.of(appContext).setCounter(1);
                showInterstitialDialog2(callback);
                loadAdManagerInterstitialWithWortise();
            } else {
                adCounter++;
                AdCounterPrefs.of(appContext).setCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

}
