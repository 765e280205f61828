/*
 * Loads interstitial and native ads from several ad networks in a fixed fallback order, and shows
 * an interstitial only on every Nth request, counting requests in AdCounterPrefs. Each loader
 * requests one network and starts the next one only from that network's failure callback, so the
 * requests in a chain run one after another. A network whose loaded flag is already true ends the
 * chain at that step. Loaded ads and their flags sit in static fields that every instance shares;
 * the show methods read them to pick a network and clear the flag after showing. The caller's
 * AdCallback is parked in pendingCallback and runs once, either at once when no ad is due or from
 * the dismiss listener of the network that showed.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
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
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdCounterPrefs;
import unnamed.AdUnitConfig;

/**
 * Most state is static, so two instances see the same flags and ads; only the Wortise fields and
 * adCounterAlt belong to a single instance.
 */
public class Showad_Manage {
    /**
     * Context for every ad request. The show methods cast it to Activity for AdManager and AdMob
     * ads, so it must hold an Activity when those branches run, or the cast throws
     * ClassCastException.
     */
    public static Context appContext;
    /**
     * Scratch copy of the persisted show counter, read from AdCounterPrefs, changed and written
     * back on each show call; the stored value, not this field, carries the count between calls.
     */
    public int adCounterAlt;

    /**
     * The one signal the caller gets to continue, whether an ad was closed or no ad was due.
     */
    public interface AdCallback {
        void onDismissed();
    }

    /**
     * Callback for the current show request. Every dismiss handler runs it and then sets it to
     * null, so it fires at most once even though several networks' listeners may be attached. Each
     * show call overwrites it, so an earlier callback that has not yet fired is dropped.
     */
    public static AdCallback pendingCallback = null;

    /**
     * Last loaded interstitial for each network; each may be shown only while its matching loaded
     * flag below is true.
     */
    public static  InterstitialAd admobInterstitial=null;
    public static com.facebook.ads.InterstitialAd fbInterstitial=null;
    public static AdManagerInterstitialAd adManagerInterstitial=null;
    /**
     * Instance fields, unlike the static ones, so a Wortise ad loaded through one instance is not
     * seen by another. The loaders read and set the flag through static accessors that take this
     * instance.
     */
    public boolean wortiseInterstitialLoaded;
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;

    /**
     * Set in each network's load callback and cleared by the show methods right after show is
     * called; the loaders check them to skip a network that already holds an ad.
     */
    public static boolean admobInterstitialLoaded = false;
    public static boolean fbInterstitialLoaded = false;
    public static boolean adManagerInterstitialLoaded = false;
    public static AdView adView1;

    /**
     * Native ads from the first AdMob step of loadNativeAdChain; entries are only appended, never
     * cleared here.
     */
    public static ArrayList<NativeAd> admobNativeAds2=new ArrayList<>();
    /**
     * Native ads from the second step of loadNativeAdChain, requested with the Adx native unit.
     */
    public static ArrayList<NativeAd> adxNativeAds=new ArrayList<>();

    /**
     * Holds at most one AdMob native ad, because loadNativeAdWithWortise clears it before adding.
     */
    public static ArrayList<NativeAd> admobFallbackNativeAds2=new ArrayList<>();

    /**
     * Facebook native banner ads from the third step of loadNativeAdChain.
     */
    public static ArrayList<NativeBannerAd> fbNativeBannerAds=new ArrayList<>();

    /**
     * Wrappers from the fallback in loadNativeAdWithWortise; appended without clearing, unlike
     * admobSmallNativeAds.
     */
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds=new ArrayList<>();
    /**
     * Wrappers from the last step of loadNativeAdChain, added together with the unwrapped ad that
     * goes into fbFallbackNativeAds.
     */
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds=new ArrayList<>();

    /**
     * Unwrapped ad from the fallback in loadNativeAdWithWortise, kept to one entry by clearing
     * before each add.
     */
    public static ArrayList<NativeAd> admobSmallNativeAds=new ArrayList<>();

    public static ArrayList<NativeAd> fbFallbackNativeAds =new ArrayList<>();

    /**
     * Ad unit settings; only the element at index 0 is ever read. Loaders do nothing while the
     * list is null or empty, and the nested failure handlers read index 0 again later, so that
     * entry must still exist when they run.
     */
    public static ArrayList<AdUnitConfig> adConfigs=new ArrayList<>();
    public static String appOpenKey ="appopen";
    /**
     * Guard flags for the native chains. Each is set in its matching success callback and this
     * class never resets it, so after one success that loader returns at once.
     */
    public static boolean admobNativeLoaded2=false;
    public static boolean admobNativeLoaded4=false;

