/*
 * Loads banner and native ads from several ad SDKs into static fields, falling back to the next
 * SDK whenever one fails, and shows full-screen dialogs that promote the first entry of
 * App.promotedApps. Every loader reads its unit IDs from adConfigs.get(0), so adConfigs must be
 * filled and appContext set before any load or show call; with an empty list the loaders simply
 * return. Each SDK's result goes into a static view or list with a matching boolean flag, and a
 * set flag makes later load calls skip that step. showMediatedAd then chooses how to render the
 * native slot by matching the configured type string against the key constants and delegating to
 * NativeAdBinder. The dialogs hand control back through pendingCallback, which is cleared after it
 * runs.
 */
package com.facebook.adsevent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;
import com.wortise.ads.AdError;
import com.wortise.ads.AdSize;
import com.wortise.ads.banner.BannerAd;
import com.wortise.ads.natives.GoogleNativeAd;
import java.util.ArrayList;
import unnamed.NativeAdBinder;
import unnamed.AdUnitConfig;
import unnamed.ImageLoaderManager;

public class Showad_Manage {
    public static AdView adView;
    /**
     * These key strings are compared case-insensitively with getNativeAdType() in showMediatedAd,
     * and each one selects the NativeAdBinder method with the matching name, for example admob_fb
     * selects showAdmobFb.
     */
    public static String admobKey = "admob";
    public static String adxKey = "adx";
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    public static String mrecKey = "mrec";
    public static String localKey = "local";
    public static String admobAdxKey = "admob_adx";
    public static String admobFbKey = "admob_fb";
    public static String admobWortiseKey = "admob_wortise";
    public static String adxAdmobKey = "adx_admob";
    public static String adxFbKey = "adx_fb";
    public static String adxWortiseKey  = "adx_wortise";
    public static String fbAdmobKey = "fb_admob";
    public static String fbAdxKey = "fb_adx";
    public static String fbWortiseKey = "fb_wortise";
    public static String wortiseAdmobKey = "wortise_admob";
    public static String wortiseAdxKey = "wortise_adx";
    public static String wortiseFbKey = "wortise_fb";
    public static AdManagerAdView adManagerAdView;

    /**
     * Only the success callbacks in this class set these flags, and this class never resets them,
     * so once a network has filled its banner, later load calls skip that network.
     */
    public static boolean admobBannerLoaded = false;
    public static boolean adManagerBannerLoaded = false;
    public static boolean fbBannerLoaded = false;
    public static boolean wortiseBannerLoaded = false;
    public static boolean admobNativeLoaded = false;
    /**
     * Set by the GoogleNativeAd fallback in loadNativeBannerAd2; once it is true, further native
     * banner errors no longer start that fallback.
     */
    public static boolean withoutFbWortiseNativeLoaded = false;
    /**
     * Set by the GoogleNativeAd fallback in loadSmallNativeAd and checked only there, so it is
     * independent of the flag above.
     */
    public static boolean withoutFbAdmobNativeLoaded = false;
    public static boolean admobMrecReady = false;
    /**
     * Left at the default false, and shared by loadNativeBannerAd2 and loadSmallNativeAd, so
     * whichever of them loads an ad first makes both return early afterwards.
     */
    public static boolean fbNativeBannerLoaded;

    /**
     * Each banner view is assigned only in its load-success callback, so it stays null until that
     * network has actually delivered an ad.
     */
    public static AdView admobBannerView;
    public static AdManagerAdView adManagerBanner;
    public static com.facebook.ads.AdView fbBanner;
    public static BannerAd wortiseBanner;

    /**
     * loadNativeBannerAd2 clears this list before adding, so it holds at most one ad, while
     * loadSmallNativeAd appends without clearing.
     */
    public static  ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<NativeBannerAd>();
    public static  ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<GoogleNativeAd>();
    public static  ArrayList<GoogleNativeAd> adxGoogleNativeAds = new ArrayList<GoogleNativeAd>();
    /**
     * Cleared before each add in loadNativeBannerAd2, so it only ever holds the latest NativeAd;
     * the GoogleNativeAd that wraps it accumulates in wortiseNativeAds instead.
     */
    public static  ArrayList<com.google.android.gms.ads.nativead.NativeAd> googleNativeBannerAds = new ArrayList<NativeAd>();;
    public static  ArrayList<NativeAd> admobSmallNativeAds  = new ArrayList<NativeAd>();;
    /**
     * Only index 0 is ever read: it supplies every banner and native unit ID as well as the native
     * ad type that showMediatedAd switches on.
     */
    public static  ArrayList<AdUnitConfig> adConfigs  = new ArrayList<AdUnitConfig>();;


