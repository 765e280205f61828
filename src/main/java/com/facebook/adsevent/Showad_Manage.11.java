/*
 * Loads interstitial and native ads from Google Mobile Ads (AdMob and Ad Manager), Facebook
 * Audience Network and Wortise, and shows interstitials under a call-counting frequency cap. Each
 * loader requests a primary unit and, only when that request fails, makes one request to a second
 * network. All unit ids come from the first AdUnitConfig in adConfigs. Loaded ads and their loaded
 * flags live in fields that are mostly static, so every instance shares them; the Wortise
 * interstitial pair is per instance. The show methods take the first loaded interstitial in a
 * fixed order, keep a persisted counter in AdCounterPrefs, and release the caller through the
 * single static pendingCallback. appContext and adConfigs must be set before any method is called.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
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
 * Holds ad state shared between the load methods, which fill it asynchronously, and the show
 * methods, which read it synchronously.
 */
public class Showad_Manage {

    /**
     * Serves as the Context for every load and is cast to Activity by every show branch that
     * displays a Google interstitial, so it must be an Activity when a show method reaches such a
     * branch, or the cast throws ClassCastException.
     */
    public static Context appContext;
    /**
     * Only index 0 is ever read. The loaders check for null and empty first, but the show methods
     * call get(0) directly, so an empty list makes them throw IndexOutOfBoundsException.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    /**
     * Working copy of the primary counter. It is re-read from AdCounterPrefs at the start of each
     * branch, so the persisted value, not this field, carries the count between calls and
     * instances.
     */
    public int adCounter;
    /**
     * Working copy of the secondary counter used by showInterstitialSecondary and
     * showInterstitialAll. It is independent of adCounter, so the two placements keep separate
     * caps.
     */
    public int adCounterAlt;

    public static boolean adStateFlag;
    public static AdView bannerAdView;

    /**
     * Filled by loadAdmobInterstitial3 and by the fallback in loadAdManagerInterstitial2. Every
     * show method checks it first, ahead of any other network.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Set true when an AdMob interstitial loads and false right after one is shown. The loaders
     * return early while it is true, so a loaded but unshown ad is never replaced.
     */
    public static boolean admobInterstitialLoaded;

    /**
     * Filled by the three Ad Manager loaders. It is shown only when no AdMob interstitial is
     * flagged as loaded.
     */
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static boolean adManagerInterstitialLoaded;

    /**
     * Filled only by the fallback in loadAdManagerInterstitialWithFacebook, and shown only by
     * showInterstitialAll.
     */
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    public static boolean fbInterstitialLoaded;

    /**
     * Instance fields, unlike the other interstitial slots, so an ad loaded through one
     * Showad_Manage instance is not visible to another. The loaders write the flag through
     * setWortiseInterstitialLoaded.
     */
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    public boolean wortiseInterstitialLoaded;

    /**
     * Set when the Wortise GoogleNativeAd fallback in loadGoogleNative2 loads. That fallback
     * checks it to avoid a second request.
     */
    public static boolean adxBannerLoaded;
    /**
     * Set when the primary native request in loadNativeAdWithWortiseFallback succeeds, and checked
     * at that method's entry.
     */
    public static boolean admobBannerLoaded2;

    // Flags telling whether the native ads have been loaded
    public static boolean admobNativeLoaded2;
    /**
     * admobNativeLoaded3 marks the fallback native ad of loadAdmobNativeAd. admobNativeLoaded4
     * marks its primary, and admobFallbackNativeLoaded2 marks the fallback of
     * loadNativeAdWithWortiseFallback.
     */
    public static boolean admobNativeLoaded3;
    public static boolean admobNativeLoaded4;
    public static boolean admobFallbackNativeLoaded2;

    // Lists to store loaded native ads
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    /**
     * adxNativeAds is appended to without clearing by loadGoogleNative2. adxNativeAds2 is cleared
     * before each add, so it holds at most one ad.
     */
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();
    /**
     * admobFallbackNativeAds, admobNativeAds2 and admobFallbackNativeAds2 are each cleared before
     * their single add, so they always hold at most the newest ad.
     */
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    /**
     * Filled together with admobSmallNativeAds in one callback, so entries at the same index are a
     * GoogleNativeAd wrapper and the NativeAd it delivered.
     */
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();

    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    public FullScreenContentCallback fullScreenCallback;

    /**
     * Lets the caller continue after a show request. It is called when a displayed ad is
     * dismissed, or at once when the counter says no ad is due.
     */
    public interface AdCallback {
        void onDismissed();
    }

