/*
 * Fetches an encrypted ad configuration from a server, stores it in the static adConfigs list, and
 * then loads and shows interstitial and native ads from several networks (AdMob, Ad Manager,
 * Facebook Audience Network, Wortise). Each loader tries one network and falls back to another
 * when the first fails. Loaders put finished ads in static fields and lists and set static loaded
 * flags, and the show methods read those flags to choose which interstitial to show. Every loader
 * and show method reads adConfigs.get(0), so fetchAdConfig must have filled the list and
 * appContext must be set first. A show call parks its AdCallback in pendingCallback, which fires
 * either at once when no ad is shown or later from the dismissal listener of the ad that was
 * shown.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.adsevent.retrofit.APIClient;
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
import com.google.gson.Gson;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import com.wortise.ads.WortiseSdk;
import com.wortise.ads.banner.BannerAd;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AdListTypeToken;
import unnamed.AdConfigResponse;
import unnamed.AdConfigProvider;
import unnamed.AdUnitConfig;
import unnamed.AdConfigApi;
import unnamed.AdCounterPrefs;

/**
 * Mixes app-wide static state with a few per-object fields: the Wortise interstitial and its flag,
 * the counters and the app-open ad. Code that depends on those instance fields must keep using the
 * same object, such as the static instance.
 */
public class Showad_Manage {
    @SuppressLint("StaticFieldLeak")
    public static Showad_Manage instance;
    public SharedPreferences prefs;

    /**
     * Context passed to every SDK call here; the show methods cast it to Activity to show an AdMob
     * interstitial, so at that moment it must be an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static AdManagerAdView adManagerBanner;
    @SuppressLint("StaticFieldLeak")
    public static BannerAd wortiseBanner;
    @SuppressLint("StaticFieldLeak")
    public static AdView adView;
    /**
     * Plain string tags naming single networks and network pairings; they are public and not
     * final, so any code can reassign them.
     */
    public static String admobKey = "admob";
    public static String wortiseKey = "wortise";
    public static String mrecKey = "mrec";
    public static String appOpenKey = "appopen";
    public static String admobFbKey = "admob_fb";
    public static String wortiseAdmobKey = "wortise_admob";
    public static String wortiseAdxKey = "wortise_adx";
    public static String fbAdxKey = "fb_adx";


    /**
     * Interstitial readiness flags: a loader sets one to true once its ad is cached, and the show
     * methods set the AdMob and Facebook flags back to false right after showing, so the next load
     * gets past the early return.
     */
    public static boolean admobInterstitialLoaded = false;
    public static boolean adManagerInterstitialLoaded = false;
    public static boolean fbInterstitialLoaded = false;


    /**
     * Native readiness flags: each loader returns early while its flag is true, and nothing in
     * this class sets them back to false, so each load path caches at most one round of ads.
     */
    public static boolean admobNativeLoaded2 = false;
    public static boolean admobNativeLoaded4 = false;
    /**
     * Shared by loadNativeAdWithFallback and loadSmallNativeAd2; a primary-key success in either
     * one makes both return early afterwards.
     */
    public static boolean admobBackupNativeLoaded = false;

    public static boolean fbNativeLoaded = false;

    public static boolean admobBannerLoaded2 = false;
    public static boolean fbNativeBannerLoaded = false;

    /**
     * Holds the AdMob interstitial cached by the fallback in loadFbInterstitialAd; the show
     * methods read it only when admobInterstitialLoaded is true and it is not null.
     */
    @SuppressLint("StaticFieldLeak")
    public static InterstitialAd admobInterstitial;

    @SuppressLint("StaticFieldLeak")
    public static AdManagerInterstitialAd adManagerInterstitial;
    /**
     * Assigned in the Facebook onAdLoaded callbacks of both interstitial loaders, which also share
     * fbInterstitialLoaded.
     */
    public static com.facebook.ads.InterstitialAd fbInterstitial;


