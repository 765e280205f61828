/*
 * Preloads ads from several ad SDKs according to the first AdUnitConfig in the shared adConfigs
 * list, then renders cached natives into a container on request. loadAllAds reads seven network
 * fields in turn and, for each, calls the loader that matches its key. The loaders store results
 * in static lists and raise static flags. Native loaders chain on failure: an Audience Network
 * native falls back to a Google Mobile Ads AdLoader, then a second Google ad unit, then a Wortise
 * GoogleNativeAd, and each stage first checks its own flag so a filled slot is not requested
 * again. Because this state is static, every instance and caller shares the same caches, and
 * appContext and adConfigs must be set before any method here runs. showSecondNative dispatches on
 * the same fourth-network key that loadAllAds used to pick a loader.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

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
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.banner.BannerAd;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdUnitConfig;
import unnamed.NativeAdBinder;

// Loads ads from the networks named in the first ad configuration entry, falling back from one
// network to the next, and shows them in a given container.
public class Showad_Manage {
    public static Showad_Manage instance;
    /**
     * Network keys are compared case-insensitively against the config's network fields. Single
     * names pick one SDK, and combined names such as admob_fb pick the loader or binder written
     * for that pair.
     */
    public static String admobKey = "admob";
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    /**
     * Only the first-network slot of loadAllAds checks this key, routing it to loadMrec, so in any
     * other slot it matches nothing.
     */
    public static String mrecKey = "mrec";
    public static String localKey = "local";
    /**
     * Accepted in the second and sixth slots, where the actual app-open network is then read from
     * getAppOpenNetwork.
     */
    public static String appOpenKey = "appopen";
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
    public static boolean isAppOpenShowing;
    public static boolean isAdLoading;
    public static AppOpenAd admobAppOpenAd;
    public static AppOpenAd adxAppOpenAd;
    public static boolean admobAppOpenLoaded;
    public static boolean adxAppOpenLoaded;
    public static boolean wortiseAppOpenLoaded;
    public static BannerAd wortiseBannerAd;
    public static boolean admobBannerLoaded;
    public static boolean adxBannerLoaded;
    public static boolean fbBannerLoaded;
    public static boolean wortiseBannerLoaded;
    public static AdView admobAdView;
    public static AdManagerAdView adManagerAdView;
    public static com.facebook.ads.AdView fbAdView;
    public static BannerAd wortiseBannerAd2;
    /**
     * Native loaded flags act as one-shot guards. The methods here set fbNativeLoaded,
     * adxNativeLoaded, admobNativeLoaded4 and wortiseNativeLoaded2 to true on success and never
     * set them back to false, so after a success the matching stage returns without making a
     * request.
     */
    public static boolean admobNativeLoaded;
    public static boolean adxNativeLoaded;
    public static boolean fbNativeLoaded;
    public static boolean wortiseNativeLoaded;
    public static boolean admobNativeLoaded2;
    public static boolean admobNativeLoaded3;
    public static boolean admobBackupNativeLoaded;
    public static boolean admobNativeLoaded4;
    public static boolean adxNativeLoaded2;
    public static boolean fbNativeBannerLoaded;
    public static boolean wortiseNativeLoaded2;
    public static boolean admobFallbackNativeLoaded;
    public static boolean adxGoogleNativeLoaded;
    public static boolean adxSmallNativeLoaded;
    public static boolean isInterstitialShowing;
    public static AdCallback adCallback;
    public static InterstitialAd admobInterstitialAd;
    public static AdManagerInterstitialAd adManagerInterstitialAd;
    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Native caches filled here hold at most one ad, because each success listener clears the list
     * before adding, so a new load replaces the previous ad instead of appending it.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    /**
     * Unlike the other caches, this list is appended to on every Wortise native success without
     * being cleared, so it keeps every GoogleNativeAd wrapper, while admobSmallNativeAds keeps
     * only the latest NativeAd from the same callback.
     */
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobNativeAds3 = new ArrayList<>();
    public static ArrayList<NativeAd> adxSmallNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();
    /**
     * Passed to every SDK constructor and to NativeAdBinder; none of the methods here checks it
     * for null, so it must be assigned before the first load or show call.
     */
    public static Context appContext;
    /**
     * Only element 0 is ever read, and each getter supplies an ad unit id or a network key. A null
     * or empty list makes every method here return without doing anything, but the failure
     * callbacks call get(0) again later, so the list must not be emptied while a load is pending.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    /**
     * These fields are per instance rather than static, so separate Showad_Manage objects do not
     * share them the way they share the caches above.
     */
    public boolean isShowingAd;
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitialAd;
    public FullScreenContentCallback fullScreenContentCallback;
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    public int adCounter;
    public int adFrequency;

    /**
     * Starts the native chain that begins with Audience Network. Success stores the ad in
     * fbNativeAds; an error requests a Google native with getAdmobNativeId; that failure requests
     * one with getAdmobNativeId2; and that failure requests a Wortise GoogleNativeAd with
     * getGoogleNativeId. If a stage's flag is already true, that stage is skipped and every later
     * stage is skipped with it, so the chain stops at the first stage that was already filled.
     */
    public void loadFbNative() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // Once a previous call has filled fbNativeAds, repeated calls return here, because the
            // flag is never cleared.
            if (fbNativeLoaded) {
                return;
            }
            // onAdLoaded below stores this captured instance rather than its Ad parameter, so this
            // variable is the ad that ends up in fbNativeAds.
            com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeId());
            NativeAdListener fbNativeListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @SuppressLint("MissingPermission")
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    new StringBuilder().append("Native ad Failed ").append(adError.getErrorMessage());
                    // A filled adxNativeAds ends the chain here, so neither this Google request
                    // nor the two fallbacks after it run.
                    if (adxNativeLoaded) {
                        return;
                    }
                    // This request uses the config's getAdmobNativeId, but its result goes into
                    // the adxNativeAds cache and sets adxNativeLoaded.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Clearing before adding keeps the list at size 1. For example, a
                            // second success replaces the earlier NativeAd instead of growing the
                            // list to 2.
                            if (adxNativeAds.size() > 0) {
                                adxNativeAds.clear();
                            }
                            adxNativeAds.add(nativeAd);
                            // This flag is set only on success. A failure leaves it false, so the
                            // next fallback through here tries this stage again.
                            adxNativeLoaded = true;
                        }
                    });


                    // The ad itself arrives through the forNativeAd listener above, so onAdLoaded
                    // only calls super. Only onAdFailedToLoad moves the chain forward.
                    AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Skips the second-unit request, and the Wortise stage behind it, when
                            // admobFallbackNativeAds2 already holds an ad.
                            if (admobNativeLoaded4) {
                                return;
                            }
                            // This builder shadows the outer one and targets getAdmobNativeId2.
                            // Its success path writes the same cache and flag that
                            // loadWortiseAdxNative's fallback uses.
                            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId2());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    if (admobFallbackNativeAds2.size() > 0) {
                                        admobFallbackNativeAds2.clear();
                                    }
                                    admobFallbackNativeAds2.add(nativeAd);


                                    // Setting this makes both this chain and loadWortiseAdxNative
                                    // skip their getAdmobNativeId2 request from now on.
                                    admobNativeLoaded4 = true;
                                }
                            });
                            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // This is the last stage. Its onNativeFailed is empty, so if
                                    // Wortise also fails, this call ends with nothing cached and
                                    // no further retry.
                                    if (wortiseNativeLoaded2) {
                                        return;
                                    }
                                    GoogleNativeAd googleNativeAd;
                                    // The same ad unit and listener logic as
                                    // loadWortiseAdxNative's first stage, so success here also
                                    // satisfies that method's early return.
                                    googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getGoogleNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                                        }

                                        @Override
                                        public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull com.wortise.ads.AdError adError) {

                                        }

                                        @Override
                                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                                        }

                                        @Override
                                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                            // The wrapper is appended without clearing, so this
                                            // list grows by one for every success through either
                                            // Wortise path.
                                            admobGoogleNativeAds.add(googleNativeAd);

                                            if (admobSmallNativeAds.size() > 0) {
                                                admobSmallNativeAds.clear();
                                            }

                                            admobSmallNativeAds.add(nativeAd);
                                            // Shared with loadWortiseAdxNative, whose first line
                                            // returns early once this is true.
                                            wortiseNativeLoaded2 = true;

                                        }
                                    });

                                    googleNativeAd.load();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            }).build();

                            // A plain request with no extra parameters; every Google request in
                            // this class is built the same way.
                            AdRequest adRequest = new AdRequest.Builder().build();

                            // Loads asynchronously; the outer onAdFailedToLoad returns right after
                            // this, and the outcome is reported only to the listeners built above.
                            adLoader.loadAd(adRequest);



                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).build();

                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Starts the first Google fallback. Everything after this point runs only from
                    // the AdListener callbacks.
                    adLoader.loadAd(adRequest);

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
            // The listener is attached through the load config rather than set on the ad.
            // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
            com.facebook.ads.NativeAdBase.NativeLoadAdConfig loadAdConfig = fbNativeAd.buildLoadAdConfig()
                    .withAdListener(fbNativeListener)
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .build();
            // Returns immediately; fbNativeListener reports the result later through onAdLoaded or
            // onError.
            fbNativeAd.loadAd(loadAdConfig);
        }
    }


    /**
     * A two-stage chain for the wortise_adx key: first a Wortise GoogleNativeAd with
     * getGoogleNativeId, then, on failure, a Google native with getAdmobNativeId2. It fills the
     * same caches and flags as the tail of loadFbNative, so a success in either method makes the
     * other skip that stage.
     */
    public void loadWortiseAdxNative() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns early when either this method or loadFbNative's last stage has already
            // filled admobSmallNativeAds.
            if (wortiseNativeLoaded2) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getGoogleNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                }

                @Override
                public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull com.wortise.ads.AdError adError) {
                    // The fallback is skipped when admobFallbackNativeAds2 is already filled, for
                    // example by loadFbNative's second Google stage, which leaves the earlier ad
                    // in place.
                    if (admobNativeLoaded4) return;
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId2());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Clearing before adding keeps one ad, matching the same cache's
                            // handling in loadFbNative.
                            if (admobFallbackNativeAds2.size() > 0) {
                                admobFallbackNativeAds2.clear();
                            }
                            admobFallbackNativeAds2.add(nativeAd);


                            admobNativeLoaded4 = true;

                        }


                    });
                    // There is no stage after this one. A failure only calls super and changes no
                    // flag, so a later call starts again from the Wortise request.
                    AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).build();

                    AdRequest adRequest = new AdRequest.Builder().build();

                    adLoader.loadAd(adRequest);
                    }

                @Override
                public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                }

                @Override
                public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {

                    // Appended without clearing, as in loadFbNative, so repeated successes
                    // accumulate wrappers here.
                    admobGoogleNativeAds.add(googleNativeAd);

                    if (admobSmallNativeAds.size() > 0) {
                        admobSmallNativeAds.clear();
                    }

                    admobSmallNativeAds.add(nativeAd);
                    // Set only after both caches are written, and never reset, so every later call
                    // to this method returns at its first check.
                    wortiseNativeLoaded2 = true;
                }
            });
            // Starts the Wortise request; the fallback above runs only from onNativeFailed, never
            // directly from this method.
            googleNativeAd.load();


        }
    }
    /**
     * Renders a native into viewGroup with the NativeAdBinder method matching getFourthNetwork,
     * the same key loadAllAds uses to pick the fourth-slot loader, so loader and binder correspond
     * by key. A new binder is built from appContext on every call. A key that matches no branch,
     * or a null or empty adConfigs, leaves viewGroup untouched.
     */
    public void showSecondNative(ViewGroup viewGroup) {
        ArrayList<AdUnitConfig> adUnitConfigs1 = adConfigs;
        if (adUnitConfigs1 != null && adUnitConfigs1.size() > 0) {
            // Must not be null, since equalsIgnoreCase is called on it directly. Case is ignored,
            // so "AdMob" selects the same branch as "admob".
            String fourthNetwork = adConfigs.get(0).getFourthNetwork();

            if (fourthNetwork.equalsIgnoreCase(admobKey)) {
                new NativeAdBinder(appContext).showAdmob(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxKey)) {
                new NativeAdBinder(appContext).showAdx(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbKey)) {
                new NativeAdBinder(appContext).showFb(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseKey)) {
                new NativeAdBinder(appContext).showWortise(viewGroup);
            }
            // Mixed networks
            else if (fourthNetwork.equalsIgnoreCase(admobAdxKey)) {
                // Combined keys get their own binder methods rather than two single-network calls,
                // so each pair needs its own branch here.
                new NativeAdBinder(appContext).showAdmobAdx(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(admobFbKey)) {
                new NativeAdBinder(appContext).showAdmobFb(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                new NativeAdBinder(appContext).showAdmobWortise(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                new NativeAdBinder(appContext).showAdxAdmob(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxFbKey)) {
                new NativeAdBinder(appContext).showAdxFb(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                new NativeAdBinder(appContext).showAdxWortise(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                new NativeAdBinder(appContext).showFbAdmob(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbAdxKey)) {
                new NativeAdBinder(appContext).showFbAdx(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                new NativeAdBinder(appContext).showFbWortise(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                new NativeAdBinder(appContext).showWortiseAdmob(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                new NativeAdBinder(appContext).showWortiseAdx(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                new NativeAdBinder(appContext).showWortiseFb(viewGroup);
            }
        }
    }


    public int retryCount = 0;


    /**
     * Reads seven network fields from adConfigs.get(0) in a fixed order and starts one preload per
     * slot. Slot one picks the main native loader or loadMrec; slots two and six pick an
     * interstitial loader, or an app-open loader when the key is appopen; slot three picks a
     * banner; slots four and five pick the second and third natives; and slot seven picks an
     * app-open loader. No slot waits for another, and afterAdsRequested runs once the last loader
     * call returns.
     */
    public void loadAllAds() {

        if (adConfigs != null && adConfigs.size() > 0) {
            // Every network getter must return a non-null value: a null throws at equalsIgnoreCase
            // and stops the remaining slots. A value that matches no key leaves that slot without
            // a request. For example, first = "wortise_adx" calls loadWortiseAdxNative, which
            // tries Wortise and then getAdmobNativeId2.
            String firstNetwork = adConfigs.get(0).getFirstNetwork();



            if (firstNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobNativeCache();
            } else if (firstNetwork.equalsIgnoreCase(adxKey)) {
                loadNativeWithFallback();
            } else if (firstNetwork.equalsIgnoreCase(fbKey)) {
                // The fb key starts the full fallback chain in loadFbNative, so this slot can end
                // up filled from any of its four stages.
                loadFbNative();
            } else if (firstNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseNativeChain();
            } else if (firstNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobAdxNative();
            } else if (firstNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobFbNative();
            } else if (firstNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobWortiseNative();
            } else if (firstNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobNative();
            } else if (firstNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxFbNative();
            } else if (firstNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdxWortiseNative();
            } else if (firstNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbAdmobNative();
            } else if (firstNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbAdxNative();
            } else if (firstNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbWortiseNative();
            } else if (firstNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseAdmobNative();
            } else if (firstNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseAdxNative();
            } else if (firstNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseFbNative();
            }
            else if (firstNetwork.equalsIgnoreCase(mrecKey)) {

                // Reached only when no native key matched, because mrec is tested last in this
                // chain.
                loadMrec();
            }

            // Like the first slot, the second is tested against the single and combined keys; it
            // also accepts appopen.
            String secondNetwork = adConfigs.get(0).getSecondNetwork();


            if (secondNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(adxKey)) {
                loadAdxInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(fbKey)) {
                loadFbInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobAdxInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobFbInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobWortiseInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxFbInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdxWortiseInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbAdmobInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbAdxInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbWortiseInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseAdmobInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseAdxInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseFbInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(appOpenKey)) {
                // Only admob, adx and wortise are handled here, so a value such as fb makes this
                // slot start nothing.
                String appOpenNetwork = adConfigs.get(0).getAppOpenNetwork();
                if (appOpenNetwork.equalsIgnoreCase(admobKey)) {
                    loadAdmobAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(adxKey)) {
                    loadAdxAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(wortiseKey)) {
                    loadWortiseAppOpen();
                }
            }


            // The banner slot takes the same sixteen keys as the native slots, but neither mrec
            // nor appopen.
            String thirdNeytwork = adConfigs.get(0).getThirdNetwork();

            if (thirdNeytwork.equalsIgnoreCase(admobKey)) {
                loadAdmobBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(adxKey)) {
                loadAdxBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(fbKey)) {
                loadFbBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobAdxBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobFbBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobWortiseBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxFbBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdxWortiseBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbAdmobBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbAdxBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbWortiseBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseAdmobBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseAdxBanner();
            } else if (thirdNeytwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseFbBanner();
            }


            // The second native is loaded here under the key that showSecondNative later uses to
            // pick its binder, so changing one branch list without the other breaks that pairing.
            String fourthNetwork = adConfigs.get(0).getFourthNetwork();
            if (fourthNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(adxKey)) {
                loadAdxSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(fbKey)) {
                loadFbSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobAdxSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobFbSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobWortiseSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxFbSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdxWortiseSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbAdmobSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbAdxSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbWortiseSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseAdmobSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseAdxSecondNative();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseFbSecondNative();
            }


            // The fifth slot repeats the fourth slot's key set but calls the third-native loaders.
            String fifthNetwork = adConfigs.get(0).getFifthNetwork();
            if (fifthNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(adxKey)) {
                loadAdxThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(fbKey)) {
                loadFbThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobAdxThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobFbThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobWortiseThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxFbThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdxWortiseThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbAdmobThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbAdxThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbWortiseThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseAdmobThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseAdxThirdNative();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseFbThirdNative();
            }


            // The same dispatch as the second slot. If both slots name the same key, that
            // interstitial loader is called twice in one pass; for example, second = sixth =
            // "admob" calls loadAdmobInterstitial twice.
            String sixthNetwork = adConfigs.get(0).getSixthNetwork();
            if (sixthNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(adxKey)) {
                loadAdxInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(fbKey)) {
                loadFbInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobAdxInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobFbInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobWortiseInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxFbInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdxWortiseInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbAdmobInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbAdxInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbWortiseInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseAdmobInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseAdxInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseFbInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(appOpenKey)) {
                String appOpenNetwork = adConfigs.get(0).getAppOpenNetwork();
                if (appOpenNetwork.equalsIgnoreCase(admobKey)) {
                    loadAdmobAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(adxKey)) {
                    loadAdxAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(wortiseKey)) {
                    loadWortiseAppOpen();
                }
            }


            // Only single-network app-open keys are checked here. If the second or sixth slot was
            // appopen with the same getAppOpenNetwork value, that app-open loader is called again
            // by this slot.
            String seventhNetwork = adConfigs.get(0).getSeventhNetwork();
            if (seventhNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobAppOpen();
            } else if (seventhNetwork.equalsIgnoreCase(adxKey)) {
                loadAdxAppOpen();
            } else if (seventhNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseAppOpen();
            }
            // Runs only when adConfigs had an entry, and only after all seven slots have been
            // dispatched, whether or not any key matched.
            afterAdsRequested();
        }
    }



}