    public static boolean wortiseNativeLoaded2=false;
    public static boolean fbNativeBannerLoaded=false;
    public static boolean admobBackupNativeLoaded=false;
    /**
     * Set when the Adx native step of loadNativeAdChain succeeds.
     */
    public static boolean adxBannerLoaded=false;

    public static boolean reviewFlagStatusAvailable=false;


    public static String admobFbKey="admob_fb";
    public static String admobKey="admob";
    public static String admobWortiseKey="admob_wortise";

    public static String fbAdxKey="fb_adx";
    public static String adxKey="adx";
    public static String wortiseKey="wortise";

    public static String wortiseAdmobKey="wortise_admob";
 // ================= AD MANAGER INTER =================

    // Loads an interstitial, falling back AdManager -> AdMob -> FB -> Wortise
    public void loadAdManagerInterstitial2() {

        // Without a config nothing is requested. Order: AdManager first, then each failure
        // callback starts AdMob, then Facebook, then Wortise. A success ends the chain, because
        // the next step starts only from a failure. Example: AdManager fails and AdMob loads, so
        // admobInterstitialLoaded becomes true and Facebook and Wortise are never requested.
        if (adConfigs != null && adConfigs.size() > 0) {
            // An AdManager ad already waiting is kept rather than replaced;
            // showInterstitialAllNetworks clears this flag after showing and then calls this
            // method to refill the slot.
            if (adManagerInterstitialLoaded) return;

            String adManagerUnit = adConfigs.get(0).getAdManagerUnitId();
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(appContext, adManagerUnit, request, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // Stored in the shared static field so the show methods can reach it, before
                    // the dismiss callback is attached.
                    adManagerInterstitial = interstitialAd;
                    adManagerInterstitialLoaded = true;

                    // Only dismissal is handled; if showing fails, pendingCallback stays set and
                    // is not run here.
                    adManagerInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Run and clear, so a second dismiss event from any network cannot
                            // call the caller twice.
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        @Override public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {}
                        @Override public void onAdShowedFullScreenContent() {}
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // If an AdMob interstitial is already held, the chain stops here and Facebook
                    // and Wortise are not tried.
                    if (admobInterstitialLoaded) return;

                    // Unit id read from the first config at failure time, not when the chain
                    // began.
                    String admobUnit = adConfigs.get(0).getAdmobInterstitialId();
                    AdRequest admobRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(appContext, admobUnit, admobRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobInterstitial = interstitialAd;
                            admobInterstitialLoaded = true;

                            // Dismissal hands control back to the caller; showing failures do not.
                            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            // A Facebook interstitial already held ends the chain.
                            if (fbInterstitialLoaded) return;

                            // New object on each attempt; the listener captures it and copies it
                            // into fbInterstitial only on success.
                            com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(
                                appContext, adConfigs.get(0).getFbInterstitialId());

                            InterstitialAdListener listener = new InterstitialAdListener() {
                                @Override public void onInterstitialDisplayed(Ad ad) {}

                                @Override
                                public void onInterstitialDismissed(Ad ad) {

                                    // Facebook reports closing through its own listener instead of
                                    // a FullScreenContentCallback, so the same run-and-clear step
                                    // is repeated here.
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError error) {

                                    new StringBuilder().append("FB Inter Failed to Load: ").append(error.getErrorCode());

                                    // Last step. The Wortise flag is an instance field, so it is
                                    // read through the static accessor with this instance.
                                    if (Showad_Manage.isWortiseInterstitialLoaded(Showad_Manage.this)) return;

                                    com.wortise.ads.interstitial.InterstitialAd wortise =
                                            new com.wortise.ads.interstitial.InterstitialAd(
                                                    appContext, adConfigs.get(0).getWortiseInterstitialId());

                                    // The listener is attached after loadAd is called on the same
                                    // object.
                                    wortise.loadAd();
                                    wortise.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                                        @Override public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            // Stores the captured request object wortise, which
                                            // showInterstitialAllNetworks shows under priority 4.
                                            wortiseInterstitial = wortise;
                                            Showad_Manage.setWortiseInterstitialLoaded(Showad_Manage.this, true);
                                        }

                                        // A Wortise failure ends the chain with nothing loaded;
                                        // nothing here starts another attempt.
                                        @Override public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError error) {
                                            new StringBuilder().append("Wortise Inter Failed to Load: ").append(error);
                                        }

                                        @Override public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {}

                                        @Override public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {}

                                        @Override
                                        public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

                                            if (pendingCallback != null) {
                                                pendingCallback.onDismissed();
                                                pendingCallback = null;
                                            }
                                        }
                                    });
                                }