    /**
     * One slot shared by all show calls. A new show call overwrites any earlier callback that has
     * not fired yet. Every path that invokes it sets it to null afterwards, so a second listener
     * or path firing later does nothing.
     */
    public static AdCallback pendingCallback;

    public static String admobKey = "admob";
    public static String admobFbKey = "admob_fb";
    public static String wortiseKey = "wortise";
    public static String appOpenKey = "appopen";
    public static String admobWortiseKey = "admob_wortise";
    public static String fbAdxKey = "fb_adx";


    //ADMOB Interstitial with Wortise fallback
    public void loadAdmobInterstitial3() {
        // Skips everything when no configuration is present, so the listeners below may call
        // adConfigs.get(0) without checking again.
        if (adConfigs != null && adConfigs.size() > 0) {

            // Keeps a loaded but unshown ad. The show methods clear this flag after displaying the
            // ad, which lets the next load go through.
            if(admobInterstitialLoaded) return;

            String adUnitId = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest request = new AdRequest.Builder().build();

            // Returns at once. The outcome arrives later through exactly one of onAdLoaded or
            // onAdFailedToLoad.
            InterstitialAd.load(appContext, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {

                    // Both the reference and the flag are set here, because the show branches
                    // require the flag and a non-null admobInterstitial.
                    admobInterstitial = interstitialAd;
                    admobInterstitialLoaded = true;

                    // The dismissal listener is bound to this loaded instance, so it fires when a
                    // show method later displays this ad and the user closes it.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Releases whoever called the show method. Clearing it keeps a later
                            // dismissal from calling the same caller twice.
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                            new StringBuilder().append("Admob Inter failed to show")
                                    .append(adError.getMessage());
                        }
                    });                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // The Wortise fallback runs only after AdMob fails, and it is skipped when
                    // this instance already has a loaded Wortise interstitial, checked through
                    // isWortiseInterstitialLoaded.
                    if (isWortiseInterstitialLoaded(Showad_Manage.this)) return;

                    // Uses the Wortise unit id from the same first config entry.
                    com.wortise.ads.interstitial.InterstitialAd wortiseAd = new com.wortise.ads.interstitial.InterstitialAd(
                            appContext,
                            adConfigs.get(0).getWortiseInterstitialId()
                    );

                    wortiseAd.loadAd();

                    wortiseAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {

                        @Override
                        public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd ad) {
                            // Stores the instance created above in this object's field. Only
                            // showInterstitialAll reads it.
                            wortiseInterstitial = wortiseAd;
                            // Marks the ad ready for showInterstitialAll, which checks
                            // wortiseInterstitialLoaded after AdMob, Ad Manager and Facebook.
                            setWortiseInterstitialLoaded(Showad_Manage.this , true);

                        }

                        @Override
                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd ad, AdError error) {
                            new StringBuilder().append("Wortise Inter Failed to Load: ").append(error);
                        }