    @SuppressLint("StaticFieldLeak")
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    public boolean wortiseInterstitialLoaded = false;
    public FullScreenContentCallback fullScreenCallback;
    /**
     * In-memory copies of the persisted show counters; every show call reloads them from
     * AdCounterPrefs before comparing, so the stored value decides. adCounter belongs to the main
     * show methods and adCounterAlt to the Alt ones.
     */
    public int adCounter;
    public int adCounterAlt;



    /**
     * Native ad caches filled asynchronously by the loaders below: adxNativeAds takes the
     * fallback-key ad of loadNativeAdWithFallback, admobFallbackNativeAds the AdMob ad of
     * loadNativeBannerAd3, and admobFallbackNativeAds2 the AdMob ad of
     * loadFbNativeWithAdmobFallback.
     */
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    /**
     * Gets the primary-key ad from both loadNativeAdWithFallback and loadSmallNativeAd2; both
     * append without clearing.
     */
    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    /**
     * Facebook caches; loadNativeBannerAd3 and loadFbNativeWithAdmobFallback clear before adding
     * so each list holds one ad, while loadSmallNativeAd2 appends.
     */
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();

    /**
     * Server configuration entries; every reader in this class uses index 0 only, and
     * fetchAdConfig clears and refills the list.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();

    /**
     * One slot shared by all show methods: a new show call overwrites any callback still waiting
     * for a dismissal, and every path that fires it sets it back to null, so each stored callback
     * runs at most once.
     */
    public static AdCallback pendingCallback;

    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;

    public int retryCount = 0;


