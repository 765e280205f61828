/*
 * Loads and shows ads from several networks, trying each ad format as a waterfall: a request goes
 * to one network, and only that request's failure callback starts the next network's request.
 * Loaded ads land in static lists and static ready flags, so all instances share them, and each
 * loader returns at once when the flag for its first network is already set. Every loader reads
 * its ad unit ids from the first entry of adConfigs and uses appContext, so both must be filled
 * before any method here runs. Interstitials are gated by counters read and written through
 * AdCounterPrefs, and the caller's AdCallback waits in pendingCallback until the ad flow ends.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.adsevent.retrofit.APIClient;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AdUnitConfig;
import unnamed.AdConfigApi;
import unnamed.AdCounterPrefs;

public class Showad_Manage {
    public static String appOpenKey = "appopen";
    public static String wortiseKey = "wortise";
    public static String admobAdxKey = "admob_adx";
    public static String adxAdmobKey = "adx_admob";
    public static String wortiseAdmobKey = "wortise_admob";
    public static String wortiseAdxKey = "wortise_adx";
    public static String admobFbKey = "admob_fb";
    public static String adxFbKey = "adx_fb";
    public static String mrecKey = "mrec";
    public static AdView adView;
    public static AdView admobBannerView;
    /**
     * Set true once the Wortise app-open ad loads. While it is true, loadAppOpenAd returns before
     * creating any request, and no method here sets it back to false.
     */
    public static boolean wortiseAppOpenReady = false;
    public static boolean admobAppOpenReady = false;
    /**
     * Set true by the last step in loadAppOpenAd, when the request for the adxAppOpenId unit
     * loads. While it is true, a later AdMob failure skips that request.
     */
    public static boolean admobAppOpenLoading = false;
    /**
     * Instance field, unlike the static flag beside it, so only the instance whose listener fired
     * holds the loaded Wortise app-open ad.
     */
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    public static AppOpenAd admobAppOpenAd;
    public static AppOpenAd adxAppOpenAd;
    /**
     * Instance field that showInterstitial and showInterstitialAlt check first, before any other
     * network.
     */
    public boolean wortiseInterstitialLoaded = false;
    public static boolean wortiseBannerLoaded = false;
    public static boolean adxBannerLoaded = false;
    public static boolean admobMrecReady = false;
    /**
     * Working copy of the persisted interstitial count. It is re-read from AdCounterPrefs on every
     * showInterstitial call, so its value between calls has no effect.
     */
    public int adCounter;
    /**
     * Same role as adCounter, but for showInterstitialAlt, with its own stored count and interval.
     */
    public int adCounterAlt;
    /**
     * Holds the integer read from the "success" key of the checkAppData reply. It keeps its old
     * value when the call or the parse fails.
     */
    public int retryCount = 0;
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    public static boolean fbInterstitialLoaded = false;
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    public static boolean adxSmallNativeLoaded = false;
    public static boolean admobBackupNativeLoaded = false;
    public static boolean fbNativeBannerLoaded = false;
    public static boolean adxNativeLoaded = false;
    public static boolean wortiseNativeLoaded = false;
    public static boolean fbNativeLoaded = false;
    public static boolean wortiseNativeLoaded2 = false;
    public static boolean admobBannerLoaded2 = false;
    /**
     * Each list holds the ads loaded by one waterfall step. Some loaders clear a list before
     * adding, so it keeps only the newest ad; others only append, and the list grows with each
     * load.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> fbFallbackNativeAds = new ArrayList<>();

    /**
     * Only index 0 is ever read. The loaders check for a non-empty list, but both show methods
     * index it without checking, so an empty list throws there.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();

    public static Context appContext;
    /**
     * Static, so it is shared by every instance. A second show call made before the first flow
     * ends overwrites the earlier caller's callback, and that callback is never fired.
     */
    public static AdCallback pendingCallback;

    /**
     * Fired with no arguments when an interstitial is skipped because the count is not due, or
     * when the Wortise app-open ad is dismissed. Each path clears pendingCallback after firing, so
     * a callback runs at most once.
     */
    public interface AdCallback {
        void onDismissed();
    }

    /**
     * Two-step waterfall: a Facebook native banner first, then, on its error, an Ad Manager native
     * request for the adxNativeId unit. Success on either step only stores the ad and sets a flag;
     * nothing is shown here.
     */
    public void loadSmallNativeBanner() {

        if (adConfigs != null && adConfigs.size() > 0) {
            NativeBannerAd nativeBannerAd;
            // Shares this flag with loadNativeAd and loadSmallNativeBannerRetry, so a native
            // banner loaded by any of the three stops the other two from requesting again.
            if (fbNativeBannerLoaded) {
                return;
            }
            nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Appends without clearing, unlike loadNativeAd, which clears this same list
                    // first.
                    fbNativeBannerAds.add(nativeBannerAd);
                    fbNativeBannerLoaded = true;
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    String msg = "FB Small Native ad failed to load: " + adError.getErrorMessage();
                    // admobBackupNativeLoaded is also set by the matching step in
                    // loadSmallNativeBannerRetry, so a backup loaded there skips this request too.
                    if (admobBackupNativeLoaded) {
                        return;
                    }

                    // This step uses an AdManagerAdRequest, which the Google Mobile Ads SDK
                    // expects for Ad Manager units, unlike the AdRequest used for the AdMob unit
                    // elsewhere.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext,
                            adConfigs.get(0).getAdxNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            admobNativeAds2.add(nativeAd);
                            admobBackupNativeLoaded = true;
                        }
                    });
                    // Both callbacks only call super. A failure here ends the waterfall, and no
                    // flag is set.
                    builder.withAdListener(new AdListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // The listener is attached through the load config, so it must be built before loadAd
            // is called below.
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build();

            nativeBannerAd.loadAd(loadAdConfig);
        }
    }

    // Shows an interstitial only when the stored counter reaches the configured interval.
    public void showInterstitial(Showad_Manage.AdCallback callback) {
        // Stored before the branch, so every path that ends without showing an ad can fire it and
        // clear it.
        pendingCallback = callback;

        // Priority is a Wortise interstitial, then a Facebook one, then showInterstitialDialog2.
        // All three paths share one counter.
        if (wortiseInterstitialLoaded) {

            // Example with an interval of 3 and a stored 1: the first call stores 2 and fires the
            // callback, the second stores 3, and the third reads 3, matches, resets to 1 and
            // shows. The test uses ==, so it matches only when the count equals the interval
            // exactly.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                // Resetting to 1 rather than 0 keeps each cycle at exactly interval calls per
                // shown ad, counting the call that shows it.
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                wortiseInterstitial.showAd();
                // The flag is cleared before the reload request, so a call arriving before that
                // load finishes drops to the next branch. On this path pendingCallback is left set
                // rather than fired.
                wortiseInterstitialLoaded = false;
                loadWortiseInterstitialWithFacebookFallback();
            } else {
                // Not due yet: the count advances and the caller is released at once through its
                // callback, so its flow goes on without waiting for an ad.
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {

            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter == adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                // After a Facebook interstitial is shown, the same loader method is called as on
                // the Wortise path.
                loadWortiseInterstitialWithFacebookFallback();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither interstitial is ready, but the count still advances. When it is due, the
            // callback goes to showInterstitialDialog2 instead of being fired here, and a reload
            // is requested.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter == adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showInterstitialDialog2(callback);
                loadWortiseInterstitialWithFacebookFallback();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }


    /**
     * Three-step app-open waterfall: Wortise, then, on its failure, the AdMob app-open unit, then,
     * on that failure, the Ad Manager unit. Each loaded ad goes into its own field, and only the
     * Wortise listener handles dismissal.
     */
    public void loadAppOpenAd() {

        if (adConfigs != null && adConfigs.size() > 0) {
            // One-element array so the anonymous listener can reach the ad object, since a
            // captured local must be effectively final.
            final com.wortise.ads.appopen.AppOpenAd[] wortiseAppOpen = new com.wortise.ads.appopen.AppOpenAd[1];
            if (wortiseAppOpenReady) {
                return;
            }
            final com.wortise.ads.appopen.AppOpenAd[] finalWortiseAppOpen = wortiseAppOpen;
            wortiseAppOpen[0] = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).getWortiseAppOpenId());
            finalWortiseAppOpen[0].loadAd();
            wortiseAppOpen[0].setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                @Override
                public void onAppOpenLoaded(com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                    {
                        // Copied into the instance field only on success, so wortiseAppOpenAd
                        // never holds an ad that failed to load.
                        wortiseAppOpenAd = finalWortiseAppOpen[0];
                        wortiseAppOpenReady = true;
                    }
                }

                @Override
                public void onAppOpenFailed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd, @NonNull AdError adError) {

                    // Skips the AdMob request when an AdMob app-open ad loaded during an earlier
                    // failure.
                    if (admobAppOpenReady) {
                        return;
                    }
                    AppOpenAd.AppOpenAdLoadCallback admobAppOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull final AppOpenAd appOpenAd) {
                            super.onAdLoaded(appOpenAd);
                            admobAppOpenAd = appOpenAd;
                            admobAppOpenReady = true;

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            if (admobAppOpenLoading) {
                                return;
                            }
                            AppOpenAd.AppOpenAdLoadCallback adxAppOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull final AppOpenAd appOpenAd) {
                                    super.onAdLoaded(appOpenAd);
                                    adxAppOpenAd = appOpenAd;
                                    admobAppOpenLoading = true;

                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);

                                }
                            };
                            // Built by passing this instance. The Ad Manager unit gets an
                            // AdManagerAdRequest, and the AdMob unit below gets a plain AdRequest.
                            final AdManagerAdRequest request = buildAdManagerRequestFor(Showad_Manage.this);
                            // Portrait orientation is fixed for both Google app-open requests.
                            AppOpenAd.load(appContext, adConfigs.get(0).getAdxAppOpenId(), request,
                                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adxAppOpenCallback);
                        }
                    };

                    final AdRequest request1 = buildAdRequestFor(Showad_Manage.this);
                    AppOpenAd.load(appContext, adConfigs.get(0).getAdmobAppOpenId(), request1,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, admobAppOpenCallback);
                }

                @Override
                public void onAppOpenShown(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                }

                @Override
                public void onAppOpenDismissed(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    // Releases the caller only after the app-open ad is dismissed, then clears the
                    // callback so a second dismissal cannot fire it again.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }

                    loadAppOpenAd();
                }

                @Override
                public void onAppOpenClicked(com.wortise.ads.appopen.AppOpenAd appOpenAd) {


                }
            });
        }
    }

    /**
     * Four-step native waterfall: a Facebook native banner, then AdMob native (admobNativeId with
     * AdRequest), then Ad Manager native (adxNativeId with AdManagerAdRequest), then Wortise. Each
     * step starts only from the previous step's failure callback and is skipped when its own flag
     * is already set.
     */
    public void loadNativeAd() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // Array holder so the listener can read the banner object created just below.
            final NativeBannerAd[] nativeBannerAd = new NativeBannerAd[1];
            if (fbNativeBannerLoaded) {
                return;
            }
            nativeBannerAd[0] = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {


                }

                @Override
                public void onAdLoaded(final Ad ad) {


                    final NativeBannerAd finalNativeBannerAd = nativeBannerAd[0];
                    // Clearing before adding keeps at most one native banner in the shared list,
                    // which loadSmallNativeBanner fills by appending.
                    if (fbNativeBannerAds.size() > 0) {
                        fbNativeBannerAds.clear();
                    }

                    fbNativeBannerAds.add(finalNativeBannerAd);
                    fbNativeBannerLoaded = true;
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    String msg = "FB Native ad failed to load: " + adError.getErrorMessage();
                    // Guards the AdMob step. Its ad goes into admobNativeAds, which is cleared
                    // first, so that list holds one ad at most.
                    if (adxNativeLoaded) {
                        return;
                    }

                    AdLoader.Builder builder = new AdLoader.Builder(appContext,
                            adConfigs.get(0).getAdmobNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            if (admobNativeAds.size() > 0) {
                                admobNativeAds.clear();
                            }
                            admobNativeAds.add(nativeAd);
                            adxNativeLoaded = true;
                        }
                    });
                    builder.withAdListener(new AdListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Guards the Ad Manager step by its own flag, which only this step
                            // sets.
                            if (admobBannerLoaded2) {
                                return;
                            }
                            AdLoader.Builder builder = new AdLoader.Builder(appContext,
                                    adConfigs.get(0).getAdxNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {

                                    if (admobFallbackNativeAds.size() > 0)
                                        admobFallbackNativeAds.clear();

                                    admobFallbackNativeAds.add(nativeAd);
                                    admobBannerLoaded2 = true;
                                }
                            });
                            builder.withAdListener(new AdListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    // Guards the final Wortise step. Wortise failures below are
                                    // ignored, so the waterfall ends silently.
                                    if (wortiseNativeLoaded) {
                                        return;
                                    }

                                    // The Wortise listener receives both its wrapper and the
                                    // Google NativeAd inside it. The Google ad replaces the
                                    // contents of admobInterstitialAds, while the wrapper is
                                    // appended to wortiseNativeAds without clearing.
                                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(final GoogleNativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAd googleNativeAd) {

                                            if (admobInterstitialAds.size() > 0) {
                                                admobInterstitialAds.clear();
                                            }
                                            admobInterstitialAds.add(googleNativeAd);
                                            wortiseNativeAds.add(nativeAd);
                                            wortiseNativeLoaded = true;
                                        }

                                        @Override
                                        public void onNativeFailed(GoogleNativeAd nativeAd, com.wortise.ads.AdError adError) {


                                        }

                                        @Override
                                        public void onNativeImpression(GoogleNativeAd nativeAd) {


                                        }

                                        @Override
                                        public void onNativeClicked(GoogleNativeAd nativeAd) {


                                        }
                                    }).load();

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                }
                            }).build().loadAd(new AdManagerAdRequest.Builder().build());


                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdRequest.Builder().build());

                }

                @Override
                public void onAdClicked(Ad ad) {


                }

                @Override
                public void onLoggingImpression(Ad ad) {


                }
            };

            // The whole chain starts here. Every later step runs only from callbacks, so this
            // method returns before any ad has loaded.
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd[0].buildLoadAdConfig().withAdListener(listener).build();

            nativeBannerAd[0].loadAd(loadAdConfig);
        }
    }

    /**
     * Same flow as showInterstitial, but with getInterstitialCountAlt and
     * getInterstitialIntervalAlt, so two placements cycle independently while sharing the loaded
     * ads, their flags and pendingCallback.
     */
    public void showInterstitialAlt(Showad_Manage.AdCallback callback) {
        pendingCallback = callback;

        if (wortiseInterstitialLoaded) {

            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Example with an alt interval of 2 and a stored 1: the first call stores 2, and the
            // second matches, shows the ad and resets to 1, so every second call shows.
            if (adCounterAlt == adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadWortiseInterstitialWithFacebookFallback();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {

            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialIntervalAlt() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadWortiseInterstitialWithFacebookFallback();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // Hands the caller's callback to showInterstitialDialog2 when the count is due and
                // neither interstitial is loaded.
                showInterstitialDialog2(callback);
                loadWortiseInterstitialWithFacebookFallback();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Posts the package name and the result of updateAppData through Retrofit's asynchronous
     * enqueue, so retryCount changes only later, inside the callback, and never before this method
     * returns.
     */
    public void checkAppData() {

        AdConfigApi api = APIClient.getClient().create(AdConfigApi.class);
        Call<Object> call = api.sendAppData
                (appContext.getPackageName(), updateAppData());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // On a network failure the call is cancelled and nothing else changes.
                call.cancel();
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // A non-2xx status or an empty body leaves retryCount as it was.
                if (response.isSuccessful() && response.body() != null) {
                    Gson gson = new Gson();
                    // The body is typed Object, so it is written back to JSON text with Gson and
                    // parsed again to reach a named key.
                    String jsonReponse = gson.toJson(response.body());
                    JSONObject responseObject = null;
                    try {
                        responseObject = new JSONObject(jsonReponse);
                        // org.json getInt also accepts a numeric value written with a fraction and
                        // truncates it, so a serialized 1.0 yields 1.
                        retryCount = responseObject.getInt("success");

                    } catch (JSONException e) {
                        // A missing "success" key or a non-numeric value throws JSONException,
                        // which is only printed, and retryCount keeps its old value.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Four-step waterfall for the small native banner: Facebook native banner, then AdMob native,
     * then Ad Manager native, then Wortise. Every step appends to its list without clearing, so
     * repeated successes pile up ads.
     */
    public void loadSmallNativeBannerRetry() {

        if (adConfigs != null && adConfigs.size() > 0) {
            NativeBannerAd nativeBannerAd;
            if (fbNativeBannerLoaded) {
                return;
            }
            nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    fbNativeBannerAds.add(nativeBannerAd);
                    fbNativeBannerLoaded = true;
                }

                @SuppressLint("MissingPermission")
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    String msg = "FB Small Native ad failed to load: " + adError.getErrorMessage();
                    // Guards the AdMob step by a flag only this method sets. The ad lands in
                    // adxNativeAds even though the request used the AdMob unit id.
                    if (adxSmallNativeLoaded) {
                        return;
                    }

                    AdLoader.Builder builder = new AdLoader.Builder(appContext,
                            adConfigs.get(0).getAdmobNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            adxNativeAds.add(nativeAd);
                            adxSmallNativeLoaded = true;
                        }
                    });
                    builder.withAdListener(new AdListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Shares admobBackupNativeLoaded and admobNativeAds2 with the Ad
                            // Manager step of loadSmallNativeBanner, so whichever loads first
                            // blocks the other.
                            if (admobBackupNativeLoaded) {
                                return;
                            }
                            AdLoader.Builder builder = new AdLoader.Builder(appContext,
                                    adConfigs.get(0).getAdxNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {

                                    admobNativeAds2.add(nativeAd);
                                    admobBackupNativeLoaded = true;
                                }
                            });
                            builder.withAdListener(new AdListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    // Guards the Wortise step with adxBannerLoaded, which only
                                    // this step sets.
                                    if (adxBannerLoaded) {
                                        return;
                                    }
                                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(GoogleNativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAd googleNativeAd) {

                                            // The Wortise wrapper and its inner Google ad are
                                            // appended to two separate lists, so the two lists
                                            // grow together, one entry each per load.
                                            adxGoogleNativeAds.add(nativeAd);
                                            admobSmallNativeAds.add(googleNativeAd);
                                            adxBannerLoaded = true;
                                        }

                                        @Override
                                        public void onNativeFailed(GoogleNativeAd nativeAd, com.wortise.ads.AdError adError) {


                                        }

                                        @Override
                                        public void onNativeImpression(GoogleNativeAd nativeAd) {


                                        }

                                        @Override
                                        public void onNativeClicked(GoogleNativeAd nativeAd) {


                                        }
                                    }).load();

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                }
                            }).build().loadAd(new AdManagerAdRequest.Builder().build());


                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdRequest.Builder().build());


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build();

            nativeBannerAd.loadAd(loadAdConfig);
        }
    }

    /**
     * Forwards to showAppOpenAd2 only when a config is present. With no config, the callback is
     * neither stored nor fired.
     */
    public void preloadInterstitial(Showad_Manage.AdCallback callback) {
        if (adConfigs != null && adConfigs.size() > 0) {
            showAppOpenAd2(callback);
        }
    }

    /**
     * Two-step waterfall: a full Facebook native ad, then a Wortise native ad on its error. The
     * success flags are separate from the native banner loaders, so this runs even when a banner
     * is already loaded.
     */
    public void loadFbNativeAd3() {
        if (adConfigs != null && adConfigs.size() > 0) {
            final com.facebook.ads.NativeAd[] nativeAd = new com.facebook.ads.NativeAd[1];
            if (fbNativeLoaded) {
                return;
            }
            nativeAd[0] = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeId());
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onAdLoaded(final Ad ad) {

                    final com.facebook.ads.NativeAd finalnativeAd = nativeAd[0];

                    // Clear then add, so fbNativeAds holds only the newest Facebook native ad.
                    if (fbNativeAds.size() > 0) {
                        fbNativeAds.clear();
                    }

                    fbNativeAds.add(finalnativeAd);
                    fbNativeLoaded = true;
                }

                @SuppressLint("MissingPermission")
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    String msg = "Native ad Failed " + adError.getErrorMessage();


                    // Skips Wortise when its ad loaded earlier. A Wortise failure below ends the
                    // chain with no flag change.
                    if (wortiseNativeLoaded2) {
                        return;
                    }
                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(GoogleNativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAd googleNativeAd) {

                            // The wrapper is appended to admobGoogleNativeAds without clearing,
                            // while its Google ad replaces the contents of fbFallbackNativeAds.
                            admobGoogleNativeAds.add(nativeAd);
                            if (fbFallbackNativeAds.size() > 0) {
                                fbFallbackNativeAds.clear();
                            }
                            fbFallbackNativeAds.add(googleNativeAd);
                            wortiseNativeLoaded2 = true;
                        }

                        @Override
                        public void onNativeFailed(GoogleNativeAd nativeAd, com.wortise.ads.AdError adError) {


                        }

                        @Override
                        public void onNativeImpression(GoogleNativeAd nativeAd) {


                        }

                        @Override
                        public void onNativeClicked(GoogleNativeAd nativeAd) {


                        }
                    }).load();

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // MediaCacheFlag.ALL asks the Facebook SDK to cache all media assets with the load,
            // unlike the native banner loaders, which set no cache flag.
            com.facebook.ads.NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd[0].buildLoadAdConfig().withAdListener(adListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
            nativeAd[0].loadAd(loadAdConfig);
        }
    }
}