                                // Facebook success arrives on the same listener as errors; it
                                // stores the captured request and sets the flag that priority 3 of
                                // showInterstitialAllNetworks checks.
                                @Override public void onAdLoaded(Ad ad) {
                                    fbInterstitial = fbInterstitialAd;
                                    fbInterstitialLoaded = true;
                                }

                                @Override public void onAdClicked(Ad ad) {}
                                @Override public void onLoggingImpression(Ad ad) {}
                            };

                            // The listener goes in through the load config, so both onAdLoaded and
                            // onError above come from this one request.
                            fbInterstitialAd.loadAd(
                                fbInterstitialAd.buildLoadAdConfig()
                                    .withAdListener(listener)
                                    .build());
                        }
                    });
                }
            });
        }
    }

    /**
     * Native chain: AdMob native, then Adx native, then a Facebook native banner, then a Wortise
     * GoogleNativeAd for the Adx Google native unit, each started only from the previous step's
     * failure. After the first step has ever succeeded, the method returns at once.
     */
    public void loadNativeAdChain(){
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobNativeLoaded2) return;

            String admobNativeUnit = adConfigs.get(0).getAdmobNativeId();
            // The builder only gathers listeners; nothing is requested until build().loadAd at the
            // end of this block.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(appContext, admobNativeUnit);

            adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                   // Appended on every success; the flag then blocks later calls, so normally
                   // there is one entry.
                   admobNativeAds2.add(nativeAd);
                   admobNativeLoaded2=true;
                }
            });

            // Failure of the first request, which is sent as an AdManagerAdRequest, starts the Adx
            // step; the later Google steps use a plain AdRequest.
            adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (adxBannerLoaded) return; // returns from the function without waiting
                    // A new builder for the Adx native unit of the same config; it shadows the
                    // outer builder of the same name.
                    String nativeBannerRepAdmob =  adConfigs.get(0).getAdxNativeId();
                    AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(appContext, nativeBannerRepAdmob);

                    adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Kept in its own list, so a caller can tell which step supplied the
                            // ad.
                            adxNativeAds.add(nativeAd);
                            adxBannerLoaded = true;
                        }
                    });

                    adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // The third step is skipped while a Facebook native banner is held.
                            if (fbNativeBannerLoaded) return; // returns from the function without waiting
                            // Captured by onAdLoaded below, which stores this object rather than
                            // its Ad argument.
                            NativeBannerAd nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());

                            NativeAdListener listener = new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    // Native ad finished downloading all assets
                                }

                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    new StringBuilder().append("FB Small Native ad failed ").append(adError.getErrorMessage());
                                    // Fourth step, guarded by the flag that its own success sets.
                                    if (admobBackupNativeLoaded) return;
                                    // The listener goes to the constructor and load() runs
                                    // afterwards. On success the wrapper and the unwrapped ad go
                                    // into two lists at matching positions, since only this
                                    // callback adds to either list.
                                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getAdxGoogleNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                                            adxGoogleNativeAds.add( googleNativeAd);
                                            fbFallbackNativeAds.add(nativeAd);
                                            admobBackupNativeLoaded=true;
                                        }

                                        // Failure of the last step is ignored, so the chain ends
                                        // with nothing loaded.
                                        @Override
                                        public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {

                                        }

                                        @Override
                                        public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                                        }

                                        @Override
                                        public void onNativeImpression(GoogleNativeAd googleNativeAd) {

                                        }
                                    });
                                    googleNativeAd.load();

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Native ad is loaded and ready to be displayed
                                    fbNativeBannerAds.add(nativeBannerAd);
                                    // Set after the add, so a reader who sees true finds the ad in
                                    // fbNativeBannerAds.
                                    fbNativeBannerLoaded=true;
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
                            // Request an ad
                            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());

                        }


                        // Success is handled by the forNativeAd listener; this override only calls
                        // the base method.
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }

                    }).build().loadAd(new AdRequest.Builder().build());
                }


                // As in the inner builder, success is handled by forNativeAd.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            }).build().loadAd(new AdManagerAdRequest.Builder().build());


        }
    }

    /**
     * Shows an interstitial on every Nth call, N being getAdCounterLimit of the first config,
     * checking AdManager, then AdMob, then a fallback dialog. Example with limit 3 and stored
     * count 1: the first call stores 2 and runs the callback at once, the second stores 3 and runs
     * it, the third matches, resets to 1 and shows, so that callback waits for dismissal. Only
     * exact equality shows an ad.
     */
    public void showInterstitial4(AdCallback callback){
        // Parked before branching, so the dismiss listeners and the immediate path reach the same
        // callback.
        pendingCallback = callback;

        // Priority 1: AdManager
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            // If the flag is true but the ad field is null, the call drops into the counting
            // branch even when the count matches.
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit() && adManagerInterstitial != null) {
                // Reset to 1, not 0, so the calls that skip see 1 through limit-1 and the next
                // show again comes limit calls later.
                AdCounterPrefs.getInstance(appContext).setCount(1);
                adManagerInterstitial.show((Activity) appContext);
                // Cleared right after show, so a later call does not show the same ad object
                // again.
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitial();
                // Returns without running the callback; the ad's dismiss listener runs it later.
                return;
            } else {
                // No ad due: count one more call and let the caller go on at once.
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
        // Priority 2: AdMob
        else if (admobInterstitialLoaded) {
            // Same counting rule as the AdManager branch, reached only when no AdManager ad is
            // held.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdManagerInterstitial();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {
            // No interstitial held: the count still advances, and on a match the dialog receives
            // the callback directly, while pendingCallback also keeps it.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit()) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                showInterstitialDialog2( callback);
                loadAdManagerInterstitial();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    // Loads an interstitial, falling back FB -> AdMob -> AdManager -> Wortise
    public void loadFbInterstitial2() {
        // Facebook first, then AdMob, then AdManager, then Wortise, each started only from the
        // previous network's failure callback; the first success ends the chain.
        if (adConfigs != null && adConfigs.size() > 0) {
            // A Facebook interstitial already held stops the whole chain before any request.
            if (fbInterstitialLoaded) return;

            // Load FB Interstitial Ad
            com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());

            // One listener receives both success (onAdLoaded) and error; the error path starts the
            // AdMob step.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {


                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Runs and clears the parked callback when the Facebook ad closes.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    // The AdMob step is skipped, and the chain ends, when an AdMob ad is already
                    // held.
                    if (admobInterstitialLoaded) return; // returns from the function without waiting
                    String admobInterstitialUnit = adConfigs.get(0).getAdmobInterstitialId();
                    AdRequest admobRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(appContext, admobInterstitialUnit, admobRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Replaces the shared AdMob holder that both show methods read.
                            admobInterstitial = interstitialAd;
                            admobInterstitialLoaded = true;

                            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // AdManager step; an AdManager ad already held ends the chain here.
                            if (adManagerInterstitialLoaded) return;
                            String adManagerUnitId = adConfigs.get(0).getAdManagerUnitId();
                            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                            AdManagerInterstitialAd.load(appContext, adManagerUnitId, request, new AdManagerInterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                    super.onAdLoaded(interstitialAd);
                                    // Fills the same shared slot that loadAdManagerInterstitial2
                                    // fills, so whichever chain succeeds last wins.
                                    adManagerInterstitial = interstitialAd;
                                    adManagerInterstitialLoaded = true;

                                    // Dismissal runs the parked callback; show failures are
                                    // ignored.
                                    adManagerInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                public void onAdFailedToLoad(LoadAdError adError) {

                                    // Final step; nothing follows a Wortise failure.
                                    if (Showad_Manage.isWortiseInterstitialLoaded(Showad_Manage.this)) return; // returns from the function without waiting
                                    String wortiseInterstitialUnit =  adConfigs.get(0).getWortiseInterstitialId();
                                    com.wortise.ads.interstitial.InterstitialAd wortise = new com.wortise.ads.interstitial.InterstitialAd(appContext,wortiseInterstitialUnit);
                                    wortise.loadAd();
                                    wortise.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                                        @Override
                                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                                            new StringBuilder().append("Wortise Inter Failed to Load: ").append(adError);
                                        }

                                        @Override
                                        public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            // Stores the captured request object so
                                            // showInterstitialAllNetworks can call showAd on it.
                                            wortiseInterstitial = wortise;
                                            Showad_Manage.setWortiseInterstitialLoaded(Showad_Manage.this, true);
                                        }

                                        @Override
                                        public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

                                        }

                                        @Override
                                        public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            // Wortise closing hands control back to the caller in
                                            // the same run-and-clear way.
                                            if (pendingCallback != null) {
                                                pendingCallback.onDismissed();
                                                pendingCallback = null;
                                            }

                                        }


                                    });
                                }

                            });
                        }
                    });
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // Stored only on success, so until then fbInterstitial keeps whatever ad it
                    // held before.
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

            // Request an ad
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }
    /**
     * Two-step native load: AdMob native first, then on failure a Wortise GoogleNativeAd for the
     * Adx Google native unit. Unlike loadNativeAdChain, it keeps at most one unwrapped ad per list
     * by clearing before adding.
     */
    public void loadNativeAdWithWortise(){
        if (adConfigs != null && adConfigs.size() > 0) {
            // Uses its own flag, separate from loadNativeAdChain's, so both methods may request
            // the same AdMob unit.
            if (admobNativeLoaded4) return;

            String admobNativeUnit = adConfigs.get(0).getAdmobNativeId();
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(appContext, admobNativeUnit);

            adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clearing first means only the newest ad is kept.
                    if(admobFallbackNativeAds2.size()>0){
                        admobFallbackNativeAds2.clear();

                    }
                    admobFallbackNativeAds2.add(nativeAd);
                    admobNativeLoaded4=true;
                }
            });

            // Failure of the AdMob request, sent as a plain AdRequest rather than
            // loadNativeAdChain's AdManagerAdRequest, starts the fallback.
            adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The fallback is guarded by wortiseNativeLoaded2, which its own success sets.
                    if (wortiseNativeLoaded2) return; // returns from the function without waiting
                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getAdxGoogleNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {

                            // The wrapper list is appended without clearing, so it can hold more
                            // entries than admobSmallNativeAds does.
                            admobGoogleNativeAds.add(googleNativeAd);
                            if(admobSmallNativeAds.size()>0){
                                admobSmallNativeAds.clear();

                            }
                            admobSmallNativeAds .add(nativeAd);
                            wortiseNativeLoaded2=true;
                        }

                        // A fallback failure ends this chain quietly.
                        @Override
                        public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {


                        }

                        @Override
                        public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                        }

                        @Override
                        public void onNativeImpression(GoogleNativeAd googleNativeAd) {

                        }
                    });
                    googleNativeAd.load();
                }

                // Success is handled by forNativeAd above.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
                }).build().loadAd(new AdRequest.Builder().build());


        }
    }
    /**
     * Same every-Nth-call rule as showInterstitial4, but it checks AdManager, AdMob, Facebook and
     * Wortise in that order before the dialog fallback, and after any show it calls
     * loadAdManagerInterstitial2 to start a new chain. The first network whose flag is true
     * decides the call; if the count does not match, later networks are not tried.
     */
    public void showInterstitialAllNetworks(AdCallback callback) {

        pendingCallback = callback;

        // Priority 1: AdManager
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            // Example with limit 2 and stored count 2: it matches, the count becomes 1, the ad
            // shows, the flag clears and a reload starts; the next call sees 1, stores 2 and lets
            // the caller go on at once.
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // The reload starts at AdManager. Each later step returns early for a network
                // whose flag is still true, so a network that still holds an ad ends the new chain
                // at its step.
                loadAdManagerInterstitial2();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
        // Priority 2: AdMob with same count rule
        else if (admobInterstitialLoaded) {
            // Reached only when no AdManager ad is held.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdManagerInterstitial2();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }

        // Priority 3: FB with same count rule
        else if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // The Facebook ad shows without an Activity argument; its dismissal reaches the
                // callback through the listener set at load time.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdManagerInterstitial2();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }

        // Priority 4: Wortise with same count rule
        else if (wortiseInterstitialLoaded) {
            // Reads the instance field directly, so only a Wortise ad loaded through this same
            // instance counts.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                // Dismissal through the Wortise listener set at load time runs pendingCallback.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdManagerInterstitial2();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }

        // Fallback: no network has an ad loaded
        else {
            // No ad is held on any network; on a match the dialog gets the callback and a new load
            // chain starts.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getCount();
            if (adCounterAlt == adConfigs.get(0).getAdCounterLimit()) {
                AdCounterPrefs.getInstance(appContext).setCount(1);
                showInterstitialDialog2(callback);
                loadAdManagerInterstitial2();
                return;
            } else {
                // A counted skip: the count advances and the caller goes on at once.
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setCount(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }

    }

}