    /**
     * Lets the caller continue once a promo dialog closes; only the close and continue buttons
     * invoke it, through pendingCallback.
     */
    public interface AdCallback {
        void onDismissed();
    }




    /**
     * Every dialog, view and ad request here is built with this context, so it must be set before
     * any method of this class is called.
     */
    public static Context appContext;
    public SharedPreferences prefs;
    /**
     * The dialog buttons run this callback and then set it to null, so a stored callback fires at
     * most once, and a second dialog closing does nothing unless a new callback is stored.
     */
    public static AdCallback pendingCallback;
    public boolean isShowingAd;
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;


    /**
     * Shows a full-screen dialog filled from the first promoted app, with its name, icon and
     * banner. Because setCancelable(false) is used, the back button cannot close it, and only the
     * continue row dismisses it. Tapping the ad area or the install text opens the store page but
     * leaves the dialog on screen.
     */
    public final void showAppOpenDialog(AdCallback callback) {
        Dialog dialog = new Dialog(appContext, R.style.FullWidth_Dialog);
        View view = LayoutInflater.from(appContext)
                .inflate(R.layout.jiotune_local_appopen, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The window size and background are set after setContentView, so the inflated layout
        // fills the screen and the default dialog frame is hidden behind a transparent drawable.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout llPersonalAd = dialog.findViewById(R.id.llPersonalAd);
        TextView install = dialog.findViewById(R.id.install);
        LinearLayout llContinueApp = dialog.findViewById(R.id.ll_continue_app);
        TextView txtAppName = dialog.findViewById(R.id.txt_appname);
        ImageView appIcon = dialog.findViewById(R.id.app_icon);
        ImageView adBanner = dialog.findViewById(R.id.ad_banner);
        TextView adBody = dialog.findViewById(R.id.ad_body);

        // If the promoted list is null or empty, the views keep their layout defaults. Any
        // exception while filling them is printed, and the dialog is still shown.
        try {
            if (App.promotedApps != null && App.promotedApps.size() > 0) {
                txtAppName.setText(App.promotedApps.get(0).getAppName());
                ImageLoaderManager.get().load(App.promotedApps.get(0).getAppIcon())
                        .into(appIcon);
                ImageLoaderManager.get().load(App.promotedApps.get(0).getAppBanner())
                        .into(adBanner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // openStore does nothing when the promoted list is empty, so on that path this tap has no
        // effect.
        llPersonalAd.setOnClickListener(v -> {
            openStore();
        });

        llContinueApp.setOnClickListener(v -> {
            // Dismissing first means the dialog is already gone before either continuation starts.
            dialog.dismiss();
            // With a callback, continue through openSkipActivity; otherwise run the pending callback
            if (callback != null) {
                openSkipActivity();
            }else {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        });

        install.setOnClickListener(v -> {
            openStore();
        });

        dialog.show();
    }


    /**
     * Opens the store entry for the first promoted app's package name. It tries the market URI
     * first, and only if no activity can handle it does it retry with the web URL for the same
     * package. A null or empty promoted list makes it a no-op.
     */
    public void openStore(){
        if (App.promotedApps != null) {
            if (App.promotedApps.size() > 0) {

                try {
                    appContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + App.promotedApps.get(0).getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    appContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + App.promotedApps.get(0).getPackageName())));
                }
            }
        }
    }


    /**
     * Requests one NativeBannerAd with getFbNativeBannerId. On success it stores that ad as the
     * only entry of fbNativeBannerAds. On error it starts a GoogleNativeAd with getWortiseNativeId
     * instead, and that ad's NativeAd replaces the contents of googleNativeBannerAds.
     */
    public void loadNativeBannerAd2(){
        if(adConfigs!=null) {
            if (adConfigs.size() > 0) {

                // Once either native banner loader has succeeded, no further request is made, so
                // calling this repeatedly from several screens costs at most one load.
                if (fbNativeBannerLoaded) return;

                // The listener below captures this instance, which is why the same object that was
                // requested is the one stored on success.
                NativeBannerAd banner = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());

                NativeAdListener listener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Clearing before the add keeps exactly one ad in the list, so a reader
                        // can always take index 0 and get the newest one.
                        if (fbNativeBannerAds.size() > 0) {
                            fbNativeBannerAds.clear();
                        }
                        fbNativeBannerAds.add(banner);

                        fbNativeBannerLoaded = true;

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        new StringBuilder().append("FB Native Banner ad failed to load: ").append(adError.getErrorMessage());
                        // The fallback is skipped once it has delivered an ad. This guard is
                        // separate from fbNativeBannerLoaded, so a primary error after a fallback
                        // success leaves the existing fallback ad in place.
                        if(withoutFbWortiseNativeLoaded)return;
                        GoogleNativeAd googleNativeAd_1 =new GoogleNativeAd(appContext,adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                            @Override
                            public void onNativeImpression(GoogleNativeAd googleNativeAd) {

                            }

                            @Override
                            public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                            }

                            @Override
                            public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                // The GoogleNativeAd wrapper is appended here without clearing,
                                // while its inner NativeAd replaces the previous entry on the next
                                // lines.
                                wortiseNativeAds.add(googleNativeAd);
                                if (googleNativeBannerAds.size() > 0) {
                                    googleNativeBannerAds.clear();
                                }
                                googleNativeBannerAds.add(nativeAd);
                                withoutFbWortiseNativeLoaded = true;
                            }

                            @Override
                            public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                                new StringBuilder().append("Wortise Small Native Banner Ad Failed ").append(adError);

                            }
                        });
                        // The request starts here, inside the primary error callback, so the
                        // fallback never runs alongside the primary request.
                        googleNativeAd_1.load();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                };

                // Request an ad
                banner.loadAd(
                        banner.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build()
                );
            }
        }
    }





    /**
     * Builds the same promoted-app dialog as showAppOpenDialog, but with the interstitial layout
     * and a slide-in animation on the top card. Its close row only runs pendingCallback. As
     * before, the dialog cannot be cancelled, and tapping the store targets leaves it open.
     */
    public final void showInterstitialDialog(AdCallback callback) {
        Dialog dialog = new Dialog(appContext, R.style.FullWidth_Dialog);
        View view = LayoutInflater.from(appContext)
                .inflate(R.layout.jiotune_local_inter_ad, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The animation is started on cvTopAd before dialog.show(), so it plays once the view is
        // attached and the card slides in from the bottom.
        Animation slideDown = AnimationUtils.loadAnimation(appContext, R.anim.slide_in_bottom);

        RelativeLayout llPersonalAd = dialog.findViewById(R.id.lat1);
        TextView install = dialog.findViewById(R.id.install);
        LinearLayout llContinueApp = dialog.findViewById(R.id.ad_close);
        TextView txtAppName = dialog.findViewById(R.id.appname);
        ImageView appIcon = dialog.findViewById(R.id.app_icon);
        ImageView adBanner = dialog.findViewById(R.id.ad_banner);
        TextView adBody = dialog.findViewById(R.id.ad_body);
        CardView cvTopAd = dialog.findViewById(R.id.cvTopAd);

        cvTopAd.startAnimation(slideDown);

        try {
            // The install label is set before the promoted-list check, so it shows even when there
            // is no app to promote.
            install.setText("Install");
            if (App.promotedApps != null && App.promotedApps.size() > 0) {
                txtAppName.setText(App.promotedApps.get(0).getAppName());
                ImageLoaderManager.get().load(App.promotedApps.get(0).getAppIcon())
                        .into(appIcon);
                ImageLoaderManager.get().load(App.promotedApps.get(0).getAppBanner())
                        .into(adBanner);
            }
        } catch (Exception e) {
            // Ignored: the dialog still shows without the promoted app's data
        }

        // The whole top card and the install text lead to the same openStore call, so either one
        // opens the first promoted app's store page.
        cvTopAd.setOnClickListener(v -> {
            openStore();
        });

        install.setOnClickListener(v -> {
            openStore();
        });

        // Unlike the app-open dialog, closing here never branches on the callback argument; it
        // always goes through pendingCallback.
        llContinueApp.setOnClickListener(v -> {
            dialog.dismiss();
            // Run the pending callback once the dialog closes
            if (pendingCallback != null) {
                pendingCallback.onDismissed();
                pendingCallback = null;
            }
        });

        dialog.show();
    }

    /**
     * Fills one banner slot through a four-step chain: an AdView with getAdmobBannerId, then an
     * AdManagerAdView with getAdxBannerId, then a facebook AdView with getFbBannerId, then a
     * Wortise BannerAd with getWortiseBannerId. Each step starts only from the previous step's
     * failure callback, and each success stores its view and sets its flag.
     */
    @SuppressLint("MissingPermission")
    public void loadAdMobBanner() {

        if(adConfigs!=null) {
            if (adConfigs.size() > 0) {

                // Returns at once if an AdView banner is already held, so repeated calls do not
                // reload a filled slot.
                if (admobBannerLoaded) return;
                AdView adView = new AdView(appContext);
                // The adaptive size is computed for the orientation at call time; a view loaded in
                // portrait keeps that size after rotation.
                com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                adView.setAdSize(adSize);
                adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new com.google.android.gms.ads.AdListener(){
                    @Override
                    public void onAdLoaded(){
                        // The view is published only after it has loaded, so anyone reading
                        // admobBannerView never gets a view that is still empty.
                        admobBannerView = adView;
                        admobBannerLoaded = true;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError){
                        // Skips the second step if an AdManagerAdView banner is already held, for
                        // example one filled earlier by loadAdManagerBanner.
                        if(adManagerBannerLoaded)return;
                        AdManagerAdView adView1 = new AdManagerAdView(appContext);
                        com.google.android.gms.ads.AdSize adSize1 = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                        adView1.setAdSize(adSize1);
                        adView1.setAdUnitId(adConfigs.get(0).getAdxBannerId());
                        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                        adView1.loadAd(adRequest);
                        adView1.setAdListener(new com.google.android.gms.ads.AdListener(){
                            @Override
                            public void onAdLoaded(){
                                super.onAdLoaded();
                                adManagerBanner = adView1;
                                adManagerBannerLoaded = true;
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError){
                                super.onAdFailedToLoad(adError);

                                // The third step has no loaded-flag guard, so every
                                // AdManagerAdView failure on this path creates and requests a new
                                // facebook AdView.
                                com.facebook.ads.AdView adView_fb = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                                AdListener fbListener = new AdListener() {
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError1) {
                                        new StringBuilder().append("Fb banner onError: ").append(adError1.getErrorCode());
                                        // The last step is skipped if a Wortise banner is already
                                        // held. When it also fails, only a discarded message is
                                        // built, so the chain ends with no banner and no retry.
                                        if(wortiseBannerLoaded)return;
                                        BannerAd bannerAd_wortise = new BannerAd(appContext);
                                        bannerAd_wortise.setAdSize(AdSize.HEIGHT_50);
                                        bannerAd_wortise.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                                        bannerAd_wortise.loadAd();
                                        bannerAd_wortise.setListener(new BannerAd.Listener() {
                                            @Override
                                            public void onBannerLoaded(com.wortise.ads.banner.BannerAd bannerAd) {
                                                // The captured bannerAd_wortise is stored rather
                                                // than the callback argument.
                                                wortiseBanner = bannerAd_wortise;
                                                wortiseBannerLoaded = true;
                                            }

                                            @Override
                                            public void onBannerFailed(com.wortise.ads.banner.BannerAd bannerAd, AdError adError2) {
                                                new StringBuilder().append("Wortise banner onError: ").append(adError2);
                                            }

                                            @Override
                                            public void onBannerClicked(com.wortise.ads.banner.BannerAd bannerAd) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // On success this view is stored and fbBannerLoaded is
                                        // set; the Wortise step is never reached.
                                        fbBanner = adView_fb;
                                        fbBannerLoaded = true;
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                };
                                adView_fb.loadAd(
                                        adView_fb
                                                .buildLoadAdConfig()
                                                .withAdListener(fbListener)
                                                .build()
                                );
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Works like loadNativeBannerAd2, with two differences: a successful NativeBannerAd is
     * appended rather than replacing the list, and the fallback fills adxGoogleNativeAds and
     * admobSmallNativeAds under the withoutFbAdmobNativeLoaded guard. Because it shares
     * fbNativeBannerLoaded with loadNativeBannerAd2, a success in either one stops both.
     */
    public void loadSmallNativeAd(){
        if(adConfigs!=null) {
            if (adConfigs.size() > 0) {
                if (fbNativeBannerLoaded) return;

                NativeBannerAd banner = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());

                NativeAdListener listener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Nothing is cleared here. The entry guard stops new requests once this
                        // flag is true, but calls made before the first result arrives can each
                        // append another ad.
                        fbNativeBannerAds.add(banner);

                        fbNativeBannerLoaded = true;

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        new StringBuilder().append("FB Small Native ad failed to load: ").append(adError.getErrorMessage());

                        // After this fallback has delivered one ad, later primary errors do not
                        // request another, even though the primary request itself may be retried.
                        if(withoutFbAdmobNativeLoaded)return;
                        GoogleNativeAd googleNativeAd_1 =new GoogleNativeAd(appContext,adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                            @Override
                            public void onNativeImpression(GoogleNativeAd googleNativeAd) {

                            }

                            @Override
                            public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                            }

                            @Override
                            public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                // The wrapper and its inner NativeAd are appended as a pair, so
                                // equal indexes in the two lists refer to the same load.
                                adxGoogleNativeAds.add(googleNativeAd);
                                admobSmallNativeAds.add(nativeAd);
                                withoutFbAdmobNativeLoaded = true;
                            }

                            @Override
                            public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {

                            }
                        });
                        googleNativeAd_1.load();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                };

                // Request an ad
                banner.loadAd(
                        banner.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build()
                );
            }
        }
    }

    /**
     * Reads getNativeAdType from the first config and calls the NativeAdBinder method whose key
     * matches, comparing case-insensitively. For example, "ADMOB_FB" matches admobFbKey and calls
     * showAdmobFb. A type that matches no key leaves adContainer untouched. The type must not be
     * null, because equalsIgnoreCase is called on it.
     */
    @SuppressLint("MissingPermission")
    public void showMediatedAd(ViewGroup adContainer) {

        if(adConfigs!=null){
            if (adConfigs.size()>0){
                String networkType = adConfigs.get(0).getNativeAdType();
                if(networkType.equalsIgnoreCase(admobKey)){
                    // A fresh NativeAdBinder is built for each call and given only the context and
                    // the container; nothing it produces is stored here.
                    new NativeAdBinder(appContext).showAdmob(adContainer);
                } else if(networkType.equalsIgnoreCase(adxKey)){
                    new NativeAdBinder(appContext).showAdx(adContainer);
                }else if(networkType.equalsIgnoreCase(fbKey)){
                    new NativeAdBinder(appContext).showFb(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseKey)){
                    new NativeAdBinder(appContext).showWortise(adContainer);
                }else if(networkType.equalsIgnoreCase(admobAdxKey)){
                    new NativeAdBinder(appContext).showAdmobAdx(adContainer);
                }else if(networkType.equalsIgnoreCase(admobFbKey)){
                    new NativeAdBinder(appContext).showAdmobFb(adContainer);
                }else if(networkType.equalsIgnoreCase(admobWortiseKey)){
                    new NativeAdBinder(appContext).showAdmobWortise(adContainer);
                }else if(networkType.equalsIgnoreCase(adxAdmobKey)){
                    new NativeAdBinder(appContext).showAdxAdmob(adContainer);
                }else if(networkType.equalsIgnoreCase(adxFbKey)){
                    new NativeAdBinder(appContext).showAdxFb(adContainer);
                }else if(networkType.equalsIgnoreCase(adxWortiseKey)){
                    new NativeAdBinder(appContext).showAdxWortise(adContainer);
                }else if(networkType.equalsIgnoreCase(fbAdmobKey)){
                    new NativeAdBinder(appContext).showFbAdmob(adContainer);
                }else if(networkType.equalsIgnoreCase(fbAdxKey)){
                    new NativeAdBinder(appContext).showFbAdx(adContainer);
                }else if(networkType.equalsIgnoreCase(fbWortiseKey)){
                    new NativeAdBinder(appContext).showFbWortise(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseAdmobKey)){
                    new NativeAdBinder(appContext).showWortiseAdmob(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseAdxKey)){
                    new NativeAdBinder(appContext).showWortiseAdx(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseFbKey)){
                    new NativeAdBinder(appContext).showWortiseFb(adContainer);
                }else if(networkType.equalsIgnoreCase(mrecKey)){
                    new NativeAdBinder(appContext).showMrec(adContainer);
                }else if(networkType.equalsIgnoreCase(localKey)){
                    new NativeAdBinder(appContext).showLocal(adContainer);
                }

            }
        }
    }


    /**
     * Mirrors loadAdMobBanner with the first two steps swapped: an AdManagerAdView first, then an
     * AdView, then the facebook AdView and the Wortise BannerAd. Both methods share the same flags
     * and fields, so whichever runs first can stop the other from reloading a network that has
     * already filled.
     */
    @SuppressLint("MissingPermission")
    public void loadAdManagerBanner() {

        if(adConfigs!=null) {
            if (adConfigs.size() > 0) {

                // This guard checks the same flag that loadAdMobBanner's second step sets, so a
                // banner that one chain already filled is never requested again by the other.
                if (adManagerBannerLoaded) return;
                AdManagerAdView adView1 = new AdManagerAdView(appContext);
                com.google.android.gms.ads.AdSize adSize1 = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                adView1.setAdSize(adSize1);
                adView1.setAdUnitId(adConfigs.get(0).getAdxBannerId());
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adView1.loadAd(adRequest);
                adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adManagerBanner = adView1;
                        adManagerBannerLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Skips the AdView step when loadAdMobBanner has already filled it, but it
                        // still returns before reaching the facebook and Wortise steps.
                        if(admobBannerLoaded)return;
                        AdView adView = new AdView(appContext);
                        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, -1);
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                admobBannerView = adView;
                                admobBannerLoaded = true;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {

                                // As in loadAdMobBanner, this step is not guarded by
                                // fbBannerLoaded, so each AdView failure here starts a new
                                // facebook AdView request.
                                com.facebook.ads.AdView adView_fb = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                                AdListener fbListener = new AdListener() {
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError1) {
                                        new StringBuilder().append("Fb banner onError: ").append(adError1.getErrorCode());
                                        // The Wortise step runs only when no Wortise banner is
                                        // held yet; a successful load stores bannerAd_wortise in
                                        // the shared wortiseBanner field.
                                        if(wortiseBannerLoaded)return;
                                        BannerAd bannerAd_wortise = new BannerAd(appContext);
                                        bannerAd_wortise.setAdSize(AdSize.HEIGHT_50);
                                        bannerAd_wortise.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                                        bannerAd_wortise.loadAd();
                                        bannerAd_wortise.setListener(new BannerAd.Listener() {
                                            @Override
                                            public void onBannerLoaded(com.wortise.ads.banner.BannerAd bannerAd) {
                                                wortiseBanner = bannerAd_wortise;
                                                wortiseBannerLoaded = true;
                                            }

                                            @Override
                                            public void onBannerFailed(com.wortise.ads.banner.BannerAd bannerAd, AdError adError2) {
                                                new StringBuilder().append("Wortise banner onError: ").append(adError2);
                                            }

                                            @Override
                                            public void onBannerClicked(com.wortise.ads.banner.BannerAd bannerAd) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // A successful load overwrites whatever facebook AdView
                                        // was stored by either chain.
                                        fbBanner = adView_fb;
                                        fbBannerLoaded = true;
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                };
                                adView_fb.loadAd(
                                        adView_fb
                                                .buildLoadAdConfig()
                                                .withAdListener(fbListener)
                                                .build()
                                );
                            }
                        });

                    }


                });

            }
        }
    }



}
