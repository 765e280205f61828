/*
 * Loads banner and native ads from several networks into static slots and shows house-ad dialogs.
 * Each loader tries one network first and moves to the next only when the previous one reports a
 * failure. Every loader reads its unit IDs from the first AdUnitConfig in adConfigs and does
 * nothing while that list is null or empty. Results go into shared static views, NativeAd lists
 * and loaded flags that other code reads later. appContext must be set before any method runs, and
 * showNativeAd picks a NativeAdBinder display method by matching the configured native ad type
 * against the network keys.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import com.wortise.ads.AdError;
import com.wortise.ads.AdSize;
import com.wortise.ads.banner.BannerAd;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.AdClickHandler;
import unnamed.AdUnitConfig;
import unnamed.NativeAdBinder;

/**
 * Nearly all state is static, so every instance reads and writes the same loaded ads and flags;
 * only the two non-static Wortise fields belong to a single instance.
 */
public class Showad_Manage {

    /**
     * Used to build every ad view, loader and dialog. The dialog click handlers cast it to
     * Activity, so it must be an Activity whenever a dialog is shown.
     */
    public static Context appContext;
    /**
     * Each loaded flag is set only in a success callback and also acts as a guard: a loader skips
     * a network whose flag is already true. Nothing in this class resets a flag to false, so once
     * a slot has an ad, later calls do not request that slot again.
     */
    public static boolean admobNativeLoaded2 = false;
    public static boolean wortiseNativeLoaded2 = false;
    public static boolean wortiseNativeLoaded = false;
    public static boolean adxBannerLoaded = false;
    public static boolean adxNativeLoaded = false;
    /**
     * Has no initializer, so like any static boolean it starts out false.
     */
    public static boolean adxNativeLoaded2;

    /**
     * Matched case-insensitively against the configured native ad type in showNativeAd.
     */
    public static String admobKey = "admob";
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    public static String localKey = "local";
    /**
     * The two-network keys join two single-network names with an underscore, and each one maps to
     * its own NativeAdBinder method in showNativeAd.
     */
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

    /**
     * Each banner view field is assigned in the same success callback that sets its flag, so a
     * true flag means the matching field holds the view that loaded.
     */
    public static boolean admobBannerLoaded = false;
    public static com.facebook.ads.AdView fbBanner;
    public static AdView admobBannerView;
    public static boolean fbBannerLoaded = false;
    public static boolean adManagerBannerLoaded = false;
    public static AdManagerAdView adManagerBanner;
    public static boolean wortiseBannerLoaded = false;
    public static BannerAd wortiseBanner;

    public static boolean interstitialReady = false;
    public static boolean appOpenReady;
    public boolean wortiseInterstitialLoaded = false;
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;

    /**
     * admobNativeAds is filled by the AdMob fallback in loadSmallNativeAds, adxNativeAds by the
     * AdMob fallback in loadSecondNativeAds, and adxNativeAds2 by the AdMob fallback in
     * loadFirstNativeAds.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();
    /**
     * wortiseNativeAds receives the Wortise wrapper from loadSmallNativeAds. adxGoogleNativeAds
     * receives it from loadSecondNativeAds, and admobGoogleNativeAds from loadFirstNativeAds.
     */
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> admobGoogleNativeAds = new ArrayList<>();
    /**
     * admobInterstitialAds holds the inner NativeAd of a Wortise success in loadSmallNativeAds.
     * admobSmallNativeAds holds the one from loadSecondNativeAds, and fbFallbackNativeAds the one
     * from loadFirstNativeAds.
     */
    public static ArrayList<NativeAd> admobInterstitialAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobSmallNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> fbFallbackNativeAds = new ArrayList<>();