    @SuppressLint("MissingPermission")
    public void loadNativeAdWithFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobBackupNativeLoaded) {
                return;
            }
            AdLoader.Builder builderBackup = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeKey());
            builderBackup.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                    // Appends without clearing, unlike the banner loaders; the flag set here then
                    // blocks later calls of this method and of loadSmallNativeAd2.
                    admobNativeAds2.add(nativeAd);
                    admobBackupNativeLoaded = true;
                }
            });

            // The listener must be attached before build(); the chained build().loadAd below sends
            // the primary request as an AdManagerAdRequest, while the fallback uses a plain
            // AdRequest.
            builderBackup.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Checked when the primary request fails, not when the method is called, so a
                    // fallback ad cached by an earlier call stops a second fallback request.
                    if (admobNativeLoaded2) {
                        return;
                    }

                    // The fallback's own failure is not handled further; if both requests fail,
                    // nothing is cached and both flags stay false, so a later call retries from
                    // the primary key.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeFallbackKey());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            adxNativeAds.add(nativeAd);
                            admobNativeLoaded2 = true;
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint({"MissingPermission", "VisibleForTests"})
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).build()
                            .loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build()
                    .loadAd(new AdManagerAdRequest.Builder().build());
        }

    }

    /**
     * Show with a frequency cap: the stored counter is compared with the configured limit, and
     * only when they are equal is an ad shown and the counter reset to 1; otherwise the counter
     * goes up by one and the callback runs at once. With limit 3 and a stored count of 1, calls go
     * 1→2 (callback), 2→3 (callback), and then 3 shows an ad and resets to 1. AdMob is tried
     * before Facebook.
     */
    public void showInterstitialAd2(AdCallback callback) {
        pendingCallback = callback;

        // The branch is picked by readiness flags alone; all three branches use the same main
        // counter, so the cadence does not depend on which network is ready.
        if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.from(appContext).getCount();
            // If the flag is set but the ad object is null, the call falls to the else branch and
            // counts as a skip instead of a show.
            if (adCounter == adConfigs.get(0).getInterstitialLimit() && admobInterstitial != null) {
                AdCounterPrefs.from(appContext).setCount(1);
                // The callback is not fired here; it waits in pendingCallback until the ad's
                // dismissal listener runs. The cast needs appContext to be an Activity.
                admobInterstitial.show((Activity) appContext);
                // Cleared right after show so the same ad is not offered again; loadInterstitial()
                // is then asked for a replacement.
                admobInterstitialLoaded = false;
                loadInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.from(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.from(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialLimit() && fbInterstitial != null) {
                AdCounterPrefs.from(appContext).setCount(1);
                // Facebook's show takes no Activity; the close is reported through
                // onInterstitialDismissed in the Facebook loaders, which fires pendingCallback.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.from(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounter = AdCounterPrefs.from(appContext).getCount();
            // With no ad ready, reaching the limit still resets the counter to 1, so this turn's
            // chance to show is spent on showInterstitialDialog2 with the caller's callback, and
            // pendingCallback stays set.
            if (adCounter == adConfigs.get(0).getInterstitialLimit()) {
                AdCounterPrefs.from(appContext).setCount(1);
                showInterstitialDialog2(callback);
                loadInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.from(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Asks the server for this package's configuration through an asynchronous Retrofit call,
     * sending the package name and the string from fetchdatastring(). When the body carries data,
     * the payload is decrypted, parsed into AdUnitConfig entries, stored and placed in adConfigs.
     * Then either a store page opens or loadConfiguredAds() starts the ad loads.
     */
    public void fetchAdConfig() {
        APIClient.getClient()
                .create(AdConfigApi.class)
                .getConfig(appContext.getPackageName(),fetchdatastring())
                .enqueue(new Callback<AdConfigResponse>() {
                    @Override
                    public void onResponse(Call<AdConfigResponse> call, Response<AdConfigResponse> response) {

                        // A failed status or a null body falls through with no action: neither
                        // showAd() nor the toast runs then.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getData() != null) {
                                // Cleared before the empty-data check and before decryption, so
                                // after an empty payload or a parse failure adConfigs stays empty,
                                // and every method that reads get(0) must wait until a later fetch
                                // succeeds.
                                adConfigs.clear();
                                new StringBuilder().append("tester ").append(response.body().getData());
                                List<AdUnitConfig> adConfigList = new ArrayList<>();
                                if (response.body().getData() == null || response.body().getData().isEmpty()) {
                                    return;
                                }

                                // Decryption and Gson parsing share one try block, so a failure in
                                // either is only printed, and neither loadConfiguredAds() nor the
                                // store page is reached.
                                try {
                                    // Get cipher text from JSON
                                    String plainText =decryptPayload(response.body().data); // ← plain JSON

                                    Gson gson = new Gson();
                                    // The anonymous subclass keeps the generic List<AdUnitConfig>
                                    // type available at runtime, so Gson can build AdUnitConfig
                                    // objects from the decrypted JSON array.
                                    List<AdUnitConfig> configList = gson.fromJson(
                                            plainText,
                                            new AdListTypeToken<List<AdUnitConfig>>(){}.getType()
                                    );

                                    System.out.println("plaintext  Data:  " + configList.size());
                                    if(configList.size()>0) {
                                        // Only the first entry is stored, serialized back to JSON
                                        // and read straight back, so the splash activity's static
                                        // adResponse holds the stored copy.
                                        String jsonFromList = gson.toJson(configList.get(0));
                                        AdConfigProvider.save(appContext, "adresponse", jsonFromList);
                                        jiotune_Splace_Activity.adResponse = AdConfigProvider.load(appContext);

                                        adConfigs.addAll(configList);

                                        // Wortise is set up with the app id from this config, so
                                        // it can start only after a successful fetch.
                                        WortiseSdk.initialize(appContext, adConfigs.get(0).getWortiseAppId());

                                        // A non-empty more-apps package sends the user to that
                                        // package's store page and skips loadConfiguredAds(), so
                                        // no ads load on this path.
                                        if (!adConfigs.get(0).getMoreAppsPackage().equalsIgnoreCase("")) {
                                            appContext.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + adConfigs.get(0).getMoreAppsPackage())));
                                        } else {
                                            loadConfiguredAds();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Reached when the body exists but its data is null: showAd() runs
                                // as the fallback and a short toast says the server did not
                                // respond.
                                showAd();
                                Toast.makeText(appContext, "Server not Response", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<AdConfigResponse> call, Throwable t) {
                        // Network or conversion failure: the call is cancelled and the same
                        // showAd() fallback runs; adConfigs keeps whatever it held before.
                        call.cancel();
                        showAd();
                    }
                });
    }

    @SuppressLint({"MissingPermission", "VisibleForTests"})
    public void loadFbNativeWithAdmobFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobNativeLoaded4) {
                return;
            }
            AdLoader.Builder builderAdmob = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeKey());
            builderAdmob.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                    // Clearing before adding keeps this list to a single ad.
                    if (admobFallbackNativeAds2.size() > 0) {
                        admobFallbackNativeAds2.clear();
                    }
                    admobFallbackNativeAds2.add(nativeAd);
                    admobNativeLoaded4 = true;
                }
            });

            builderAdmob.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Read when the AdMob request fails, so a Facebook native ad cached by an
                    // earlier call stops a second Facebook request.
                    if (fbNativeLoaded) {
                        return;
                    }
                    // Fall back to a Facebook native ad
                    final com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeKey());
                    // The listener refers to the final fbNativeAd, so onAdLoaded caches the same
                    // object that made the request.
                    NativeAdListener fbNativeListener = new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (fbNativeAds.size() > 0) {
                                fbNativeAds.clear();
                            }
                            fbNativeAds.add(fbNativeAd);
                            fbNativeLoaded = true;

                        }

                        @SuppressLint({"MissingPermission", "VisibleForTests"})
                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            new StringBuilder().append("Native ad Failed ").append(adError.getErrorMessage());

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }
                    };

                    // MediaCacheFlag.ALL asks the Facebook SDK to fetch all of the ad's media
                    // along with the ad, so the cached object can be shown later without another
                    // load.
                    fbNativeAd.loadAd(
                            fbNativeAd.buildLoadAdConfig()
                                    .withAdListener(fbNativeListener)
                                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                    .build());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same choice of network and counting as showInterstitialAd2, but on the second counter pair
     * (getCountAlt/setCountAlt against getInterstitialLimitAlt), so the two call sites are capped
     * separately. With an Alt limit of 2, a stored Alt count of 2 shows an ad and resets to 1,
     * while the main counter stays unchanged.
     */
    public void showInterstitialAdAlt(AdCallback callback) {
        pendingCallback = callback;

        if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.from(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialLimitAlt() && admobInterstitial != null) {
                AdCounterPrefs.from(appContext).setCountAlt(1);
                // As in the main path, the callback waits in pendingCallback for the dismissal
                // listener, and appContext must be an Activity.
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadInterstitial();
            } else {
                adCounterAlt++;
                AdCounterPrefs.from(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.from(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialLimitAlt() && fbInterstitial != null) {
                AdCounterPrefs.from(appContext).setCountAlt(1);
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadInterstitial();
            } else {
                adCounterAlt++;
                AdCounterPrefs.from(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounterAlt = AdCounterPrefs.from(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialLimitAlt()) {
                AdCounterPrefs.from(appContext).setCountAlt(1);
                // Even with no ad loaded, reaching the Alt limit resets the Alt counter and passes
                // the callback to showInterstitialDialog2.
                showInterstitialDialog2(callback);
                loadInterstitial();
            } else {
                adCounterAlt++;
                AdCounterPrefs.from(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Loads a Facebook interstitial, and if Facebook reports an error, an AdMob interstitial
     * instead. Either result goes into the static fields the show methods read. Each one gets a
     * dismissal listener that fires pendingCallback, which is how a shown ad finally releases the
     * caller's AdCallback.
     */
    public void loadFbInterstitialAd() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (fbInterstitialLoaded) {
                return;
            }
            // Final, so the listener's onAdLoaded caches exactly the ad object this call
            // requested.
            final com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialKey());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Fires and clears the shared callback when the Facebook ad closes, completing
                    // a show started by a show method.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    new StringBuilder().append("FB Inter Failed").append(adError);
                    // The fallback is skipped when an AdMob interstitial is already cached, so a
                    // cached ad is not replaced.
                    if (admobInterstitialLoaded) {
                        return;
                    }
                    // Fall back to an AdMob interstitial

                    String AD_UNIT_ID = adConfigs.get(0).getAdmobInterstitialKey();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Asynchronous load; on success the ad is cached and its flag set. A failure
                    // is ignored, so when both networks fail no interstitial is ready, and the
                    // show methods take the dialog branch once the counter reaches its limit.
                    InterstitialAd.load(appContext, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            admobInterstitial = interstitialAd;
                            admobInterstitialLoaded = true;
                            // The dismissal listener is attached at load time because the show
                            // methods call show() without adding one; without it the callback
                            // would stay pending after the ad closes.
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

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Cache the interstitial ad for display later
                    fbInterstitial = fbInterstitialAd;
                    // fbInterstitial is assigned just before the flag, so a show method that sees
                    // the flag also finds the object.
                    fbInterstitialLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked event
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Logging impression event
                }
            };

            fbInterstitialAd.loadAd(
                    fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    @SuppressLint("MissingPermission")
    public void loadNativeBannerAd3() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobBannerLoaded2) {
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeKey());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }
                    admobFallbackNativeAds.add(nativeAd);
                    admobBannerLoaded2 = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // fbNativeBannerLoaded is shared with loadSmallNativeAd2, so a Facebook banner
                    // cached by either method blocks the other method's fallback.
                    if (fbNativeBannerLoaded) {
                        return;
                    }
                    // Final, so the listener caches the same banner object that made the request.
                    final com.facebook.ads.NativeBannerAd fbBannerAd = new com.facebook.ads.NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerKey());

                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (fbNativeBannerAds.size() > 0) {
                                fbNativeBannerAds.clear();
                            }
                            fbNativeBannerAds.add(fbBannerAd);
                            fbNativeBannerLoaded = true;
                        }

                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            new StringBuilder().append("FB Native Banner ad failed to load: ").append(adError.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Media download callback
                        }
                    };

                    fbBannerAd.loadAd(
                            fbBannerAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build()
                    .loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    /**
     * Counts against the same main counter and limit as showInterstitialAd2, so calls through
     * either method move one shared cadence forward. AdMob is tried first, then this object's
     * Wortise interstitial, and every branch asks loadAdmobInterstitial3() for the next ad instead
     * of loadInterstitial().
     */
    public void showWortiseInterstitialAd(AdCallback callback) {
        pendingCallback = callback;

        if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.from(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialLimit() && admobInterstitial != null) {
                AdCounterPrefs.from(appContext).setCount(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdmobInterstitial3();
            } else {
                adCounter++;
                AdCounterPrefs.from(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.from(appContext).getCount();
            if (adCounter == adConfigs.get(0).getInterstitialLimit() && wortiseInterstitial != null) {
                AdCounterPrefs.from(appContext).setCount(1);
                // Wortise's showAd() takes no Activity; its flag belongs to this instance, so it
                // must be the same object whose Wortise ad was loaded.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitial3();
            } else {
                adCounter++;
                AdCounterPrefs.from(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounter = AdCounterPrefs.from(appContext).getCount();
            // At the limit with no ad ready, the counter still resets and showInterstitialDialog2
            // receives the callback, then loadAdmobInterstitial3() is asked for the next ad.
            if (adCounter == adConfigs.get(0).getInterstitialLimit()) {
                AdCounterPrefs.from(appContext).setCount(1);
                showInterstitialDialog2(callback);
                loadAdmobInterstitial3();
            } else {
                adCounter++;
                AdCounterPrefs.from(appContext).setCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Same Facebook-first flow as loadFbInterstitialAd, but the fallback is an Ad Manager
     * interstitial from the ADX key, stored in adManagerInterstitial with
     * adManagerInterstitialLoaded. Both loaders share fbInterstitial and fbInterstitialLoaded, so
     * a Facebook ad cached by either makes the other return early.
     */
    public void loadFbInterstitialWithAdxFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (fbInterstitialLoaded) {
                return;
            }
            final com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialKey());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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
                    // Skipped when an Ad Manager interstitial is already cached, so it is not
                    // replaced.
                    if (adManagerInterstitialLoaded) {
                        return;
                    }
                    // Fall back to an Ad Manager interstitial

                    String adUnitId = adConfigs.get(0).getAdxInterstitialKey();
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    AdManagerInterstitialAd.load(appContext, adUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            adManagerInterstitial = interstitialAd;
                            adManagerInterstitialLoaded = true;
                            // The listener is registered at load time, so a later show of this ad
                            // releases pendingCallback when the ad is dismissed.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Cache the interstitial ad for display later
                    fbInterstitial = fbInterstitialAd;
                    fbInterstitialLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked event
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Logging impression event
                }
            };

            fbInterstitialAd.loadAd(
                    fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    @SuppressLint("MissingPermission")
    public void loadSmallNativeAd2() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobBackupNativeLoaded) {
                return;
            }
            AdLoader.Builder builder3 = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeKey());
            builder3.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    admobNativeAds2.add(nativeAd);
                    admobBackupNativeLoaded = true;
                }
            });

            builder3.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (fbNativeBannerLoaded) {
                        return;
                    }
                    final com.facebook.ads.NativeBannerAd fbBannerAd = new com.facebook.ads.NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerKey());
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Appends without clearing first, unlike the same fallback in
                            // loadNativeBannerAd3.
                            fbNativeBannerAds.add(fbBannerAd);
                            fbNativeBannerLoaded = true;
                        }

                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            new StringBuilder().append("FB Small Native ad failed to load: ").append(adError.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Media download callback
                        }
                    };
                    fbBannerAd.loadAd(
                            fbBannerAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build()
                    .loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    /**
     * Alt-counter version of showWortiseInterstitialAd: the same AdMob-then-Wortise order and
     * loadAdmobInterstitial3() refill, counted with getCountAlt/setCountAlt against
     * getInterstitialLimitAlt, a counter it shares with showInterstitialAdAlt.
     */
    public void showWortiseInterstitialAdAlt(AdCallback callback) {
        pendingCallback = callback;

        if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.from(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialLimitAlt() && admobInterstitial != null) {
                AdCounterPrefs.from(appContext).setCountAlt(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdmobInterstitial3();
            } else {
                adCounterAlt++;
                AdCounterPrefs.from(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.from(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialLimitAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.from(appContext).setCountAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitial3();
            } else {
                adCounterAlt++;
                AdCounterPrefs.from(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounterAlt = AdCounterPrefs.from(appContext).getCountAlt();
            if (adCounterAlt == adConfigs.get(0).getInterstitialLimitAlt()) {
                // At the Alt limit with nothing loaded, the Alt counter resets to 1 and the
                // callback goes to showInterstitialDialog2.
                AdCounterPrefs.from(appContext).setCountAlt(1);
                showInterstitialDialog2(callback);
                loadAdmobInterstitial3();
            } else {
                adCounterAlt++;
                AdCounterPrefs.from(appContext).setCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Completion hook for the show methods: onDismissed runs either at once when the counter skips
     * the ad or later from a dismissal listener, and at most once per stored callback because each
     * firing path sets pendingCallback back to null.
     */
    public interface AdCallback {
        void onDismissed();


    }
}
