/*
 * Loads and shows ads from Google Mobile Ads (AdMob and Ad Manager), Facebook Audience Network and
 * Wortise, running each load through a fixed fallback chain in which every failure callback starts
 * the next network's request. Loaded ads and their ready flags are mostly static fields, so all
 * instances share one pool; only the Wortise interstitial, its flag and adCounter belong to each
 * instance. Every ad unit id is read from the first entry of adConfigs, and appContext must be set
 * before any call. The show methods pick the first ready interstitial but display it only when a
 * persisted counter reaches the configured interval; otherwise they count the request and fire the
 * pending AdCallback straight away.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdUnitConfig;
import unnamed.AdCounterPrefs;

public class Showad_Manage {
    /**
     * Used as the Context for every ad request and, in the show methods, cast to Activity, so it
     * must hold an Activity whenever an AdMob or Ad Manager interstitial is shown.
     */
    public static Context appContext;
    /**
     * Per-instance Wortise interstitial, set only when a Wortise load succeeds; because it is not
     * static, another Showad_Manage instance does not see it.
     */
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    public static boolean interstitialReady;
    public static AdView adView;
    /**
     * Interstitials kept after a successful load, each paired with a Loaded flag below; the show
     * methods test the flag first and the reference second.
     */
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static InterstitialAd admobInterstitial;
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * The callback of the latest show request, one at a time: a new show call overwrites it, and
     * whichever path finishes first (the immediate skip or a dismissal listener) calls onDismissed
     * and sets it to null so it fires once.
     */
    public static AdCallback pendingCallback;
    /**
     * Working copy of the counter read from AdCounterPrefs at the start of each show call; the
     * persisted value, not this field, carries the count from one call to the next.
     */
    public int adCounter;
    /**
     * Ready flags for the static interstitials: set true when a load succeeds and set false right
     * after that ad is shown, so the next show call falls through to another network until a
     * reload succeeds.
     */
    public static boolean adManagerInterstitialLoaded;
    public static boolean admobInterstitialLoaded;
    public static boolean fbInterstitialLoaded;
    /**
     * Each list is cleared before adding, so it holds at most one ad from its stage.
     * loadNativeWithFallback fills admobFallbackNativeAds (AdMob id), admobNativeAds (backup id),
     * fbNativeAds and fbFallbackNativeAds (Wortise); loadNativeBannerWithFallback fills
     * admobFallbackNativeAds2, adxNativeAds2, fbNativeBannerAds and admobInterstitialAds (Wortise)
     * in the same order.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> fbFallbackNativeAds = new ArrayList<>();
    /**
     * Only index 0 is read in this class; the loaders return early when the list is null or empty,
     * but the show methods call get(0) without checking, so it must hold an entry before any show
     * call.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();

    /**
     * Wortise wrapper objects, appended without clearing, unlike the lists above: wortiseNativeAds
     * is filled by the banner chain and admobGoogleNativeAds by loadNativeWithFallback.
     */
    public  static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    public  static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();


    /**
     * Native stage flags. The native chain uses admobNativeLoaded4, admobNativeLoaded3,
     * fbNativeLoaded and wortiseNativeLoaded2; the banner chain uses admobBannerLoaded2,
     * adxNativeLoaded, fbNativeBannerLoaded and wortiseNativeLoaded. A true flag returns before
     * its stage starts and so also skips every later stage.
     */
    public static boolean admobBannerLoaded2,fbNativeBannerLoaded,admobNativeLoaded3,admobNativeLoaded4;
    public static boolean fbNativeLoaded,adxNativeLoaded,wortiseNativeLoaded2,wortiseNativeLoaded;
    /**
     * Per-instance Wortise ready flag; the load paths go through isWortiseInterstitialLoaded and
     * setWortiseInterstitialLoaded, passing this instance, while showInterstitial3 reads the field
     * directly.
     */
    public boolean wortiseInterstitialLoaded;
    public static   String wortiseKey = "wortise";
    public static   String fbAdxKey = "fb_adx";
    public static   String admobFbKey = "admob_fb";
    public static   String admobWortiseKey = "admob_wortise";
    public static   String appOpenKey = "appopen";
    public  static  String wortiseAdxKey = "wortise_adx";
    public  static  String wortiseAdmobKey = "wortise_admob";
    public  static  String admobKey = "admob";
    /**
     * Starts a four-stage native chain: the AdMob native id, then the backup native id, then a
     * Facebook NativeAd, then a Wortise GoogleNativeAd. Only the first request is sent here, and
     * each later stage starts from the previous stage's failure callback, so the call returns at
     * once and results arrive later in the static lists. Example: if AdMob fails and the backup
     * loads, admobNativeAds gets the ad, admobNativeLoaded3 is set, and Facebook and Wortise are
     * never asked.
     */
    @SuppressLint("MissingPermission")
    public void loadNativeWithFallback() {

        // A null or empty config list makes the call do nothing, since every unit id comes from
        // adConfigs.get(0).
        if (adConfigs != null && adConfigs.size() > 0) {


            // A first-stage ad already held stops the whole chain, not only this request.
            if (admobNativeLoaded4) {
                return; // Already loaded, no need to reload
            }


            // Try loading Admob Native
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            // First-stage success replaces any earlier ad, so the list keeps only the newest, and
            // then marks the stage loaded.
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }
                    admobFallbackNativeAds.add(nativeAd);
                    admobNativeLoaded4 = true;
                }

            }).withAdListener(new com.google.android.gms.ads.AdListener() {

                // Failure of the first stage is the only route to the backup unit; a success goes
                // to onNativeAdLoaded instead.
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Admob Native failed, try the backup native unit

                        if (admobNativeLoaded3) {
                            return; // Already loaded, no need to reload
                        }


                        // Try loading the backup native unit
                        AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                        // The backup stage sends the same AdRequest type as the first stage, and
                        // its ad goes to admobNativeAds.
                        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                if (admobNativeAds.size() > 0) {
                                    admobNativeAds.clear();
                                }
                                admobNativeAds.add(nativeAd);
                                admobNativeLoaded3 = true;
                            }

                        }).withAdListener(new com.google.android.gms.ads.AdListener() {

                            // A backup failure hands off to Facebook Audience Network with the FB
                            // native id.
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                super.onAdFailedToLoad(error);
                                // Backup native failed, try Facebook Native

                                if (fbNativeLoaded) {
                                    return; // Already loaded, no need to reload
                                }


                                // Created outside the listener so onAdLoaded can store this same
                                // object in fbNativeAds; the listener's Ad parameter is not used.
                                com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeId());
                                NativeAdListener fbNativeReelAdListener = new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {

                                    }

                                    // A Facebook failure starts the last stage, a Wortise
                                    // GoogleNativeAd, unless wortiseNativeLoaded2 shows one has
                                    // already loaded.
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        String error = adError.getErrorMessage();
                                        new StringBuilder().append("FB Native ad Failed ").append(error);
                                        if (wortiseNativeLoaded2){
                                            return;
                                        }
                                        GoogleNativeAd wortiseNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                            @Override
                                            public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            @Override
                                            public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            // Wortise ends the chain: a failure stores nothing and
                                            // sets no flag, so if no earlier flag is set the next
                                            // call starts again from the AdMob stage.
                                            @Override
                                            public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull com.wortise.ads.AdError adError) {

                                            }

                                            // Stores the GoogleNativeAd wrapper (appended) and its
                                            // inner NativeAd (replacing any earlier one in
                                            // fbFallbackNativeAds) before setting the flag.
                                            @Override
                                            public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                                admobGoogleNativeAds.add(googleNativeAd);
                                                if (fbFallbackNativeAds.size() > 0) {
                                                    fbFallbackNativeAds.clear();
                                                }
                                                fbFallbackNativeAds.add(nativeAd);
                                                wortiseNativeLoaded2 = true;
                                            }
                                        });
                                        wortiseNativeAd.load();

                                    }

                                    // Facebook success keeps the request object itself, which now
                                    // holds the loaded ad.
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

                                // MediaCacheFlag.ALL asks the SDK to cache all media assets with
                                // the ad; the banner chain sends no such flag.
                                fbNativeAd.loadAd(
                                        fbNativeAd.buildLoadAdConfig()
                                                .withAdListener(fbNativeReelAdListener)
                                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                                .build()
                                );

                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                            }
                        }).build().loadAd(new AdRequest.Builder().build());

                }

                // Empty success hook; the ad itself is stored by the OnNativeAdLoadedListener
                // registered above.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            return; // No configs available
        }
    }


    /**
     * Same four-stage pattern as loadNativeWithFallback, with its own lists and flags so the two
     * chains never overwrite each other: the AdMob native id, the backup native id, a Facebook
     * NativeBannerAd from the FB native banner id, then Wortise. Both chains request the same
     * AdMob and backup unit ids; only where the results are stored differs.
     */
    @SuppressLint("MissingPermission")
    public void loadNativeBannerWithFallback() {

        if (adConfigs != null && adConfigs.size() > 0) {


            // A true flag ends the call at once, so the backup, Facebook and Wortise stages are
            // not tried again after a first-stage success.
            if (admobBannerLoaded2) {
                return; // Already loaded, no need to reload
            }

            // Try loading Admob Native
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            // The first-stage ad replaces any earlier one in admobFallbackNativeAds2.
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (admobFallbackNativeAds2.size() > 0) {
                        admobFallbackNativeAds2.clear();
                    }
                    admobFallbackNativeAds2.add(nativeAd);
                    admobBannerLoaded2 = true;
                }

            }).withAdListener(new com.google.android.gms.ads.AdListener() {

                // Moves on to the backup unit; adxNativeLoaded below is the backup stage's own
                // guard.
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Admob Native failed, try the backup native unit

                        if (adxNativeLoaded) {
                            return; // Already loaded, no need to reload
                        }


                        // Try loading the backup native unit
                        AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                        // The backup-stage result goes to adxNativeAds2 and sets adxNativeLoaded.
                        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                if (adxNativeAds2.size() > 0) {
                                    adxNativeAds2.clear();
                                }
                                adxNativeAds2.add(nativeAd);
                                adxNativeLoaded = true;
                            }

                        }).withAdListener(new com.google.android.gms.ads.AdListener() {

                            // A backup failure starts a Facebook native banner request.
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                super.onAdFailedToLoad(error);
                                // Backup native failed, try Facebook Native Banner

                                if (fbNativeBannerLoaded) {
                                    return; // Already loaded, no need to reload
                                }


                                // Kept in a local so onAdLoaded can add this same object to
                                // fbNativeBannerAds.
                                NativeBannerAd fbNativeBanner = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
                                NativeAdListener fbNativeBannerListener = new NativeAdListener() {
                                    public void onMediaDownloaded(Ad ad) {
                                        // Native ad finished downloading all assets
                                    }

                                    // A Facebook failure moves the chain to Wortise unless
                                    // wortiseNativeLoaded is already set.
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        // Native ad failed to load
                                        String error = adError.getErrorMessage();
                                        new StringBuilder().append("FB Native Banner ad failed to load: ").append(error);

                                        if (wortiseNativeLoaded) {
                                            return; // Already loaded, no need to reload
                                        }


                                        GoogleNativeAd wortiseNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new   GoogleNativeAd.Listener() {
                                            @Override
                                            public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            @Override
                                            public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            // Last stage: a Wortise failure sets no flag, so the
                                            // next call restarts at the AdMob stage when the other
                                            // flags are also false.
                                            @Override
                                            public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull com.wortise.ads.AdError adError) {
                                                new StringBuilder().append("Wortise Small Native Banner Ad Failed ").append(adError);
                                            }

                                            // The inner NativeAd replaces any earlier entry in
                                            // admobInterstitialAds, while the GoogleNativeAd
                                            // wrapper is appended to wortiseNativeAds.
                                            @Override
                                            public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                                if (admobInterstitialAds.size()>0){admobInterstitialAds.clear();}
                                                admobInterstitialAds.add(nativeAd);
                                                wortiseNativeAds.add(googleNativeAd);
                                                wortiseNativeLoaded = true;

                                            }
                                        });
                                        wortiseNativeAd.load();
                                    }

                                    // Facebook banner success replaces any earlier banner in the
                                    // list and sets fbNativeBannerLoaded.
                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                        if (fbNativeBannerAds.size() > 0) {
                                            fbNativeBannerAds.clear();
                                        }
                                        fbNativeBannerAds.add(fbNativeBanner);
                                        fbNativeBannerLoaded = true;
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Native ad clicked
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Native ad impression
                                    }
                                };

                                // Unlike the native chain, no media cache flag is set on this
                                // banner request.
                                fbNativeBanner.loadAd(
                                        fbNativeBanner.buildLoadAdConfig()
                                                .withAdListener(fbNativeBannerListener)
                                                .build()
                                );

                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                            }
                        }).build().loadAd(new AdRequest.Builder().build());

                }

                // Empty success hook; storage is done in onNativeAdLoaded. The first-stage request
                // sent below is an AdManagerAdRequest, unlike the AdRequest used in
                // loadNativeWithFallback.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            }).build().loadAd(new AdManagerAdRequest.Builder().build());

        } else {
            return; // No configs available
        }
    }




    /**
     * Frequency-capped show that prefers Ad Manager, then AdMob, then Facebook, then Wortise, and
     * otherwise passes the callback to showInterstitialDialog2. An ad appears only when the stored
     * counter equals getInterstitialInterval(); every other call increments the counter and calls
     * onDismissed at once. Example with interval 3 and stored counter 1: the first call stores 2
     * and dismisses, the second stores 3 and dismisses, the third matches, stores 1 and shows.
     */
    public void showInterstitial3(AdCallback callback) {
        // Stored before branching so the dismissal listeners attached at load time can call it
        // once the ad closes.
        pendingCallback = callback;
        // Only the first ready network is considered; if its counter check fails, lower-priority
        // networks are not tried for this call.
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            // Both the interval match and a non-null instance are required; with a null instance
            // the call takes the counting branch even at the interval.
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                // The reset value is 1, not 0, so with interval N an ad appears on every Nth call:
                // with N = 3 the calls after a show store 2, then 3, then match.
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                // The cast requires appContext to be an Activity. pendingCallback is not called
                // here but by the FullScreenContentCallback when the ad is dismissed.
                adManagerInterstitial.show((Activity) appContext);
                // Cleared right after showing so the same ad is not shown twice and later calls
                // drop to the next network while loadAdManagerInterstitial runs.
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitial();
            } else {
                // Any counter value other than the interval is counted, and the caller continues
                // as if an ad had been dismissed.
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                // Fires the callback at most once and clears it, so a later dismissal listener
                // finds nothing to call.
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdManagerInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdManagerInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdManagerInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            if (adCounter == adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                showInterstitialDialog2(callback);
                loadAdManagerInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        }

    }

    /**
     * Same counter rule as showInterstitial3, but only the Ad Manager and AdMob interstitials are
     * checked, so a ready Facebook or Wortise ad is ignored, and every reload goes through
     * loadAdManagerInterstitial2. Example with interval 2 and stored counter 2: the Ad Manager ad
     * shows if it is loaded, otherwise the AdMob one, otherwise showInterstitialDialog2 receives
     * the callback; in each case the stored counter becomes 1.
     */
    public void showInterstitialDirect(AdCallback callback) {
        pendingCallback = callback;
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // The reload after showing uses loadAdManagerInterstitial2 rather than
                // loadAdManagerInterstitial.
                loadAdManagerInterstitial2();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdManagerInterstitial2();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        }  else {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter(); //Get Stored counter value
            if (adCounter == adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setCounter(1); // Reseting Counter value
                showInterstitialDialog2(callback);
                loadAdManagerInterstitial2();
            }else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        }


    }

    /**
     * Loads one interstitial through the chain AdMob, Ad Manager, Facebook, Wortise. Each stage
     * starts from the previous stage's failure callback and is skipped when its flag is already
     * set. A successful stage stores its ad in the matching field and sets its flag, and every
     * stage's dismissal listener releases pendingCallback, which is how a shown ad hands control
     * back to whoever called a show method.
     */
    public void loadAdmobInterstitial2() {
        if (adConfigs != null && adConfigs.size() > 0) {


           // Returns while an AdMob interstitial is waiting, so repeated calls do not stack
           // requests behind a ready ad; the later stages are not refreshed in that case either.
           if (admobInterstitialLoaded) return;
            String adUnit = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(appContext, adUnit, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The static reference and flag set here are what showInterstitial3 and
                    // showInterstitialDirect test.
                    admobInterstitial = interstitialAd;
                    admobInterstitialLoaded = true;

                    // This dismissal callback is what releases pendingCallback after a shown AdMob
                    // interstitial closes.
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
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

                // An AdMob failure falls through to Ad Manager unless an Ad Manager interstitial
                // is already loaded, in which case the chain stops here.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    if (adManagerInterstitialLoaded){
                        return;
                    }
                    String adUnit2 = adConfigs.get(0).getAdManagerInterstitialId();
                    AdManagerAdRequest adRequest2 = new AdManagerAdRequest.Builder().build();

                    // The Ad Manager stage uses its own unit id and an AdManagerAdRequest.
                    AdManagerInterstitialAd.load(appContext, adUnit2, adRequest2, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            adManagerInterstitial = interstitialAd;
                            adManagerInterstitialLoaded = true;

                            // Attached to the new ad so a dismissal after
                            // adManagerInterstitial.show releases pendingCallback.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                // A failed show does nothing here, so pendingCallback stays set
                                // until the next show call overwrites it.
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }

                        // An Ad Manager failure moves to Facebook unless a Facebook interstitial
                        // is already loaded.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            if (fbInterstitialLoaded){return;}
                             // Built before its listener so onAdLoaded can publish this same
                             // object as fbInterstitial.
                             com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext,adConfigs.get(0).getFbInterstitialId());
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {}

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    fbInterstitial = fbInterstitialAd;
                                    fbInterstitialLoaded = true;
                                }

                                @Override
                                public void onAdClicked(Ad ad) {}

                                @Override
                                public void onLoggingImpression(Ad ad) {}

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                // A Facebook failure starts the Wortise stage unless this instance
                                // already reports a loaded Wortise ad.
                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    new StringBuilder().append("FB Inter Failed to Load: ").append(adError.getErrorCode());
                                    if (isWortiseInterstitialLoaded(Showad_Manage.this)) return;

                                    com.wortise.ads.interstitial.InterstitialAd wortiseAd = new com.wortise.ads.interstitial.InterstitialAd(appContext,adConfigs.get(0).getWortiseInterstitialId());
                                    wortiseAd.loadAd();
                                    wortiseAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                                        // Success publishes the Wortise ad to this instance's
                                        // wortiseInterstitial and marks it loaded through
                                        // setWortiseInterstitialLoaded.
                                        @Override
                                        public void onInterstitialLoaded(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            wortiseInterstitial = wortiseAd;
                                            setWortiseInterstitialLoaded(Showad_Manage.this, true);
                                        }

                                        // Last stage: a Wortise failure sets nothing, so the next
                                        // call restarts the chain at AdMob when no earlier flag is
                                        // set.
                                        @Override
                                        public void onInterstitialFailed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd, @NonNull com.wortise.ads.AdError adError) {
                                            new StringBuilder().append("Wortise Inter Failed to Load: ").append(adError);
                                        }

                                        @Override
                                        public void onInterstitialShown(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

                                        }

                                        @Override
                                        public void onInterstitialClicked(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

                                        }

                                        // Releases pendingCallback once an ad shown by
                                        // wortiseInterstitial.showAd() is dismissed.
                                        @Override
                                        public void onInterstitialDismissed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            if (pendingCallback != null) {
                                                pendingCallback.onDismissed();
                                                pendingCallback = null;
                                            }
                                        }
                                    });
                                }
                            };

                            fbInterstitialAd.loadAd(
                                    fbInterstitialAd.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build()
                            );
                        }
                    });
                }
            });
        }
    }
    /**
     * A shorter interstitial chain that starts at Facebook and falls back only to Wortise. It uses
     * the same fields and flags as the later stages of loadAdmobInterstitial2, so whichever method
     * loads first fills fbInterstitial or wortiseInterstitial for the show methods.
     */
    public void loadFbInterstitial() {
        if (adConfigs != null && adConfigs.size() > 0) {
           // A waiting Facebook ad ends the call; the Wortise stage is reached only through
           // onError below.
           if (fbInterstitialLoaded)return;
            com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext,adConfigs.get(0).getFbInterstitialId());
            // Create listeners for the interstitial ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onAdLoaded(Ad ad) {
                    // Publishes the request object itself as the ready ad once it has loaded.
                    fbInterstitial = fbInterstitialAd;
                    fbInterstitialLoaded = true;

                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}

                // Dismissal of the shown Facebook interstitial releases the caller waiting in
                // showInterstitial3.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                // Any load error moves to Wortise unless this instance already has a Wortise ad
                // loaded.
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    new StringBuilder().append("FB Inter Failed").append(adError);
                    if (isWortiseInterstitialLoaded(Showad_Manage.this)) return;
                    com.wortise.ads.interstitial.InterstitialAd wortiseAd = new com.wortise.ads.interstitial.InterstitialAd(appContext,adConfigs.get(0).getWortiseInterstitialId());
                    wortiseAd.loadAd();
                    wortiseAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                        // Wortise success is stored per instance, so only showInterstitial3 on
                        // this same object can show it.
                        @Override
                        public void onInterstitialLoaded(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                            wortiseInterstitial = wortiseAd;
                            setWortiseInterstitialLoaded(Showad_Manage.this, true);
                        }

                        @Override
                        public void onInterstitialFailed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd, @NonNull com.wortise.ads.AdError adError) {
                            new StringBuilder().append("Wortise Inter Failed to Load: ").append(adError);
                        }

                        @Override
                        public void onInterstitialShown(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

                        }

                        @Override
                        public void onInterstitialClicked(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

                        }

                        // Releases pendingCallback once the shown Wortise ad is dismissed,
                        // matching the other networks' listeners.
                        @Override
                        public void onInterstitialDismissed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }
                    });

                }
            };

            fbInterstitialAd.loadAd(
                    fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build()
            );
        }
    }




    /**
     * Single-method callback given to the show methods; onDismissed means the caller may go on,
     * whether an ad was shown and closed or no ad was shown on this call.
     */
    public interface AdCallback {
        void onDismissed();
    }
}