    public static AdView adView;
    public static AdManagerAdView adManagerView;
    /**
     * A one-shot callback set outside this class. The close controls of both dialogs run it once
     * and then null it, so a second close cannot fire it again.
     */
    @Nullable
    public static AdCallback pendingCallback;
    /**
     * Only the element at index 0 is ever read; any further entries have no effect here.
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();

    /**
     * Tells the caller that a house-ad dialog was closed, so the caller can continue its own flow.
     */
    public interface AdCallback {
        void onDismissed();
    }

    // Wortise native first, AdMob native as fallback
    public void loadFirstNativeAds() {
        // With no config there are no unit IDs, so the method returns without loading anything.
        if (adConfigs != null && adConfigs.size() > 0) {
            // The flag is set only on success, so a second call made while a first request is
            // still in flight sends another Wortise request.
            if (!wortiseNativeLoaded2) {
                // The Wortise GoogleNativeAd wraps a Google NativeAd. Its listener callbacks
                // decide whether the result is stored or whether the AdMob fallback runs.
                GoogleNativeAd nativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                    }

                    @Override
                    public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {
                        // AdMob is tried only after Wortise fails, and only if this slot's AdMob
                        // flag is still false.
                        if (!adxNativeLoaded2) {
                            AdLoader.Builder adLoader = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                            adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd3) {
                                    // Clearing before adding keeps at most one ad in the list. For
                                    // example, if it holds [A] and B loads, the list becomes [B].
                                    if (adxNativeAds2.size() > 0) {
                                        adxNativeAds2.clear();
                                    }
                                    adxNativeAds2.add(nativeAd3);
                                    adxNativeLoaded2 = true;
                                }
                            });
                            // The listener only forwards to super. If the AdMob fallback fails,
                            // the chain ends and the flag stays false, so a later call starts
                            // again from Wortise.
                            com.google.android.gms.ads.AdLoader adLoder2 = adLoader.withAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            }).build();
                            // The native listener was registered on the builder before build(), so
                            // the loaded ad reaches adxNativeAds2.
                            adLoder2.loadAd(new AdRequest.Builder().build());

                        }
                    }

                    @Override
                    public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd1) {
                        // The wrapper is appended without clearing, while the list below is kept
                        // to one NativeAd.
                        admobGoogleNativeAds.add(googleNativeAd);
                        if (fbFallbackNativeAds.size() > 0) {
                            fbFallbackNativeAds.clear();
                        }
                        fbFallbackNativeAds.add(nativeAd1);
                        // The flag is set after both lists are updated, so code that checks it
                        // finds the ad already stored.
                        wortiseNativeLoaded2 = true;
                    }
                });
                nativeAd.load();

            }

        }
    }

    /**
     * Shows a full-screen, transparent, non-cancelable house app-open dialog. Only the continue
     * control closes it, and the ad area opens the configured link.
     */
    public final void showAppOpenDialog2(@Nullable AdCallback callback) {
        Dialog dialog = new Dialog(appContext, R.style.FullWidth_Dialog);
        View viewLayout = LayoutInflater.from(appContext).inflate(R.layout.jiotune_qureka_appopen, null);
        dialog.setContentView(viewLayout);
        // With cancel disabled, the back key cannot close the dialog. Every close therefore goes
        // through the continue listener and its callback handling.
        dialog.setCancelable(false);
        // The window is sized after setContentView so the layout fills the screen instead of
        // wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final RelativeLayout llPersonalAd = dialog.findViewById(R.id.llPersonalAd);
        final TextView install = dialog.findViewById(R.id.install);
        final LinearLayout llLastClose = dialog.findViewById(R.id.ll_continue_app);
        final TextView txtLastTitle = dialog.findViewById(R.id.txt_appname);
        final ImageView imgLastICONe = dialog.findViewById(R.id.app_icon);

        final ImageView imgLast = dialog.findViewById(R.id.ad_banner);
        final TextView txtLast = dialog.findViewById(R.id.ad_body);
        // Only whether callback is null matters here, because it is never invoked. A non-null
        // argument leads to openSkipActivity and leaves pendingCallback untouched. A null argument
        // runs and clears pendingCallback instead.
        llLastClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                openSkipActivity();
            } else {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        });


        llPersonalAd.setOnClickListener(v -> {
            // Does nothing when no ad link is configured. Otherwise it opens the link through
            // AdClickHandler, which needs appContext to be an Activity for the cast.
            if (jiotune_Splace_Activity.appConfig.getAdLink() != null) {
                AdClickHandler.openLink((Activity) appContext, jiotune_Splace_Activity.appConfig.getAdLink());
            }
        });

        dialog.show();
    }

    // Facebook banner first, then AdMob, Ad Manager and Wortise as fallbacks
    public void loadBannerAds() {

        // Order is Facebook, then AdMob, then Ad Manager, then Wortise. Each step starts only
        // inside the failure callback of the step before it. The Facebook request is not guarded
        // by fbBannerLoaded, so every call requests a new Facebook banner.
        if (adConfigs != null && adConfigs.size() > 0) {
            // Uses the Facebook 50-pixel-high banner size and the Facebook banner ID from the
            // first config.
            final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFacebookBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener fbListener = new AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // If an AdMob banner is already loaded, the chain stops here and Ad Manager
                    // and Wortise are not tried.
                    if (!admobBannerLoaded) {
                        // This local adView shadows the static adView field; the loaded view is
                        // stored in admobBannerView instead.
                        AdView adView = new AdView(appContext);
                        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // The Ad Manager step runs only after AdMob fails, and it uses the
                                // config's Adx banner ID.
                                if (!adManagerBannerLoaded) {
                                    final AdManagerAdView adView1 = new AdManagerAdView(appContext);
                                    com.google.android.gms.ads.AdSize adSize1 = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                                    adView1.setAdSize(adSize1);
                                    adView1.setAdUnitId(adConfigs.get(0).getAdxBannerId());
                                    AdManagerAdRequest adRequest1 = new AdManagerAdRequest.Builder().build();
                                    adView1.loadAd(adRequest1);
                                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError adError1) {
                                            super.onAdFailedToLoad(adError1);
                                            // Wortise is the last resort. Its failure callback
                                            // builds a message it never uses, so a failure there
                                            // ends the chain with every flag unchanged.
                                            if (!wortiseBannerLoaded) {
                                                final BannerAd bannerAd = new BannerAd(appContext);
                                                bannerAd.setAdSize(AdSize.HEIGHT_50);
                                                bannerAd.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                                                bannerAd.loadAd();
                                                bannerAd.setListener(new BannerAd.Listener() {
                                                    @Override
                                                    public void onBannerClicked(BannerAd bannerAd1) {

                                                    }

                                                    @Override
                                                    public void onBannerFailed(BannerAd bannerAd1, AdError adError1) {
                                                        new StringBuilder().append("Wortise banner onError: ").append(adError1);
                                                    }

                                                    @Override
                                                    public void onBannerLoaded(BannerAd bannerAd1) {
                                                        // Stores the outer bannerAd reference along with its
                                                        // flag, so later code can attach this view.
                                                        wortiseBanner = bannerAd;
                                                        wortiseBannerLoaded = true;
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                            // The loaded Ad Manager view becomes the shared banner
                                            // for this network.
                                            adManagerBanner = adView1;
                                            adManagerBannerLoaded = true;
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAdLoaded() {
                                // Publishes the AdMob view only after it has loaded, which keeps
                                // the view and its flag in step.
                                admobBannerView = adView;
                                admobBannerLoaded = true;
                            }
                        });
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // A Facebook success ends the chain, and none of the fallback networks are
                    // requested.
                    fbBanner = fbAdView;
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            };
            // The listener is attached through the load config built with build_2, and that config
            // is what loadAd receives.
            com.facebook.ads.AdView.AdViewLoadConfig loadConfig = fbAdView.buildLoadAdConfig().withAdListener(fbListener).build_2();
            fbAdView.loadAd(loadConfig);


        }
    }

    /**
     * Loads a Wortise native ad and falls back to an AdMob native ad. It is guarded by
     * wortiseNativeLoaded and adxNativeLoaded, so each network loads at most one ad for this slot
     * once it succeeds.
     */
    public void loadSmallNativeAds() {

        if (adConfigs != null && adConfigs.size() > 0) {
            if (!wortiseNativeLoaded) {
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {
                        // Native ad failed: adError
                        new StringBuilder().append("Wortise Small Native Banner Ad Failed ").append(adError);
                        // AdMob is tried only on Wortise failure, and only if adxNativeLoaded is
                        // still false.
                        if (!adxNativeLoaded) {
                            AdLoader.Builder adLoader = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                            adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd3) {
                                    // Clear-then-add keeps admobNativeAds to a single ad, so the
                                    // newest success replaces an older one.
                                    if (admobNativeAds.size() > 0) {
                                        admobNativeAds.clear();
                                    }
                                    admobNativeAds.add(nativeAd3);
                                    adxNativeLoaded = true;
                                }
                            });
                            // Both callbacks only forward to super. An AdMob failure leaves
                            // adxNativeLoaded false, so the next call starts again from Wortise.
                            com.google.android.gms.ads.AdLoader adLoder2 = adLoader.withAdListener(new com.google.android.gms.ads.AdListener() {
                                @SuppressLint({"MissingPermission", "VisibleForTests"})
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                }
                            }).build();
                            adLoder2.loadAd(new AdRequest.Builder().build());

                        }
                    }

                    @Override
                    public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                        // The wrapper list grows on every success, while admobInterstitialAds is
                        // cleared first and so holds only the newest inner NativeAd.
                        wortiseNativeAds.add(googleNativeAd);
                        if (admobInterstitialAds.size() > 0) {
                            admobInterstitialAds.clear();
                        }
                        admobInterstitialAds.add(nativeAd);
                        // Set last, so the stored ads are already in place when other code sees
                        // the flag.
                        wortiseNativeLoaded = true;
                    }
                });
                googleNativeAd.load();

            }

        }
    }

    /**
     * Shows a full-screen, non-cancelable house interstitial whose card slides in from the bottom.
     * The callback parameter is never read; closing it runs only pendingCallback.
     */
    public final void showInterstitialDialog2(@Nullable AdCallback callback) {
        final Dialog dialog = new Dialog(appContext, R.style.FullWidth_Dialog);
        View vlayout = LayoutInflater.from(appContext).inflate(R.layout.jiotune_qureka_inter_ad, null);
        dialog.setContentView(vlayout);

        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The animation is loaded from resources and started on the card once the views are found.
        android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(appContext, R.anim.slide_in_bottom);


        final RelativeLayout adLayout = dialog.findViewById(R.id.lat1);
        final TextView install = dialog.findViewById(R.id.install);
        final LinearLayout adClose = dialog.findViewById(R.id.ad_close);
        final TextView adHeadline = dialog.findViewById(R.id.appname);
        final ImageView imIcon = dialog.findViewById(R.id.app_icon);
        final ImageView adImage = dialog.findViewById(R.id.ad_banner);
        final TextView adBody = dialog.findViewById(R.id.ad_body);
        final CardView adCard = dialog.findViewById(R.id.cvTopAd);

        adCard.startAnimation(animation);

        // The card and the install button both open the same configured ad link, and both do
        // nothing when that link is null.
        adCard.setOnClickListener(v -> {
            if (jiotune_Splace_Activity.appConfig.getAdLink() != null) {
                AdClickHandler.openLink((Activity) appContext, jiotune_Splace_Activity.appConfig.getAdLink());
            }
        });

        install.setOnClickListener(v -> {
            if (jiotune_Splace_Activity.appConfig.getAdLink() != null) {
                AdClickHandler.openLink((Activity) appContext, jiotune_Splace_Activity.appConfig.getAdLink());
            }
        });

        // Dismisses first and then runs pendingCallback once, so the caller's next step starts
        // with the dialog already gone.
        adClose.setOnClickListener(v -> {
            dialog.dismiss();

            if (pendingCallback != null) {
                pendingCallback.onDismissed();
                pendingCallback = null;
            }

        });

        dialog.show();
    }

    // Wortise banner first, then AdMob, Ad Manager and Facebook as fallbacks
    public void loadWortiseBanner2() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (!wortiseBannerLoaded) {
                final BannerAd bannerAd = new BannerAd(appContext);
                bannerAd.setAdSize(AdSize.HEIGHT_50);
                bannerAd.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                // The request is sent before the listener is attached, and the result is reported
                // through that listener.
                bannerAd.loadAd();
                bannerAd.setListener(new BannerAd.Listener() {
                    @Override
                    public void onBannerClicked(BannerAd bannerAd) {

                    }

                    @Override
                    public void onBannerFailed(BannerAd bannerAd, AdError adError) {
                        new StringBuilder().append("Wortise banner onError: ").append(adError);
                        // AdMob is tried only after Wortise fails, and only if no AdMob banner is
                        // loaded yet.
                        if (!admobBannerLoaded) {
                            AdView adView = new AdView(appContext);
                            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                            adView.setAdSize(adSize);
                            adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // The Ad Manager step runs only after AdMob fails and no Ad
                                    // Manager banner exists.
                                    if (!adManagerBannerLoaded) {
                                        final AdManagerAdView adView1 = new AdManagerAdView(appContext);
                                        com.google.android.gms.ads.AdSize adSize1 = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                                        adView1.setAdSize(adSize1);
                                        adView1.setAdUnitId(adConfigs.get(0).getAdxBannerId());
                                        AdManagerAdRequest adRequest1 = new AdManagerAdRequest.Builder().build();
                                        adView1.loadAd(adRequest1);
                                        adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError adError1) {
                                                super.onAdFailedToLoad(adError1);

                                                // Facebook is the last step, and it is not guarded
                                                // by fbBannerLoaded. Its onError is empty, so a
                                                // failure there ends the chain.
                                                final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFacebookBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                                                com.facebook.ads.AdListener fbListener = new AdListener() {
                                                    @Override
                                                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                                                    }

                                                    @Override
                                                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                                                        fbBanner = fbAdView;
                                                        fbBannerLoaded = true;
                                                    }

                                                    @Override
                                                    public void onAdClicked(com.facebook.ads.Ad ad) {

                                                    }

                                                    @Override
                                                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                                                    }
                                                };
                                                com.facebook.ads.AdView.AdViewLoadConfig loadConfig = fbAdView.buildLoadAdConfig().withAdListener(fbListener).build_2();
                                                fbAdView.loadAd(loadConfig);

                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                // Stores the Ad Manager view together with its flag,
                                                // the same way loadBannerAds does.
                                                adManagerBanner = adView1;
                                                adManagerBannerLoaded = true;
                                            }
                                        });

                                    }
                                }

                                @Override
                                public void onAdLoaded() {
                                    // The loaded AdMob view goes into admobBannerView; the local
                                    // adView name shadows the static field.
                                    admobBannerView = adView;
                                    admobBannerLoaded = true;
                                }
                            });
                        }
                    }

                    @Override
                    public void onBannerLoaded(BannerAd bannerAd1) {
                        // Stores the outer bannerAd, not the callback argument, and marks the
                        // Wortise banner loaded. This stops every later call at the guard above.
                        wortiseBanner = bannerAd;
                        wortiseBannerLoaded = true;
                    }
                });

            }

        }
    }

    /**
     * Loads a Wortise native ad with an AdMob native fallback. The whole method is guarded by
     * adxBannerLoaded, which this method sets when the Wortise load succeeds.
     */
    public void loadSecondNativeAds() {

        if (adConfigs != null && adConfigs.size() > 0) {
            if (!adxBannerLoaded) {
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {
                        // The AdMob fallback is guarded by admobNativeLoaded2, which is set only
                        // when that fallback succeeds.
                        if (!admobNativeLoaded2) {
                            AdLoader.Builder adLoader = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                            adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd3) {
                                    // Unlike the other loaders, this one appends without clearing,
                                    // so adxNativeAds keeps every ad that loads here.
                                    adxNativeAds.add(nativeAd3);
                                    admobNativeLoaded2 = true;
                                }
                            });
                            // Both callbacks only call super. A failed AdMob load leaves
                            // admobNativeLoaded2 false, so the next call retries.
                            com.google.android.gms.ads.AdLoader adLoder2 = adLoader.withAdListener(new com.google.android.gms.ads.AdListener() {
                                @SuppressLint({"MissingPermission", "VisibleForTests"})
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                }
                            }).build();
                            adLoder2.loadAd(new AdRequest.Builder().build());

                        }
                    }

                    @Override
                    public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                        // Both lists are appended to without clearing, and adxBannerLoaded then
                        // blocks any further load from this method.
                        adxGoogleNativeAds.add(googleNativeAd);
                        admobSmallNativeAds.add(nativeAd);
                        adxBannerLoaded = true;
                    }
                });
                googleNativeAd.load();
            }

        }
    }

    // Shows the native ad for the network order set in the remote config
    @SuppressLint("MissingPermission")
    public void showNativeAd(ViewGroup viewGroup) {
        if (adConfigs != null && adConfigs.size() > 0) {
            String type = adConfigs.get(0).getNativeAdType();
            if (type.equalsIgnoreCase(admobKey)) {
                new NativeAdBinder(appContext).showBannerQueueAd(viewGroup);
            } else if (type.equalsIgnoreCase(adxKey)) {
                new NativeAdBinder(appContext).showMixedBannerQueue(viewGroup);
            } else if (type.equalsIgnoreCase(fbKey)) {
                new NativeAdBinder(appContext).showHomeBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseKey)) {
                new NativeAdBinder(appContext).showDialogBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(admobAdxKey)) {
                new NativeAdBinder(appContext).showAdmobBannerQueue(viewGroup);
            } else if (type.equalsIgnoreCase(admobFbKey)) {
                new NativeAdBinder(appContext).showFacebookBannerQueue(viewGroup);
            } else if (type.equalsIgnoreCase(admobWortiseKey)) {
                new NativeAdBinder(appContext).showWortiseBannerQueue(viewGroup);
            } else if (type.equalsIgnoreCase(adxAdmobKey)) {
                new NativeAdBinder(appContext).showAdmobPreferredBanner(viewGroup);
            } else if (type.equalsIgnoreCase(adxFbKey)) {
                new NativeAdBinder(appContext).showAdxPreferredBanner(viewGroup);
            } else if (type.equalsIgnoreCase(adxWortiseKey)) {
                new NativeAdBinder(appContext).showWortisePreferredBanner(viewGroup);
            } else if (type.equalsIgnoreCase(fbAdmobKey)) {
                new NativeAdBinder(appContext).showResultBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(fbAdxKey)) {
                new NativeAdBinder(appContext).showPlayBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(fbWortiseKey)) {
                new NativeAdBinder(appContext).showSettingsBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseAdmobKey)) {
                new NativeAdBinder(appContext).showMenuBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseAdxKey)) {
                new NativeAdBinder(appContext).showRingtoneBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseFbKey)) {
                new NativeAdBinder(appContext).showNativeAdQueue(viewGroup);
            } else if (type.equalsIgnoreCase(localKey)) {
                new NativeAdBinder(appContext).inflateLocalSmallNativeAd(viewGroup);
            }
        }

    }
}