                        @Override
                        public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd ad) {

                        }

                        @Override
                        public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd ad) {

                            // A dismissed Wortise ad releases the pending caller, the same way the
                            // Google dismissal listeners do.
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }

                        }
                    });
                }
            });
        }
    }

    //GOOGLE native ad with Wortise native fallback
    public void loadGoogleNative2() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // One successful load is enough. After that, calls return here without a request while
            // the flag stays true.
            if (admobNativeLoaded2) return;

            // Requests a native ad with getAdmobNativeId, and the result goes into adxNativeAds.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Appended without clearing. The flag check above limits this to one load
                    // while the flag stays true.
                    adxNativeAds.add(nativeAd);
                    admobNativeLoaded2 = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    // Fallback guard. If a Wortise native ad is already loaded, a failed Google
                    // request does not start another.
                    if (adxBannerLoaded) return;

                    // Builds the Wortise native request with getWortiseNativeId. The listener
                    // hands back both the Wortise wrapper and a Google NativeAd, and both are kept
                    // in parallel lists.
                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(GoogleNativeAd ad, NativeAd nativeAd) {
                            // Both lists are appended in the same callback, so their sizes stay
                            // equal and matching indices refer to the same ad.
                            adxGoogleNativeAds.add(ad);
                            admobSmallNativeAds.add(nativeAd);
                            adxBannerLoaded = true;
                        }

                        // A failure leaves adxBannerLoaded false, so a later loadGoogleNative2
                        // call whose Google request fails again will retry Wortise.
                        @Override
                        public void onNativeFailed(GoogleNativeAd ad, AdError error) {}

                        @Override
                        public void onNativeClicked(GoogleNativeAd ad) {}

                        @Override
                        public void onNativeImpression(GoogleNativeAd ad) {}
                    }).load();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // The builder gets its load listener and its failure listener before build, so both
            // callbacks are active for this request.
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Shows an interstitial at most once per getInterstitialFrequency calls. The stored counter is
     * compared for equality with the frequency: on a match it is reset to 1 and an ad is shown,
     * otherwise it is incremented and the caller is released at once. Example with frequency 3 and
     * a stored value of 1: the first call stores 2, the second stores 3, and the third matches,
     * shows and stores 1 again.
     */
    public void showInterstitialPrimary(AdCallback callback) {
        // Stored before branching, because whichever path ends this call, whether a dismissal
        // listener or the no-show branch, reads it from the static field.
        pendingCallback = callback;

        // Fixed priority: an AdMob interstitial first, then Ad Manager, otherwise the dialog
        // branch.
        if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter();

            // Both conditions must hold. If the flag is true but the reference is null, the call
            // counts as a non-show and the counter still advances.
            if (adCounter == (adConfigs.get(0).getInterstitialFrequency()) && admobInterstitial != null) {

                // Reset to 1 rather than 0, so the next ad comes after exactly frequency minus one
                // skipped calls.
                AdCounterPrefs.getInstance(appContext).setCounter(1);
                // show admob

                admobInterstitial.show((Activity) appContext);
                // Cleared only after show, so the flag never reports an ad that has already been
                // used. The pending callback now waits for the ad's dismissal listener.
                admobInterstitialLoaded = false;

                // Starts the next request through loadAdmobInterstitial right after showing, so an
                // ad can be ready by the next frequency match.
                loadAdmobInterstitial();
            } else {
                // The incremented value is written back at once, so the count survives even if
                // this instance is discarded.
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);

                // No ad is shown on this call, so the caller is released right away instead of
                // waiting for a dismissal.
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            // Reads and writes the same primary counter as the AdMob branch, so both networks
            // share one cap.
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter();

            if (adCounter == (adConfigs.get(0).getInterstitialFrequency()) && adManagerInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setCounter(1);
                // show admob ad manager

                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;

                loadAdmobInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);

                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {

            // Reached when neither Google interstitial is flagged as loaded. The counter still
            // advances and resets, so the cap is kept even with no ad ready.
            adCounter = AdCounterPrefs.getInstance(appContext).getCounter();

            if (adCounter == (adConfigs.get(0).getInterstitialFrequency())) {
                AdCounterPrefs.getInstance(appContext).setCounter(1);
                // On a frequency match, the callback is passed to showInterstitialDialog2
                // directly, while pendingCallback still holds it.
                showInterstitialDialog2(callback);
                loadAdmobInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setCounter(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    public void loadAdManagerInterstitial2() {
        // Loads an Ad Manager interstitial and, if that fails, falls back to an AdMob interstitial
        // that goes into the AdMob slots.
        if (adConfigs != null && adConfigs.size() > 0) {

            // Returns while an Ad Manager interstitial is still unshown.
            if(adManagerInterstitialLoaded) return;

            String adUnitId = adConfigs.get(0).getAdManagerInterstitialId();
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(appContext, adUnitId, request, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    // Filling the Ad Manager slot makes the second branch of each show method
                    // available.
                    adManagerInterstitial = interstitialAd;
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
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                        }
                    });                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // The AdMob fallback is skipped when an AdMob interstitial is already loaded,
                    // which avoids replacing it.
                    if(admobInterstitialLoaded) return;

                    String adUnitId = adConfigs.get(0).getAdmobInterstitialId();
                    AdRequest request = new AdRequest.Builder().build();

                    InterstitialAd.load(appContext, adUnitId, request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {

                            // A fallback ad lands in the AdMob slot, which the show methods check
                            // before Ad Manager, so it is shown first.
                            admobInterstitial = interstitialAd;
                            admobInterstitialLoaded = true;

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                                    new StringBuilder().append("Admob Inter failed to show").append(adError.getMessage());
                                }
                            });                    }

                        // When both networks fail, both flags stay false and the show methods take
                        // the dialog branch.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        }
                    });

                }
            });

        }
    }

    //Native ad with AdMob native fallback
    public void loadAdmobNativeAd() {

        // Loads a native ad from getPrimaryNativeId into admobFallbackNativeAds, and if that
        // fails, one from getAdmobNativeId into adxNativeAds2.
        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns once the primary native ad is loaded. A failed primary leaves this false, so
            // later calls try again.
            if (admobNativeLoaded4) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getPrimaryNativeId());

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    // Clearing first keeps at most one native ad in the list, the most recent one.
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }

                    admobFallbackNativeAds.add(nativeAd);
                    admobNativeLoaded4 = true;

                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The fallback request is skipped when a fallback native ad is already held.
                    if (admobNativeLoaded3) return;

                    // This local builder shadows the outer one. It belongs to the fallback request
                    // and is built and loaded within this callback.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            if (adxNativeAds2.size() > 0) {
                                adxNativeAds2.clear();
                            }

                            // The fallback result is stored apart from the primary list, so a
                            // caller can tell which unit supplied the ad.
                            adxNativeAds2.add(nativeAd);

                            admobNativeLoaded3 = true;

                        }
                    });
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // When the fallback fails, the chain ends and both flags stay false.
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });

                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(new AdRequest.Builder().build());

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same show flow as showInterstitialPrimary, but it uses getSecondaryCounter and
     * getSecondaryInterstitialFrequency, so it keeps a separate cap. Example with frequency 2 and
     * a stored value of 1: the first call stores 2 and releases the caller, and the second
     * matches, shows an ad and resets the value to 1.
     */
    public void showInterstitialSecondary(AdCallback callback) {

        // Overwrites any callback still pending from a previous show call.
        pendingCallback = callback;

        if (admobInterstitialLoaded) {

            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            // The ad is shown only when the secondary counter matches and the AdMob reference is
            // non-null.
            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency()) && admobInterstitial != null) {

                // Resetting the secondary counter leaves the primary counter untouched.
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);

                // show admob

                admobInterstitial.show((Activity) appContext);
                // Cleared after show, so the shown loaders can fill the AdMob slot again.
                admobInterstitialLoaded = false;
                loadAdmobInterstitial();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {

            // Shares the secondary counter with the AdMob branch above.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency()) && adManagerInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
//        show ad manager

                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdmobInterstitial();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {

            // With no loaded Google interstitial, a frequency match hands the callback to
            // showInterstitialDialog2 and starts a new load.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency())) {
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);


                showInterstitialDialog2(callback);
                loadAdmobInterstitial();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }


    /**
     * Loads an Ad Manager interstitial and falls back to a Facebook Audience Network interstitial
     * when that fails. Only showInterstitialAll displays the Facebook fallback.
     */
    public void loadAdManagerInterstitialWithFacebook() {

        if (adConfigs != null && adConfigs.size() > 0) {

            // Returns while an Ad Manager interstitial is still unshown.
            if (adManagerInterstitialLoaded) return;

            String adUnitId = adConfigs.get(0).getAdManagerInterstitialId();
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(appContext, adUnitId, request, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    adManagerInterstitial = interstitialAd;
                    adManagerInterstitialLoaded = true;

                    // Dismissal releases the pending caller in the same way as the other Google
                    // interstitial loaders.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                        }
                    });                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // The Facebook fallback is skipped while a Facebook interstitial is loaded and
                    // not yet shown.
                    if (fbInterstitialLoaded) return;

                    // Uses getFacebookInterstitialId from the first config entry.
                    com.facebook.ads.InterstitialAd fbAd =
                            new com.facebook.ads.InterstitialAd(
                                    appContext,
                                    adConfigs.get(0).getFacebookInterstitialId()
                            );

                    InterstitialAdListener fbListener = new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                            // Facebook reports dismissal through this listener, so it takes the
                            // place of FullScreenContentCallback for releasing the caller.
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {

                            // Stores the captured fbAd and sets the flag that showInterstitialAll
                            // checks third.
                            fbInterstitial = fbAd;
                            fbInterstitialLoaded = true;
                        }

                        // On error the flag stays false, so a later call whose Ad Manager request
                        // also fails will retry Facebook.
                        @Override
                        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                            new StringBuilder().append("FB Inter Failed")
                                    .append(adError);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };

                    // The listener is attached through the load config in the same call that
                    // starts loading, so it is in place before any result comes back.
                    fbAd.loadAd(
                            fbAd.buildLoadAdConfig()
                                    .withAdListener(fbListener)
                                    .build()
                    );

                }
            });

        }
    }

    /**
     * Loads a native ad from getPrimaryNativeId into admobNativeAds2, and if that fails, a
     * fallback from getAdmobNativeId into admobFallbackNativeAds2.
     */
    public void loadNativeAdWithWortiseFallback() {

        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns once the primary native ad has loaded and is flagged.
            if (admobBannerLoaded2) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getPrimaryNativeId());

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The list is cleared first, so it holds only the newest primary native ad.
                    if (admobNativeAds2.size() > 0) {
                        admobNativeAds2.clear();
                    }
                    admobNativeAds2.add(nativeAd);
                    admobBannerLoaded2 = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Avoids a second fallback request while a fallback ad is already held.
                    if (admobFallbackNativeLoaded2) return;

                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Holds at most one fallback ad, replaced on each successful load.
                            if (admobFallbackNativeAds2.size() > 0) {
                                admobFallbackNativeAds2.clear();
                            }
                            admobFallbackNativeAds2.add(nativeAd);
                            admobFallbackNativeLoaded2 = true;
                        }
                    });
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint({"MissingPermission", "VisibleForTests"})
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // When the fallback fails, both flags stay false, so the next call
                            // runs the whole chain again.
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });

                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(new AdRequest.Builder().build());

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            AdLoader adLoader = builder.build();
            // The primary request is an AdManagerAdRequest, which AdLoader accepts because it
            // extends AdRequest. The fallback request above uses a plain AdRequest.
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    /**
     * Widest show method. On a secondary-frequency match it shows the first loaded interstitial in
     * the order AdMob, Ad Manager, Facebook, Wortise, and falls back to showInterstitialDialog2.
     * Every branch shares the secondary counter, so the cap does not depend on which network
     * supplies the ad.
     */
    public void showInterstitialAll(AdCallback callback) {
        pendingCallback = callback;

        // The branch order sets the priority. A loaded AdMob ad is always shown in place of a
        // loaded Facebook or Wortise ad.
        if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency()) && admobInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);

                // show admob

                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                // Each branch starts the next request with loadAdmobInterstitial2 instead of
                // loadAdmobInterstitial, which the other show methods use.
                loadAdmobInterstitial2();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency()) && adManagerInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);

                //show ad manager

                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdmobInterstitial2();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (fbInterstitialLoaded) {
            // Reached only when both Google slots are empty.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency()) && fbInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);

                // The Facebook ad needs no Activity argument, so this branch does not depend on
                // appContext being an Activity.
                fbInterstitial.show();
                // Cleared so the Facebook fallback in loadAdManagerInterstitialWithFacebook can
                // load again.
                fbInterstitialLoaded = false;
                loadAdmobInterstitial2();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (wortiseInterstitialLoaded) {
            // Reads this instance's Wortise flag. A Wortise ad loaded through another instance is
            // not seen here.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency()) && wortiseInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);

                // Dismissal is reported through the Wortise listener set when the ad was loaded,
                // and that listener releases pendingCallback.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitial2();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {

            // No network has a loaded ad. On a frequency match the counter still resets and the
            // dialog path takes the callback.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getSecondaryCounter();

            if (adCounterAlt == (adConfigs.get(0).getSecondaryInterstitialFrequency())) {
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(1);
                showInterstitialDialog2(callback);
                loadAdmobInterstitial2();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setSecondaryCounter(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Same as loadAdmobInterstitial3, but the primary request is an Ad Manager interstitial. A
     * failure falls back to a Wortise interstitial stored in this instance's fields.
     */
    public void loadAdManagerInterstitialWithWortise() {

        if (adConfigs != null && adConfigs.size() > 0) {

            // Returns while an Ad Manager interstitial is still unshown.
            if(adManagerInterstitialLoaded) return;

            String adUnitId = adConfigs.get(0).getAdManagerInterstitialId();
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(appContext, adUnitId, request, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    // Filling this slot makes the Ad Manager branch of each show method available.
                    adManagerInterstitial = interstitialAd;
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
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                        }
                    });                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // Skips the Wortise fallback when this instance already holds a loaded Wortise
                    // interstitial.
                    if (isWortiseInterstitialLoaded(Showad_Manage.this)) return;

                    com.wortise.ads.interstitial.InterstitialAd wortiseAd = new com.wortise.ads.interstitial.InterstitialAd(
                            appContext,
                            adConfigs.get(0).getWortiseInterstitialId()
                    );

                    wortiseAd.loadAd();

                    wortiseAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {

                        @Override
                        public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd ad) {
                            // Keeps the loaded Wortise ad in this instance, where
                            // showInterstitialAll reads it in fourth priority.
                            wortiseInterstitial = wortiseAd;
                            setWortiseInterstitialLoaded(Showad_Manage.this , true);

                        }

                        @Override
                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd ad, AdError error) {
                            new StringBuilder().append("Wortise Inter Failed to Load: ").append(error);
                        }

                        @Override
                        public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd ad) {

                        }

                        @Override
                        public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd ad) {

                            // A dismissed Wortise ad releases and clears the pending caller, the
                            // same as the other dismissal listeners.
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }

                        }
                    });
                }
            });

        }
    }

}
