/*
 * Coordinates banner, native, interstitial and app-open ads across the AdMob, Ad Manager (AdX),
 * Facebook Audience Network and Wortise SDKs, keeping loaded ads and their ready flags in static
 * fields that other code reads. Load methods take ad unit IDs from the first entry of adConfigs,
 * so that list must be filled before any of them runs, and each falls back to another network when
 * its first load fails. Show methods count calls through AdCounterPrefs and show an interstitial
 * only when the stored count equals the configured interval; otherwise they hand control straight
 * back through the AdCallback. The caller's callback is parked in the static pendingCallback, so a
 * later dismissal can resume the caller once and then clear it.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.AdError;
import com.wortise.ads.AdSize;
import com.wortise.ads.banner.BannerAd;
import com.wortise.ads.natives.GoogleNativeAd;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import unnamed.AdUnitConfig;
import unnamed.AdCounterPrefs;

/**
 * Used as a process-wide singleton through getInstance. Most ad state is static, so every caller
 * sees the same loaded ads and flags. The Wortise interstitial, the counters and prefs belong to
 * the instance.
 */
public class Showad_Manage {

    // AdCallback interface for ad dismissal
    public interface AdCallback {
        /**
         * Invoked through pendingCallback when a show method finds no ad due, and by the Wortise
         * app-open listener once its ad is dismissed.
         */
        void onDismissed();
    }

    /**
     * Labels for single networks and network pairs. They are public static but not final, so any
     * code can reassign them.
     */
    public static String fbWortiseKey = "fb_wortise";
    /**
     * Ready flags and cached app-open ads for AdMob and AdX. The fallback loaders below show their
     * ads directly instead of parking them here.
     */
    public static boolean admobAppOpenReady;
    public static String wortiseAdmobKey = "wortise_admob";
    public static boolean adxAppOpenReady;
    public static String wortiseAdxKey = "wortise_adx";
    public static AppOpenAd admobAppOpenAd;
    public static String wortiseFbKey = "wortise_fb";
    public static AppOpenAd adxAppOpenAd;
    /**
     * Banner ready flags that pair with the views below. wortiseBannerLoaded also makes
     * loadWortiseBanner return early, so once a Wortise banner has loaded it is never reloaded.
     */
    public static boolean admobBannerLoaded;
    public static boolean adxBannerLoaded;
    public static boolean fbBannerLoaded;
    public static boolean wortiseBannerLoaded;
    public static AdView admobBannerView;
    public static AdManagerAdView adxBanner;
    /**
     * Set only from the Facebook fallback inside loadWortiseBanner, and only after that banner
     * loads, so it stays null until then.
     */
    public static com.facebook.ads.AdView fbBanner;
    /**
     * Assigned in the Wortise load callback together with wortiseBannerLoaded.
     */
    public static BannerAd wortiseBanner;
    /**
     * A second, independent set of banner flags and views. loadWortiseBanner touches only the
     * first set.
     */
    public static boolean admobBannerLoaded2;
    public static boolean adxBannerLoaded2;
    public static boolean fbBannerLoaded2;
    public static boolean wortiseBannerLoaded2;
    public static AdView admobBanner2;
    public static AdManagerAdView adxBanner2;
    public static com.facebook.ads.AdView fbBanner2;
    public static BannerAd wortiseBanner2;
    /**
     * Native ready flags. The shown load callbacks set a flag true only after its list holds the
     * new ad. While a flag is true, the matching load or fallback does not start.
     */
    public static boolean admobNativeBannerLoaded;
    public static boolean admobNativeLoadedAlt;
    public static boolean admobNativeLoaded;
    public static boolean adxNativeBannerLoaded;
    public static boolean adxNativeLoadedAlt;
    public static boolean adxNativeLoaded;
    public static boolean fbNativeBannerLoaded;
    public static boolean fbNativeLoaded;
    // Singleton instance
    public static Showad_Manage instance;
    /**
     * Overwritten on every getInstance call, so loads and shows use the most recent caller's
     * context. The show paths cast it to Activity, so it must be an Activity whenever an ad is
     * shown, or the cast throws ClassCastException.
     */
    public static Context appContext;
    /**
     * Holds the callback of the latest show or app-open call. Each such call overwrites it, so
     * only the newest caller is resumed. It is set back to null right after it fires.
     */
    public static AdCallback pendingCallback;
    public static boolean wortiseNativeBannerLoaded;
    public static String admobKey = "admob";
    public static boolean wortiseNativeLoadedAlt;
    public static String adxKey = "adx";
    public static boolean wortiseNativeLoaded;
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    public static String mrecKey = "mrec";
    public static String localKey = "local";
    public static String appOpenKey = "appopen";
    public static String admobAdxKey = "admob_adx";
    public static String admobFbKey = "admob_fb";
    /**
     * Interstitial ready flags. The show methods check them in a fixed priority (Wortise, AdMob,
     * Ad Manager, Facebook) and clear the flag of the ad they show.
     */
    public static boolean admobInterstitialLoaded;
    public static String admobWortiseKey = "admob_wortise";
    public static boolean adManagerInterstitialLoaded;
    public static String adxAdmobKey = "adx_admob";
    public static boolean fbInterstitialLoaded;
    public static String adxFbKey = "adx_fb";
    /**
     * Loaded interstitial objects. A flag can be true while its object is null; the show methods
     * then treat the turn as not due and only count.
     */
    public static InterstitialAd admobInterstitial;
    public static String adxWortiseKey = "adx_wortise";
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static String fbAdmobKey = "fb_admob";
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    public static String fbAdxKey = "fb_adx";
    public static boolean appOpenLoading;
    /**
     * The lists filled by the shown load callbacks are cleared before each add, so each holds at
     * most the newest ad of its kind.
     */
    public static ArrayList<NativeAd> admobNativeBannerAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobNativeAdsAlt = new ArrayList<>();
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeBannerAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAdsAlt = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeBannerAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeAdsAlt = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> googleNativeAdsPrimary = new ArrayList<>();
    public static ArrayList<NativeAd> googleNativeAdsSecondary = new ArrayList<>();
    public static ArrayList<NativeAd> googleNativeAdsTertiary = new ArrayList<>();
    /**
     * Every load and show method reads only get(0). The loaders return quietly when the list is
     * empty. The show methods index it without a check, so they need at least one entry or they
     * throw IndexOutOfBoundsException.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    /**
     * Read and written from static helpers through an instance reference, so code holding only the
     * manager can test or reset it.
     */
    public boolean wortiseInterstitialLoaded;
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    /**
     * Attached to every AdMob and AdX app-open ad the fallback loaders show. It is null until
     * assigned.
     */
    public FullScreenContentCallback fullScreenCallback;
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    /**
     * Working copies of the persisted interstitial counts. Each show call reloads them from
     * AdCounterPrefs first, so no count survives in memory between calls.
     */
    public int adCounter;
    public int adCounterAlt;
    public int retryCount = 0;
    public SharedPreferences prefs;

    static {
        // Loads native-lib when the class is first initialised. If the library is missing, class
        // initialisation fails and no member of this class can be used.
        System.loadLibrary("native-lib");
    }

    /**
     * Sets the static appContext as a side effect, just as getInstance does.
     */
    public Showad_Manage(Context context) {
        appContext = context;
        // The preferences file is named after the package and is private to the app.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The context is replaced on every call, even when the instance already exists. Later callers
     * therefore redirect where ads load and show, while prefs still come from the first context.
     */
    public static Showad_Manage getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new Showad_Manage(context);
        }
        return instance;
    }

    /**
     * Returns true while a network is connected or still connecting. A null active network counts
     * as offline. Querying the network needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Native methods bound from native-lib, which the static block loads.
     */
    public static native String fetchdatastring();

    public static boolean isWortiseInterstitialLoaded(Showad_Manage manage) {
        return manage.wortiseInterstitialLoaded;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setWortiseInterstitialLoaded(Showad_Manage manage, boolean loaded) {
        manage.wortiseInterstitialLoaded = loaded;
        return loaded;
    }

    public static native String updateAppData();

    /**
     * Static bridges to the request builders. The anonymous app-open callbacks use them to build
     * their next request through the outer instance.
     */
    public static AdManagerAdRequest adManagerRequestOf(Showad_Manage manage) {
        return manage.buildAdManagerRequest();
    }

    public static AdRequest adRequestOf(Showad_Manage manage) {
        return manage.buildAdRequest();
    }

    /**
     * Passes the caller's callback straight to showInterstitialDialog2, without the counter check
     * the show methods apply.
     */
    public static void showCachedInterstitial(Showad_Manage manage, AdCallback callback) {
        manage.showInterstitialDialog2(callback);
    }

    // Payload layout: 16-byte AES key, 16-byte IV, then the ciphertext
    public static String decryptData(String encoded) {
        // Base64.DEFAULT tolerates line breaks. Malformed input makes decode throw
        // IllegalArgumentException, which is not caught here.
        byte[] data = Base64.decode(encoded, Base64.DEFAULT);
        // Payloads that decode to fewer than 17 bytes return null before any slicing.
        if (data.length < 17) {
            return null;
        }
        // Example: a 48-byte payload gives bytes 0 to 15 as an AES-128 key, 16 to 31 as the IV,
        // and 16 bytes of ciphertext, which is one block.
        byte[] keyBytes = Arrays.copyOfRange(data, 0, 16);
        byte[] ivBytes = Arrays.copyOfRange(data, 16, 32);
        byte[] cipherText = Arrays.copyOfRange(data, 32, data.length);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                    new IvParameterSpec(ivBytes, 0, cipher.getBlockSize()));
            // new String uses the platform default charset, which on Android is UTF-8.
            return new String(cipher.doFinal(cipherText));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            return null;
        }
    }

    /**
     * A plain request with no extras, built fresh on each call. The AdMob app-open loads use it.
     */
    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Loads a 50dp-high Wortise banner. If Wortise fails, it tries a Facebook banner of the same
     * height instead. Neither banner is shown here; whichever loads is parked in a static field
     * with its flag set.
     */
    public void loadWortiseBanner() {
        ArrayList<AdUnitConfig> configs = adConfigs;
        if (configs != null && configs.size() > 0) {
            // Once a Wortise banner has loaded, later calls do nothing.
            if (wortiseBannerLoaded) {
                return;
            }
            BannerAd bannerAd = new BannerAd(appContext);
            bannerAd.setAdSize(AdSize.HEIGHT_50);
            bannerAd.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
            bannerAd.loadAd();
            bannerAd.setListener(new BannerAd.Listener() {
                @Override
                public void onBannerClicked(BannerAd ad) {}

                @Override
                public void onBannerFailed(BannerAd ad, AdError adError) {
                    new StringBuilder().append("Wortise banner onError: ").append(adError);
                    // Fall back to a Facebook banner
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Showad_Manage.appContext,
                            Showad_Manage.adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    // The Facebook view is kept only if it loads. On a Facebook error nothing is
                    // stored and both banner flags stay false.
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdClicked(Ad ad) {}

                        @Override
                        public void onAdLoaded(Ad loadedAd) {
                            Showad_Manage.fbBanner = adView;
                            Showad_Manage.fbBannerLoaded = true;
                        }

                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {}

                        @Override
                        public void onLoggingImpression(Ad ad) {}
                    };
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
                }

                @Override
                public void onBannerLoaded(BannerAd ad) {
                    // Stores the BannerAd created above before raising the flag, so code that
                    // reads the flag first also finds the view.
                    Showad_Manage.wortiseBanner = bannerAd;
                    Showad_Manage.wortiseBannerLoaded = true;
                }
            });
        }
    }

    // Shows an interstitial only on every N-th call; the call count is kept in AdCounterPrefs
    public void tryShowAd(AdCallback callback) {
        // Stored globally so that code that later shows or dismisses an ad can still reach this
        // caller.
        pendingCallback = callback;
        AdCallback pending;
        // Only the first network whose flag is set is considered, even if its ad object is null.
        // Lower-priority networks are not tried on that call.
        if (wortiseInterstitialLoaded) {
            // Example: with an interval of 3 and a stored count of 1, the first two calls raise it
            // to 2 and then 3 and resume the caller at once. The third call matches 3, resets the
            // count to 1 and shows the ad. The stored count must start at or below the interval,
            // or it never matches.
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // When an ad is shown, pendingCallback stays set and is not invoked here.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                // Every branch of this method requests a Wortise interstitial next, whichever
                // network supplied the ad just shown.
                loadWortiseInterstitial();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else if (admobInterstitialLoaded) {
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // The AdMob and Ad Manager show calls need an Activity, so appContext is cast
                // here.
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadWortiseInterstitial();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else if (adManagerInterstitialLoaded) {
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadWortiseInterstitial();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else if (fbInterstitialLoaded) {
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadWortiseInterstitial();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else {
            // No ad is loaded. On a due turn the count still resets, and showInterstitialDialog2
            // receives the caller's callback directly.
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showInterstitialDialog2(callback);
                loadWortiseInterstitial();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        }
        // Reached only when no ad was due. The caller continues immediately, and clearing the slot
        // stops a later dismissal from resuming it a second time.
        pending.onDismissed();
        pendingCallback = null;
    }

    /**
     * Loads one Facebook native ad with all media cached. If that fails, it loads an AdMob native
     * ad into admobNativeAds instead, unless one is already held.
     */
    public void loadFbNative() {
        ArrayList<AdUnitConfig> configs = adConfigs;
        if (configs != null && configs.size() > 0) {
            if (fbNativeLoaded) {
                return;
            }
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeId());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onAdLoaded(Ad ad) {
                    // Clear-then-add keeps exactly one ad in the list, the newest.
                    if (Showad_Manage.fbNativeAds.size() > 0) {
                        Showad_Manage.fbNativeAds.clear();
                    }
                    Showad_Manage.fbNativeAds.add(nativeAd);
                    Showad_Manage.fbNativeLoaded = true;
                }

                @Override
                @SuppressLint("MissingPermission")
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    new StringBuilder().append("Native ad Failed ").append(adError.getErrorMessage());
                    // An AdMob native ad already in hand makes the fallback unnecessary, so the
                    // Facebook error ends the attempt.
                    if (Showad_Manage.admobNativeLoaded) {
                        return;
                    }
                    // Fall back to an AdMob native ad
                    AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.appContext, Showad_Manage.adConfigs.get(0).getAdmobNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            if (Showad_Manage.admobNativeAds.size() > 0) {
                                Showad_Manage.admobNativeAds.clear();
                            }
                            Showad_Manage.admobNativeAds.add(ad);
                            Showad_Manage.admobNativeLoaded = true;
                        }
                    });
                    // The listener only calls super. A failed fallback leaves admobNativeLoaded
                    // false, so the next loadFbNative call tries Facebook and then AdMob again.
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onLoggingImpression(Ad ad) {}

                @Override
                public void onMediaDownloaded(Ad ad) {}
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .build());
        }
    }

    /**
     * A two-network variant of tryShowAd: only the Wortise and AdMob flags are checked, so a
     * loaded Ad Manager or Facebook interstitial is never shown from here. It shares the persisted
     * count and interval with tryShowAd, so calls to either method advance the same sequence. It
     * refills through loadWortiseInterstitial2 instead.
     */
    public void showWortiseAdmobInterstitial(AdCallback callback) {
        pendingCallback = callback;
        AdCallback pending;
        if (wortiseInterstitialLoaded) {
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadWortiseInterstitial2();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else if (admobInterstitialLoaded) {
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadWortiseInterstitial2();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else {
            // No ad is loaded. A due turn resets the shared count and hands the callback to
            // showInterstitialDialog2.
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) == adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showInterstitialDialog2(callback);
                loadWortiseInterstitial2();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        }
        // Reached only when the turn was not due, so the caller is resumed at once.
        pending.onDismissed();
        pendingCallback = null;
    }

    /**
     * Loads a portrait app-open ad and shows it immediately, trying AdMob, then AdX with an Ad
     * Manager request, then Wortise. Each step starts only after the previous one reports a load
     * failure. There is no counter here, so every call shows an ad whenever any network fills.
     */
    public void loadAppOpenAdFallback(AdCallback callback) {
        // Stored so the Wortise dismissal and failure handlers, which fire later, know which
        // caller to resume.
        pendingCallback = callback;
        ArrayList<AdUnitConfig> configs = adConfigs;
        // With no config the method returns without calling back, so the stored callback stays
        // pending.
        if (configs != null && configs.size() > 0) {
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    super.onAdLoaded(appOpenAd);
                    // Shows the ad as soon as it loads, then attaches fullScreenCallback. Nothing
                    // in this method invokes pendingCallback for AdMob or AdX ads.
                    appOpenAd.show((Activity) Showad_Manage.appContext);
                    appOpenAd.setFullScreenContentCallback(Showad_Manage.this.fullScreenCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    new StringBuilder().append("Admob Failed Open Ad").append(loadAdError.getMessage());
                    AppOpenAd.AppOpenAdLoadCallback adxCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            super.onAdLoaded(appOpenAd);
                            appOpenAd.show((Activity) Showad_Manage.appContext);
                            appOpenAd.setFullScreenContentCallback(Showad_Manage.this.fullScreenCallback);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adxError) {
                            super.onAdFailedToLoad(adxError);
                            new StringBuilder().append("Adx Failed Open Ad").append(adxError.getMessage());
                            // The last tier: a Wortise app-open ad built from the Wortise unit ID.
                            com.wortise.ads.appopen.AppOpenAd wortiseOpenAd = new com.wortise.ads.appopen.AppOpenAd(Showad_Manage.appContext,
                                    Showad_Manage.adConfigs.get(0).getWortiseAppOpenId());
                            wortiseOpenAd.loadAd();
                            wortiseOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                                @Override
                                public void onAppOpenClicked(com.wortise.ads.appopen.AppOpenAd ad) {}

                                @Override
                                public void onAppOpenDismissed(com.wortise.ads.appopen.AppOpenAd ad) {
                                    // Resumes the caller once and clears the slot, so a repeated
                                    // dismissal is ignored.
                                    AdCallback pending = Showad_Manage.pendingCallback;
                                    if (pending != null) {
                                        pending.onDismissed();
                                        Showad_Manage.pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAppOpenFailed(com.wortise.ads.appopen.AppOpenAd ad, AdError adError) {
                                    // When all three networks fail, showAppOpenDialog2 receives
                                    // whichever callback is pending at that moment, which a later
                                    // show call may have replaced.
                                    Showad_Manage.this.showAppOpenDialog2(Showad_Manage.pendingCallback);
                                }

                                @Override
                                public void onAppOpenLoaded(com.wortise.ads.appopen.AppOpenAd ad) {
                                    // A loaded ad that reports itself unavailable is neither shown
                                    // nor reported, and pendingCallback stays set.
                                    if (ad.isAvailable()) {
                                        ad.showAd((Activity) Showad_Manage.appContext);
                                    }
                                }

                                @Override
                                public void onAppOpenShown(com.wortise.ads.appopen.AppOpenAd ad) {}
                            });
                        }
                    };
                    // The second tier, AdX, uses the static bridge to build its Ad Manager request
                    // from inside the anonymous callback.
                    AppOpenAd.load(Showad_Manage.appContext, Showad_Manage.adConfigs.get(0).getAdxAppOpenId(), Showad_Manage.adManagerRequestOf(Showad_Manage.this),
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adxCallback);
                }
            };
            // AdMob is the first tier and starts the chain; every later step runs inside
            // callbacks.
            AppOpenAd.load(appContext, adConfigs.get(0).getAdmobAppOpenId(), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * Follows the same flow as loadFbNative, but for a Facebook native banner and without media
     * caching. On failure it fills admobNativeBannerAds and admobNativeBannerLoaded from the same
     * AdMob native unit that loadFbNative falls back to.
     */
    public void loadFbNativeBanner() {
        ArrayList<AdUnitConfig> configs = adConfigs;
        if (configs != null && configs.size() > 0) {
            if (fbNativeBannerLoaded) {
                return;
            }
            NativeBannerAd nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onAdLoaded(Ad ad) {
                    // Clear-then-add keeps this list to the single newest banner.
                    if (Showad_Manage.fbNativeBannerAds.size() > 0) {
                        Showad_Manage.fbNativeBannerAds.clear();
                    }
                    Showad_Manage.fbNativeBannerAds.add(nativeBannerAd);
                    Showad_Manage.fbNativeBannerLoaded = true;
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    new StringBuilder().append("FB Native Banner ad failed to load: ").append(adError.getErrorMessage());
                    // An AdMob native banner already in hand ends the attempt after the Facebook
                    // error.
                    if (Showad_Manage.admobNativeBannerLoaded) {
                        return;
                    }
                    // Fall back to an AdMob native ad
                    AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.appContext, Showad_Manage.adConfigs.get(0).getAdmobNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            if (Showad_Manage.admobNativeBannerAds.size() > 0) {
                                Showad_Manage.admobNativeBannerAds.clear();
                            }
                            Showad_Manage.admobNativeBannerAds.add(ad);
                            Showad_Manage.admobNativeBannerLoaded = true;
                        }
                    });
                    // The fallback's listener only calls super. A failed load leaves
                    // admobNativeBannerLoaded false, so a later call retries both networks.
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        @SuppressLint({"MissingPermission", "VisibleForTests"})
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onLoggingImpression(Ad ad) {}

                @Override
                public void onMediaDownloaded(Ad ad) {}
            };
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }

    // Same as showWortiseAdmobInterstitial, but driven by the second counter and interval
    public void showWortiseAdmobInterstitialAlt(AdCallback callback) {
        pendingCallback = callback;
        AdCallback pending;
        if (wortiseInterstitialLoaded) {
            // Its count lives in the separate Alt preference, so this sequence advances
            // independently of tryShowAd and showWortiseAdmobInterstitial. The ready flags and ad
            // objects are shared, though, so an ad shown here is gone for them too.
            if ((adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt()) == adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadWortiseInterstitial2();
                return;
            }
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else if (admobInterstitialLoaded) {
            if ((adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt()) == adConfigs.get(0).getInterstitialIntervalAlt() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadWortiseInterstitial2();
                return;
            }
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else {
            // Example: with an Alt interval of 2 and a stored Alt count of 1, the first call
            // stores 2 and resumes the caller. The second call matches, resets the count to 1 and
            // goes to showInterstitialDialog2.
            if ((adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt()) == adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showInterstitialDialog2(callback);
                loadWortiseInterstitial2();
                return;
            }
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        }
        // Reached only on a non-due turn, which ends with the caller resumed and the slot cleared.
        pending.onDismissed();
        pendingCallback = null;
    }

    /**
     * Mirrors loadAppOpenAdFallback with the first two tiers swapped: AdX first with an Ad Manager
     * request, then AdMob with a plain request, then the same Wortise tier. Each tier starts only
     * after the previous load fails.
     */
    public void loadAdxAppOpenAdFallback(AdCallback callback) {
        // Stored for the Wortise handlers, which may fire long after this method returns.
        pendingCallback = callback;
        ArrayList<AdUnitConfig> configs = adConfigs;
        if (configs != null && configs.size() > 0) {
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    super.onAdLoaded(appOpenAd);
                    // Shown immediately on load; fullScreenCallback is attached afterwards.
                    appOpenAd.show((Activity) Showad_Manage.appContext);
                    appOpenAd.setFullScreenContentCallback(Showad_Manage.this.fullScreenCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    new StringBuilder().append("Adx Failed Open Ad").append(loadAdError.getMessage());
                    AppOpenAd.AppOpenAdLoadCallback admobCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            super.onAdLoaded(appOpenAd);
                            appOpenAd.show((Activity) Showad_Manage.appContext);
                            appOpenAd.setFullScreenContentCallback(Showad_Manage.this.fullScreenCallback);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError admobError) {
                            super.onAdFailedToLoad(admobError);
                            new StringBuilder().append("Admob Failed Open Ad").append(admobError.getMessage());
                            // The final tier is shared with loadAppOpenAdFallback and uses the
                            // same Wortise unit and the same listener behaviour.
                            com.wortise.ads.appopen.AppOpenAd wortiseOpenAd = new com.wortise.ads.appopen.AppOpenAd(Showad_Manage.appContext,
                                    Showad_Manage.adConfigs.get(0).getWortiseAppOpenId());
                            wortiseOpenAd.loadAd();
                            wortiseOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                                @Override
                                public void onAppOpenClicked(com.wortise.ads.appopen.AppOpenAd ad) {}

                                @Override
                                public void onAppOpenDismissed(com.wortise.ads.appopen.AppOpenAd ad) {
                                    // Resumes and clears the pending caller only if one is still
                                    // set.
                                    AdCallback pending = Showad_Manage.pendingCallback;
                                    if (pending != null) {
                                        pending.onDismissed();
                                        Showad_Manage.pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAppOpenFailed(com.wortise.ads.appopen.AppOpenAd ad, AdError adError) {
                                    // If every tier fails, control passes to showAppOpenDialog2
                                    // with the current pending callback.
                                    Showad_Manage.this.showAppOpenDialog2(Showad_Manage.pendingCallback);
                                }

                                @Override
                                public void onAppOpenLoaded(com.wortise.ads.appopen.AppOpenAd ad) {
                                    // An unavailable ad is dropped silently here.
                                    if (ad.isAvailable()) {
                                        ad.showAd((Activity) Showad_Manage.appContext);
                                    }
                                }

                                @Override
                                public void onAppOpenShown(com.wortise.ads.appopen.AppOpenAd ad) {}
                            });
                        }
                    };
                    // AdMob is the second tier here, and its request is built through the static
                    // adRequestOf bridge.
                    AppOpenAd.load(Showad_Manage.appContext, Showad_Manage.adConfigs.get(0).getAdmobAppOpenId(), Showad_Manage.adRequestOf(Showad_Manage.this),
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, admobCallback);
                }
            };
            // AdX leads this chain; AdMob and Wortise run only after it fails to load.
            AppOpenAd.load(appContext, adConfigs.get(0).getAdxAppOpenId(), buildAdManagerRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }
}
