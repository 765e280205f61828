/*
 * Coordinates banner, native, interstitial and app-open ads across the AdMob, Ad Manager (AdX),
 * Facebook Audience Network and Wortise SDKs, keeping loaded ads and their ready flags in static
 * fields that other code reads. Load methods take ad unit IDs from the first entry of adConfigs,
 * so that list must be filled before any of them runs, and each falls back to another network when
 * its first load fails. Show methods count calls through AdCounterPrefs and show an interstitial
 * only when the stored count reaches the configured interval; otherwise they hand control straight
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
import androidx.annotation.NonNull;
import com.facebook.adsevent.retrofit.APIClient;
import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AdConfigApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;
import unnamed.NativeAdBinder;
import com.squareup.picasso.Picasso;
import androidx.annotation.Nullable;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import unnamed.AdClickHandler;
import android.os.Handler;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_SkipActivity;
import unnamed.AdConfigProvider;
import android.widget.Toast;
import com.wortise.ads.WortiseSdk;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import unnamed.AdConfigResponse;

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
    /**
     * True means admobAppOpenAd can be shown; showPreloadedAppOpenAd clears it right after calling show so
     * the same ad is not shown twice.
     */
    public static boolean admobAppOpenReady;
    public static String wortiseAdmobKey = "wortise_admob";
    public static String wortiseAdxKey = "wortise_adx";
    /**
     * admobAppOpenAd holds the ad from getAdmobAppOpenId and adxAppOpenAd the one from
     * getAdxAppOpenId. admobAppOpenReady marks the first, adxAppOpenReady marks the second and
     * wortiseAppOpenReady marks the Wortise ad. The app-open loaders test these before each stage
     * so a ready ad is not replaced.
     */
    /**
     * Set to null, together with adxAppOpenAd, when a shown Google app open ad is dismissed,
     * before the reload for the configured network starts.
     */
    public static AppOpenAd admobAppOpenAd;
    public static String wortiseFbKey = "wortise_fb";
    public static AppOpenAd adxAppOpenAd;
    /**
     * Banner ready flags that pair with the views below. wortiseBannerLoaded also makes
     * loadWortiseBanner return early, so once a Wortise banner has loaded it is never reloaded.
     */
    /**
     * Only the success callbacks in this class set these flags, and this class never resets them,
     * so once a network has filled its banner, later load calls skip that network.
     */
    /**
     * Each banner view field is assigned in the same success callback that sets its flag, so a
     * true flag means the matching field holds the view that loaded.
     */
    /**
     * True once the AdMob adaptive banner loaded. While it is true, loadAdaptiveBanner returns
     * immediately and the Ad Manager fallback is never tried.
     */
    /**
     * Set true only by a successful AdMob banner load. Every AdMob banner loader returns early
     * while it is true, so no second AdMob banner is requested on top of a ready one.
     */
    public static boolean admobBannerLoaded;
    // ADX
    /**
     * Set when the Wortise GoogleNativeAd fallback in loadAdmobSecondNativeWithWortiseFallback loads. That fallback
     * checks it to avoid a second request.
     */
    /**
     * Set when the Wortise step of loadNativeAdChain succeeds.
     */
    /**
     * Set by the Wortise native fallback of loadSecondaryNativeAds. It guards that fallback.
     */
    public static boolean wortiseNativeLoaded3;
    public static boolean fbBannerLoaded;
    /**
     * Each flag is set true only in a banner load-success callback, together with its view field,
     * and nothing here sets it back to false. The Ad Manager, AdMob and Wortise flags block any
     * new request for that network once it has loaded. fbBannerLoaded blocks nothing in this
     * class.
     */
    public static boolean wortiseBannerLoaded;
    /**
     * Each banner view is assigned only in its load-success callback, so it stays null until that
     * network has actually delivered an ad.
     */
    // Banner & MREC
    // ---- Banner Ads ----
    /**
     * Assigned only inside a load-success callback, so a non-null value is always a view whose
     * banner loaded. A view whose request failed is never stored here.
     */
    public static AdView admobBannerView;
    public static AdManagerAdView adxBanner;
    /**
     * Set only from the Facebook fallback inside loadWortiseBanner, and only after that banner
     * loads, so it stays null until then.
     */
    /**
     * Filled only by the Facebook fallback after an AdMob or Ad Manager banner fails to load. Both
     * fallbacks write the same pair of fields, so whichever finishes last wins.
     */
    public static com.facebook.ads.AdView fbBanner;
    /**
     * Assigned in the Wortise load callback together with wortiseBannerLoaded.
     */
    /**
     * Filled by the Wortise fallback in loadAdmobBannerWithWortiseFallback. Its flag also stops
     * that fallback from requesting a second Wortise banner.
     */
    public static BannerAd wortiseBanner;
    /**
     * A second, independent set of banner flags and views. loadWortiseBanner touches only the
     * first set.
     */
    /**
     * Shared by loadWortiseThirdNativeWithAdxFallback and loadAdxNativeSecondary: once either one's backup
     * request succeeds, neither starts another backup request.
     */
    /**
     * Success flags for AdMob slots: adxNativeLoaded guards adxNativeAds, admobNativeLoaded
     * guards admobNativeAds, admobFallbackNativeLoaded2 guards admobFallbackNativeAds2 and
     * admobFallbackNativeLoaded guards admobFallbackNativeAds; each is set only after its ad has been
     * stored.
     */
    /**
     * Set when the fallback unit fills admobFallbackNativeAds in loadAdmobNativeAds; that method
     * skips its fallback step once it is true.
     */
    /**
     * Set when the primary native request in loadNativeAdWithWortiseFallback succeeds, and checked
     * at that method's entry.
     */
    /**
     * Set by the primary AdMob native load in loadNativeAds. It guards that whole method.
     */
    public static boolean admobFallbackNativeLoaded;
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
    /**
     * Native loaded flags act as one-shot guards. The methods here set fbNativeLoaded,
     * adxNativeLoaded2, admobFallbackNativeLoaded2 and wortiseNativeLoaded2 to true on success and never
     * set them back to false, so after a success the matching stage returns without making a
     * request.
     */
    // Admob
    /**
     * Set by the Ad Manager medium rectangle, not by a native ad. It guards the Ad Manager step of
     * loadMediumRectangle.
     */
    public static boolean adManagerMrecReady;
    public static boolean adxNativeBannerLoaded;
    public static boolean adxNativeLoadedAlt;
    /**
     * Each loaded flag is set only in a success callback and makes its loader return early; a
     * failed request leaves it false, so a later call tries again.
     */
    /**
     * Guards the first step of loadAdmobNativeAds and is set when the AdMob native unit id fills
     * admobNativeAds.
     */
    public static boolean admobNativeLoaded;
    /**
     * Left at the default false, and shared by loadFbThirdNativeWithWortiseFallback and loadFbSecondNativeWithWortiseFallback, so
     * whichever of them loads an ad first makes both return early afterwards.
     */
    // Showad_Manage Facebook Native Banner
    // Facebook
    public static boolean fbNativeBannerLoaded;
    /**
     * Set in loadAdmobNativeCache when the Meta native ad loads into fbNativeAds; it stops later
     * calls from requesting Meta again.
     */
    public static boolean fbNativeLoaded;
    // Singleton instance
    /**
     * Set by the first getInstance call; later calls return it.
     */
    public static Showad_Manage instance;
    /**
     * Overwritten on every getInstance call, so loads and shows use the most recent caller's
     * context. The show paths cast it to Activity, so it must be an Activity whenever an ad is
     * shown, or the cast throws ClassCastException.
     */
    /**
     * Serves as the context for every ad SDK call, and every show path casts it to Activity. It
     * must therefore hold an Activity whenever a show runs, or the cast throws ClassCastException.
     */
    /**
     * Every dialog, view and ad request here is built with this context, so it must be set before
     * any method of this class is called.
     */
    /**
     * Used to build every ad view, loader and dialog. The dialog click handlers cast it to
     * Activity, so it must be an Activity whenever a dialog is shown.
     */
    /**
     * Passed to every SDK constructor and to NativeAdBinder; none of the methods here checks it
     * for null, so it must be assigned before the first load or show call.
     */
    /**
     * Shared by every instance and used as the context for every ad request; the interstitial
     * paths and openSkipActivity cast it, so a non-Activity context throws ClassCastException
     * there.
     */
    /**
     * Passed to every SDK constructor, both when a method is called and later inside failure
     * callbacks, so it must be assigned before the first load method runs and stay valid while
     * requests are pending.
     */
    /**
     * Passed to every ad request here, and cast to Activity whenever an app open ad is shown, so
     * it must hold an Activity by the time showPreloadedAppOpenAd runs or the cast throws
     * ClassCastException.
     */
    /**
     * Used for every ad request and cast to Activity for every AdMob and Ad Manager show call, so
     * it must hold an Activity instance whenever a show method runs, or the cast throws
     * ClassCastException.
     */
    /**
     * Serves as the Context for every load and is cast to Activity by every show branch that
     * displays a Google interstitial, so it must be an Activity when a show method reaches such a
     * branch, or the cast throws ClassCastException.
     */
    /**
     * Context passed to every SDK call here; the show methods cast it to Activity to show an AdMob
     * interstitial, so at that moment it must be an Activity.
     */
    /**
     * Used as the Context for every ad request and, in the show methods, cast to Activity, so it
     * must hold an Activity whenever an AdMob or Ad Manager interstitial is shown.
     */
    /**
     * Context for every ad request. The show methods cast it to Activity for AdManager and AdMob
     * ads, so it must hold an Activity when those branches run, or the cast throws
     * ClassCastException.
     */
    /**
     * Used as the Context for every load. AdMob and Ad Manager shows also cast it to Activity, so
     * it must hold an Activity whenever those shows run, or the cast throws ClassCastException.
     */
    /**
     * Static, so every instance and every listener uses the same Context. It is passed to each ad
     * view constructor and to AdCounterPrefs. The Google interstitial branches also cast it to
     * Activity.
     */
    public static Context appContext;
    /**
     * Holds the callback of the latest show or app-open call. Each such call overwrites it, so
     * only the newest caller is resumed. It is set back to null right after it fires.
     */
    /**
     * Static, so a show call on any instance replaces a callback still waiting from an earlier
     * call. Every path that fires it then sets it to null, so a stored callback runs at most once.
     */
    /**
     * Static, so it is shared by every instance. A second show call made before the first flow
     * ends overwrites the earlier caller's callback, and that callback is never fired.
     */
    /**
     * The dialog buttons run this callback and then set it to null, so a stored callback fires at
     * most once, and a second dialog closing does nothing unless a new callback is stored.
     */
    /**
     * A one-shot callback set outside this class. The close controls of both dialogs run it once
     * and then null it, so a second close cannot fire it again.
     */
    // Static variable to hold the current callback reference
    /**
     * A single static slot: each showPreloadedAppOpenAd call overwrites it, and it is called at most once
     * and then nulled, on dismissal of a Google app open ad or at once when adType is "off".
     */
    /**
     * Holds the callback of the most recent show request. Listeners attached at load time read it
     * only when an ad is dismissed, so the callback fired is whichever was stored last. It is
     * nulled after firing so it runs at most once.
     */
    /**
     * One slot shared by all show calls. A new show call overwrites any earlier callback that has
     * not fired yet. Every path that invokes it sets it to null afterwards, so a second listener
     * or path firing later does nothing.
     */
    /**
     * One slot shared by all show methods: a new show call overwrites any callback still waiting
     * for a dismissal, and every path that fires it sets it back to null, so each stored callback
     * runs at most once.
     */
    /**
     * The callback of the latest show request, one at a time: a new show call overwrites it, and
     * whichever path finishes first (the immediate skip or a dismissal listener) calls onDismissed
     * and sets it to null so it fires once.
     */
    /**
     * Callback for the current show request. Every dismiss handler runs it and then sets it to
     * null, so it fires at most once even though several networks' listeners may be attached. Each
     * show call overwrites it, so an earlier callback that has not yet fired is dropped.
     */
    /* ---------------------- CALLBACK ---------------------- */
    /**
     * One shared slot. Each show call overwrites it, and whoever fires it sets it back to null. A
     * callback replaced before its ad closes is dropped, and a callback that has fired does not
     * run again.
     */
    /**
     * Holds the caller's callback from a show call until it runs. When no ad is shown, it is run
     * and set to null at once. When an ad is shown, it is left in place instead. Because it is
     * static, a second show call replaces a callback that has not run yet, and that earlier
     * callback is lost.
     */
    public static AdCallback pendingCallback;
    public static boolean wortiseNativeBannerLoaded;
    /**
     * These key strings are compared case-insensitively with getNativeAdType() in showMediatedAd,
     * and each one selects the NativeAdBinder method with the matching name, for example admob_fb
     * selects showAdmobFacebookNativeAd.
     */
    /**
     * Matched case-insensitively against the configured native ad type in showNativeAd.
     */
    /**
     * Network keys are compared case-insensitively against the config's network fields. Single
     * names pick one SDK, and combined names such as admob_fb pick the loader or binder written
     * for that pair.
     */
    /**
     * showInterstitialAd compares admobKey, adxKey, wortiseKey and localKey against the configured
     * interstitial type, ignoring case.
     */
    /**
     * showPreloadedAppOpenAd compares getAppOpenNetwork() against admobKey, adxKey, wortiseKey, localKey and the
     * literal "off", ignoring case; these fields are not final, so reassigning one changes which
     * adType value matches.
     */
    /**
     * Selector values compared with equalsIgnoreCase against the network strings from the config,
     * so "AdMob" and "admob" match alike. The fields are non-final, so reassigning one changes
     * which config value reaches which show method.
     */
    /**
     * Plain string tags naming single networks and network pairings; they are public and not
     * final, so any code can reassign them.
     */
    /**
     * Interstitial type names, matched case-insensitively against getInterstitialType in
     * showAdForConfig. Each name selects one show method.
     */
    public static String admobKey = "admob";
    public static boolean wortiseNativeLoadedAlt;
    /**
     * Fixed lowercase key strings. They are public and not final, so reassigning one anywhere
     * changes it for every reader.
     */
    public static String adxKey = "adx";
    //Wortise
    /**
     * Set by the Wortise fallback of loadNativeAds. It stops further Wortise native requests from
     * that method.
     */
    public static boolean wortiseNativeLoaded;
    public static String wortiseKey = "wortise";
    public static String fbKey = "fb";
    /**
     * Only the first-network slot of loadAllAds checks this key, routing it to loadMediumRectangle, so in any
     * other slot it matches nothing.
     */
    public static String mrecKey = "mrec";
    public static String localKey = "local";
    /**
     * Accepted in the second and sixth slots, where the actual app-open network is then read from
     * getAppOpenNetwork.
     */
    public static String appOpenKey = "appopen";
    /**
     * The two-network keys join two single-network names with an underscore, and each one maps to
     * its own NativeAdBinder method in showNativeAd.
     */
    /**
     * Combined names give the preferred network first and the fallback second. For example,
     * adx_wortise selects showAdManagerWortiseInterstitialAlt, which prefers Ad Manager and falls back to Wortise.
     */
    public static String admobAdxKey = "admob_adx";
    public static String admobFbKey = "admob_fb";
    /**
     * Interstitial ready flags. The show methods check them in a fixed priority (Wortise, AdMob,
     * Ad Manager, Facebook) and clear the flag of the ad they show.
     */
    /**
     * The show methods test these flags in a fixed priority order and set a flag back to false
     * right after showing its ad.
     */
    /**
     * Set true when an AdMob interstitial loads and false right after one is shown. The loaders
     * return early while it is true, so a loaded but unshown ad is never replaced.
     */
    /**
     * Interstitial readiness flags: a loader sets one to true once its ad is cached, and the show
     * methods set the AdMob and Facebook flags back to false right after showing, so the next load
     * gets past the early return.
     */
    /**
     * Set in each network's load callback and cleared by the show methods right after show is
     * called; the loaders check them to skip a network that already holds an ad.
     */
    /**
     * Set when the AdMob interstitial in the Wortise chain loads. While it is true, a Wortise
     * failure does not request AdMob again.
     */
    /**
     * True from a successful AdMob interstitial load until a show method consumes the ad. The show
     * methods clear it right after calling show, so the chain does not pick the same ad object
     * again.
     */
    public static boolean admobInterstitialLoaded;
    public static String admobWortiseKey = "admob_wortise";
    /**
     * Ready flags for the static interstitials: set true when a load succeeds and set false right
     * after that ad is shown, so the next show call falls through to another network until a
     * reload succeeds.
     */
    public static boolean adManagerInterstitialLoaded;
    public static String adxAdmobKey = "adx_admob";
    /**
     * The show methods read these flags to pick a network. A flag is cleared right after its ad is
     * shown, and a reload is started at the same moment so the next interval can find an ad ready.
     */
    public static boolean fbInterstitialLoaded;
    public static String adxFbKey = "adx_fb";
    /**
     * Loaded interstitial objects. A flag can be true while its object is null; the show methods
     * then treat the turn as not due and only count.
     */
    /**
     * Filled by loadAdmobInterstitialWithWortiseFallback and by the fallback in loadAdxAdmobInterstitial. Every
     * show method checks it first, ahead of any other network.
     */
    /**
     * Holds the AdMob interstitial cached by the fallback in loadFbInterstitialAd; the show
     * methods read it only when admobInterstitialLoaded is true and it is not null.
     */
    /**
     * Last loaded interstitial for each network; each may be shown only while its matching loaded
     * flag below is true.
     */
    // Interstitial
    // ---- Full Screen Ads ----
    public static InterstitialAd admobInterstitial;
    public static String adxWortiseKey = "adx_wortise";
    /**
     * Filled by the three Ad Manager loaders. It is shown only when no AdMob interstitial is
     * flagged as loaded.
     */
    /**
     * Interstitials kept after a successful load, each paired with a Loaded flag below; the show
     * methods test the flag first and the reference second.
     */
    /**
     * Checked first by all three show methods. It is cleared as soon as it is shown, so the same
     * ad object is never shown twice.
     */
    /**
     * Ad Manager interstitial and its flag, filled by the fallback in
     * loadWortiseInterstitialWithAdManagerFallback. The flag is read first by showAdManagerWortiseInterstitialAlt
     * and third by showInterstitialChain.
     */
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static String fbAdmobKey = "fb_admob";
    /**
     * Filled only by the fallback in loadAdManagerInterstitialWithFacebook, and shown only by
     * showAdmobFirstInterstitialAlt.
     */
    /**
     * Assigned in the Facebook onAdLoaded callbacks of both interstitial loaders, which also share
     * fbInterstitialLoaded.
     */
    /**
     * An ad is shown only when its loaded flag is true and this reference is non-null. A true flag
     * paired with a null reference counts as nothing to show, so the counter just advances and the
     * callback runs.
     */
    public static com.facebook.ads.InterstitialAd fbInterstitial;
    public static String fbAdxKey = "fb_adx";
    public static boolean appOpenLoading;
    /**
     * The lists filled by the shown load callbacks are cleared before each add, so each holds at
     * most the newest ad of its kind.
     */
    public static ArrayList<NativeAd> admobNativeBannerAds = new ArrayList<>();
    public static ArrayList<NativeAd> admobNativeAdsAlt = new ArrayList<>();
    /**
     * Each list holds the ads loaded by one waterfall step. Some loaders clear a list before
     * adding, so it keeps only the newest ad; others only append, and the list grows with each
     * load.
     */
    /**
     * admobNativeAds is filled by the AdMob fallback in loadSmallNativeAds, adxNativeAds by the
     * AdMob fallback in loadSecondNativeAds, and adxNativeAds2 by the AdMob fallback in
     * loadFirstNativeAds.
     */
    /**
     * Native caches filled here hold at most one ad, because each success listener clears the list
     * before adding, so a new load replaces the previous ad instead of appending it.
     */
    /**
     * Filled by loadAdxNativeSecondary from the primary native unit; it is cleared before each
     * add, so it holds at most the newest ad.
     */
    // Showad_Manage Admob Native Ads Binding
    /**
     * Holds at most one ad: loadAdmobNativeAds clears it before adding what the primary AdMob
     * native unit returns.
     */
    /**
     * Each of these native lists is cleared before an add in its own load path, so it holds at
     * most one ad, always the newest.
     */
    // Lists to store loaded native ads
    /**
     * Each list is cleared before adding, so it holds at most one ad from its stage.
     * loadNativeWithFallback fills admobFallbackNativeAds2 (AdMob id), adxNativeAds2 (backup id),
     * fbNativeAds and wortiseInnerNativeAds2 (Wortise); loadNativeBannerWithFallback fills
     * admobFallbackNativeAds, admobNativeAds, fbNativeBannerAds and wortiseInnerNativeAds (Wortise)
     * in the same order.
     */
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeBannerAds = new ArrayList<>();
    public static ArrayList<NativeAd> adxNativeAdsAlt = new ArrayList<>();
    /**
     * Caches filled by the loaders. adxNativeAds only grows, one entry per successful fallback
     * load. fbNativeBannerAds is appended to by loadFbSmallNativeBanner but cleared first by
     * loadFbThirdNativeWithAdxFallback. The two AdMob fallback lists and fbNativeAds are cleared before each
     * add, so they hold at most one ad.
     */
    /**
     * Filled by loadAdmobNativeSecondary without clearing; the adxNativeLoaded guard stops
     * further loads once one has succeeded.
     */
    /**
     * Filled only by loadAdmobNativeBanner, which appends without clearing, unlike the other AdMob
     * lists here, which are cleared before each add and so hold at most one ad.
     */
    /**
     * Appended to, not replaced, by the AdMob native step of loadAdmobBackupNativeAds and of
     * loadWortiseNativeBanner, so it can hold more than one ad.
     */
    /**
     * adxNativeAds is appended to without clearing by loadAdmobSecondNativeWithWortiseFallback. adxNativeAds2 is cleared
     * before each add, so it holds at most one ad.
     */
    /**
     * Native ad caches filled asynchronously by the loaders below: adxNativeAds takes the
     * fallback-key ad of loadNativeAdWithFallback, admobFallbackNativeAds the AdMob ad of
     * loadAdxThirdNativeWithFbFallback, and admobFallbackNativeAds2 the AdMob ad of
     * loadAdmobNativeWithFbFallback.
     */
    /**
     * Native ads from the second step of loadNativeAdChain, requested with the Adx native unit.
     */
    public static ArrayList<NativeAd> adxNativeAds = new ArrayList<>();
    /**
     * loadFbThirdNativeWithWortiseFallback clears this list before adding, so it holds at most one ad, while
     * loadFbSecondNativeWithWortiseFallback appends without clearing.
     */
    /**
     * Written by four methods. loadWortiseSmallNativeBanner, loadAdmobNativeAlt and
     * loadWortiseSmallNativeChain clear it before adding, while loadWortiseSecondNativeWithFbFallback and
     * loadAdmobNativeBanner append. All four set fbNativeBannerLoaded, which stops any further
     * Facebook banner request.
     */
    /**
     * Filled by three loaders: loadAdmobNativeAds clears it before adding, while
     * loadWortiseNativeBanner and loadAdmobBackupNativeAds only append.
     */
    /**
     * Facebook caches; loadAdxThirdNativeWithFbFallback and loadAdmobNativeWithFbFallback clear before adding
     * so each list holds one ad, while loadAdxSecondNativeWithFbFallback appends.
     */
    /**
     * Facebook native banner ads from the third step of loadNativeAdChain.
     */
    public static ArrayList<NativeBannerAd> fbNativeBannerAds = new ArrayList<>();
    /**
     * Holds at most one Facebook native ad, the object loadWortiseNativeWithFbFallback created and
     * loaded.
     */
    // Facebook Native Ads
    /**
     * Holds at most one Meta native ad from loadAdmobNativeCache, which clears it before adding
     * the loaded instance.
     */
    public static ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeBannerAds = new ArrayList<>();
    public static ArrayList<GoogleNativeAd> wortiseNativeAdsAlt = new ArrayList<>();
    /**
     * wortiseNativeAds receives the Wortise wrapper from loadSmallNativeAds. wortiseNativeAds3
     * receives it from loadSecondNativeAds, and wortiseNativeAds2 from loadFirstNativeAds.
     */
    /**
     * Keeps the Wortise wrapper objects from loadWortiseThirdNativeWithAdxFallback; the inner NativeAd goes to
     * wortiseInnerNativeAds instead.
     */
    // Wortise Ads
    /**
     * Receives the Wortise wrapper whose Google NativeAd goes into wortiseInnerNativeAds in
     * loadAdmobNativeAds; this list is appended to, while the other is cleared first.
     */
    /**
     * Wortise wrapper objects, appended without clearing, unlike the lists above: wortiseNativeAds
     * is filled by the banner chain and wortiseNativeAds2 by loadNativeWithFallback.
     */
    /**
     * Gets one GoogleNativeAd per Wortise success in loadNativeAds. It grows, while the NativeAd
     * list filled alongside it is reset each time.
     */
    public static ArrayList<GoogleNativeAd> wortiseNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> googleNativeAdsPrimary = new ArrayList<>();
    public static ArrayList<NativeAd> googleNativeAdsSecondary = new ArrayList<>();
    public static ArrayList<NativeAd> googleNativeAdsTertiary = new ArrayList<>();
    /**
     * Every load and show method reads only get(0). The loaders return quietly when the list is
     * empty. The show methods index it without a check, so they need at least one entry or they
     * throw IndexOutOfBoundsException.
     */
    /**
     * Only element 0 is read in this class. Loaders and showAppOpenAd return early when the list
     * is null or empty. The interstitial show methods index it directly, so they require at least
     * one entry.
     */
    /**
     * Only index 0 is ever read. The loaders check for a non-empty list, but both show methods
     * index it without checking, so an empty list throws there.
     */
    /**
     * Only index 0 is ever read: it supplies every banner and native unit ID as well as the native
     * ad type that showMediatedAd switches on.
     */
    /**
     * Only the element at index 0 is ever read; any further entries have no effect here.
     */
    /**
     * Only element 0 is ever read, and each getter supplies an ad unit id or a network key. A null
     * or empty list makes every method here return without doing anything, but the failure
     * callbacks call get(0) again later, so the list must not be emptied while a load is pending.
     */
    /**
     * Only index 0 is ever read; when the list is null or empty every loader and show method
     * returns without doing anything.
     */
    /**
     * Only index 0 is ever read. Each load method does nothing when this is null or empty.
     * Fallback steps call get(0) again inside their failure callbacks, so changing the first entry
     * while a request is pending changes the IDs the later steps use.
     */
    /**
     * Only element 0 is ever read. When the list is null or empty, every loader here returns
     * without a request, and showPreloadedAppOpenAd stores the callback but neither shows anything nor
     * calls it.
     */
    /**
     * Only index 0 is ever read. showAd fills the list lazily when it is empty, and every other
     * method does nothing while it is empty.
     */
    /**
     * Only index 0 is ever read. The loaders check for null and empty first, but the show methods
     * call get(0) directly, so an empty list makes them throw IndexOutOfBoundsException.
     */
    /**
     * Server configuration entries; every reader in this class uses index 0 only, and
     * fetchAdConfig clears and refills the list.
     */
    /**
     * Only index 0 is read in this class; the loaders return early when the list is null or empty,
     * but the show methods call get(0) without checking, so it must hold an entry before any show
     * call.
     */
    /**
     * Ad unit settings; only the element at index 0 is ever read. Loaders do nothing while the
     * list is null or empty, and the nested failure handlers read index 0 again later, so that
     * entry must still exist when they run.
     */
    /**
     * Only index 0 is ever read. The load methods check that the list is not empty, but the show
     * methods call get(0) directly, so an empty list makes them throw IndexOutOfBoundsException.
     */
    /**
     * Only index 0 is read. Loaders return when the list is empty, but the show chains call get(0)
     * without a check and expect it to be filled.
     */
    /**
     * Only element 0 is ever read, and it supplies every ad unit id and both intervals. The banner
     * loaders return early when the list is null or empty. The show methods do not check, so
     * calling one with an empty list throws IndexOutOfBoundsException from get(0).
     */
    public static ArrayList<AdUnitConfig> adConfigs = new ArrayList<>();
    /**
     * Read and written from static helpers through an instance reference, so code holding only the
     * manager can test or reset it.
     */
    /**
     * Checked first by all three interstitial show methods and cleared right after its ad is
     * shown, so the same ad object is not shown twice.
     */
    /**
     * Instance field that showWortiseFacebookInterstitial and showWortiseFacebookInterstitialAlt check first, before any other
     * network.
     */
    /**
     * Instance field, unlike the other loaded flags, so its value is seen only through the
     * instance it was set on.
     */
    /**
     * Instance fields, unlike the static ones, so a Wortise ad loaded through one instance is not
     * seen by another.
     */
    /**
     * Set when this instance's Wortise interstitial loads. It is cleared when
     * showAdManagerWortiseInterstitial shows that ad.
     */
    public boolean wortiseInterstitialLoaded;
    /**
     * Instance fields, unlike the other interstitial slots, so an ad loaded through one
     * Showad_Manage instance is not visible to another.
     */
    /**
     * Per-instance Wortise interstitial, set only when a Wortise load succeeds; because it is not
     * static, another Showad_Manage instance does not see it.
     */
    /**
     * Instance field, unlike the other interstitials. showAdManagerWortiseInterstitial reads it only on
     * the instance that loaded it.
     */
    /**
     * Unlike the other ad fields, this one is per instance, as are wortiseInterstitialLoaded and
     * the counters. The loader and the show method must therefore run on the same Showad_Manage
     * object to see each other's Wortise ad.
     */
    /**
     * This field and its flag belong to each instance, while the other networks' interstitial
     * state is static. A Wortise ad loaded into one Showad_Manage object is therefore invisible to
     * every other instance, but Facebook, AdMob and Ad Manager ads are shared by all of them.
     */
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitial;
    /**
     * Attached to every AdMob and AdX app-open ad the fallback loaders show. It is null until
     * assigned.
     */
    /**
     * Attached to each AdMob app-open ad that showAppOpenAd shows. Those ads report dismissal
     * through it rather than through the Wortise listener.
     */
    /**
     * Built fresh on each showInterstitialAd call; the branches there pass the callback argument
     * on directly rather than this field.
     */
    public FullScreenContentCallback fullScreenCallback;
    /**
     * Assigned only when a Wortise app-open load succeeds in loadPrimaryAppOpen or
     * loadBackupAppOpen, together with wortiseAppOpenReady.
     */
    /**
     * Instance field, unlike the static flag beside it, so only the instance whose listener fired
     * holds the loaded Wortise app-open ad.
     */
    /**
     * An instance field, unlike the other app open holders; showPreloadedAppOpenAd shows it only when
     * wortiseAppOpenReady is set and isAvailable() returns true.
     */
    public com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd;
    /**
     * Working copies of the persisted interstitial counts. Each show call reloads them from
     * AdCounterPrefs first, so no count survives in memory between calls.
     */
    /**
     * In-memory copies of the two persisted counters. Each show decision reloads them from
     * AdCounterPrefs before comparing, so the stored value is what counts across instances and
     * restarts.
     */
    /**
     * Working copy of the persisted interstitial count. It is re-read from AdCounterPrefs on every
     * showWortiseFacebookInterstitial call, so its value between calls has no effect.
     */
    /**
     * Working copy of the persisted count from AdCounterPrefs. The stored value, not this field,
     * decides when an ad is due.
     */
    /**
     * Working copy of the primary counter. It is re-read from AdCounterPrefs at the start of each
     * branch, so the persisted value, not this field, carries the count between calls and
     * instances.
     */
    /**
     * In-memory copies of the persisted show counters; every show call reloads them from
     * AdCounterPrefs before comparing, so the stored value decides. adCounter belongs to the main
     * show methods and adCounterAlt to the Alt ones.
     */
    /**
     * Working copy of the counter read from AdCounterPrefs at the start of each show call; the
     * persisted value, not this field, carries the count from one call to the next.
     */
    /**
     * Cache of the persisted counter. Each show call overwrites it from AdCounterPrefs first, so
     * the stored preference, not this field, carries the count between calls.
     */
    /**
     * Working copy of the persisted count from AdCounterPrefs getInterstitialCount, compared against
     * getInterstitialInterval in showInterstitialChain. adCounterAlt is a separate count paired
     * with getInterstitialIntervalAlt, so the two chains keep independent cadences.
     */
    public int adCounter;
    /**
     * Same role as adCounter, but for showWortiseFacebookInterstitialAlt, with its own stored count and interval.
     */
    /**
     * Working copy of the secondary counter used by showInterstitialSecondary and
     * showAdmobFirstInterstitialAlt. It is independent of adCounter, so the two placements keep separate
     * caps.
     */
    /**
     * Scratch copy of the persisted show counter, read from AdCounterPrefs, changed and written
     * back on each show call; the stored value, not this field, carries the count between calls.
     */
    // Show counters read from and written back to AdCounterPrefs
    public int adCounterAlt;
    /**
     * Holds the integer read from the "success" key of the checkAppData reply. It keeps its old
     * value when the call or the parse fails.
     */
    public int appDataSuccess = 0;
    /**
     * How often loadMediumRectangle has restarted itself after all four networks failed.
     */
    public int mediumRetryCount = 0;
    public SharedPreferences prefs;
    /**
     * Set true by the last step in loadAppOpenAd, when the request for the adxAppOpenId unit
     * loads. While it is true, a later AdMob failure skips that request.
     */
    /**
     * showPreloadedAppOpenAd reads this as the sign that adxAppOpenAd can be shown, and clears it after
     * showing that ad.
     */
    /**
     * The show paths treat this flag as "adxAppOpenAd can be shown": every branch that tests it
     * shows adxAppOpenAd and then clears it.
     */
    public static boolean adxAppOpenReady;
    /**
     * Set true once the Wortise app-open ad loads. While it is true, loadAppOpenAd returns before
     * creating any request, and no method here sets it back to false.
     */
    /**
     * Read by showPreloadedAppOpenAd; it is cleared only after wortiseAppOpenAd.showAd runs, so it stays
     * true when isAvailable() returns false.
     */
    public static boolean wortiseAppOpenReady;

    /**
     * Each flag that a loader checks makes that loader, or its AdMob fallback, return without a
     * new request once it is true.
     */
    /**
     * Each loaded flag is set only in a success callback and also acts as a guard: a loader skips
     * a network whose flag is already true. Nothing in this class resets a flag to false, so once
     * a slot has an ad, later calls do not request that slot again.
     */
    /**
     * Set when the AdMob native unit fills adxNativeAds, either in loadAdmobBackupNativeAds or in the
     * second step of loadWortiseNativeBanner; both methods check it, so whichever succeeds first
     * makes the other skip that step.
     */
    // Flags telling whether the native ads have been loaded
    /**
     * Native readiness flags: each loader returns early while its flag is true, and nothing in
     * this class sets them back to false, so each load path caches at most one round of ads.
     */
    /**
     * Guard flags for the native chains. Each is set in its matching success callback and this
     * class never resets it, so after one success that loader returns at once.
     */
    public static boolean adxNativeLoaded;
    public static boolean adManagerBannerLoaded;
    /**
     * Set by the AdMob step of loadMediumRectangle. While it is true, that whole method returns
     * immediately.
     */
    public static boolean admobMrecReady;
    public static boolean adManagerNativeLoaded;
    /**
     * Guards the fallback-unit step of loadAdmobNativeCache and is set when that step fills
     * admobFallbackNativeAds2.
     */
    /**
     * Native stage flags. The native chain uses admobFallbackNativeLoaded2, adxNativeLoaded2,
     * fbNativeLoaded and wortiseNativeLoaded2; the banner chain uses admobFallbackNativeLoaded,
     * admobNativeLoaded, fbNativeBannerLoaded and wortiseNativeLoaded. A true flag returns before
     * its stage starts and so also skips every later stage.
     */
    public static boolean admobFallbackNativeLoaded2;
    /**
     * Backup-unit slot written by both loadWortiseThirdNativeWithAdxFallback and loadAdxNativeSecondary, always
     * cleared first, so the newest backup ad from either wins.
     */
    /**
     * Holds the fallback-unit ad from the third step of loadWortiseSmallNativeChain, cleared
     * before each add and guarded by admobFallbackNativeLoaded.
     */
    /**
     * Holds at most one ad: loadAdmobNativeAds clears it before adding the fallback unit's result.
     */
    /**
     * admobFallbackNativeAds, admobNativeAds2 and admobFallbackNativeAds2 are each cleared before
     * their single add, so they always hold at most the newest ad.
     */
    // Native Ads
    public static ArrayList<NativeAd> admobFallbackNativeAds = new ArrayList<>();
    /**
     * Backup-unit slot for loadAdxNativeWithFallback only, cleared before each add.
     */
    /**
     * Holds the fallback-unit ad from the third step of loadWortiseNativeChain, cleared before
     * each add and guarded by admobFallbackNativeLoaded2.
     */
    /**
     * Holds at most one ad from the fallback-unit step of loadAdmobNativeCache, which clears it
     * before each add.
     */
    /**
     * Holds at most one AdMob native ad, because loadNativeAdWithWortise clears it before adding.
     */
    public static ArrayList<NativeAd> admobFallbackNativeAds2 = new ArrayList<>();
    // Showad_Manage Admob Ads
    // Medium rectangle
    public static AdView admobMrecView;
    public static boolean adxSmallNativeLoaded = false;
    /**
     * Shared by loadWortiseNativeBackup and loadAdmobNativeSecondary in the same way, guarding the
     * backup unit that fills admobNativeAds2.
     */
    /**
     * Shared guard for the fallback-unit step of loadAdmobBackupNativeAds and loadWortiseNativeBanner;
     * set when that step appends to admobNativeAds2.
     */
    /**
     * Shared by loadNativeAdWithFallback and loadAdxSecondNativeWithFbFallback; a primary-key success in either
     * one makes both return early afterwards.
     */
    /**
     * Set by the primary AdMob native load in loadSecondaryNativeAds. It guards that whole method.
     */
    public static boolean admobNativeLoaded2 = false;
    /**
     * wortiseNativeLoaded is shared by loadWortiseSmallNativeBanner and
     * loadWortiseSmallNativeChain; adxNativeLoaded2 by loadAdxFbNative and loadWortiseNativeChain;
     * fbNativeLoaded by the Facebook native steps of those two; wortiseNativeLoaded3 guards only
     * loadWortiseSecondNativeWithFbFallback and wortiseNativeLoaded2 only loadWortiseNativeChain.
     */
    /**
     * Guards the last (Wortise) step of loadAdmobNativeCache; set when that step fills
     * wortiseInnerNativeAds2.
     */
    public static boolean wortiseNativeLoaded2 = false;
    /**
     * Backup-unit ads appended by both loadWortiseNativeBackup and loadAdmobNativeSecondary under
     * the shared admobNativeLoaded2 flag.
     */
    // Native ad lists
    /**
     * Gets the primary-key ad from both loadNativeAdWithFallback and loadAdxSecondNativeWithFbFallback; both
     * append without clearing.
     */
    /**
     * Native ads from the first AdMob step of loadNativeAdChain; entries are only appended, never
     * cleared here.
     */
    /**
     * Appended on every primary AdMob success in loadSecondaryNativeAds and never cleared there,
     * so it can hold several ads.
     */
    public static ArrayList<NativeAd> admobNativeAds2 = new ArrayList<>();
    /**
     * Wrappers from loadWortiseNativeBackup, appended without clearing.
     */
    /**
     * Wortise wrapper objects from loadWortiseSecondNativeWithFbFallback, appended on each success; the matching
     * native ad is appended to wortiseInnerNativeAds3 at the same index.
     */
    /**
     * Receives the Wortise wrapper paired with the NativeAd added to wortiseInnerNativeAds3; both
     * lists are appended to at the same moment.
     */
    /**
     * Filled together with wortiseInnerNativeAds3 in one callback, so entries at the same index are a
     * GoogleNativeAd wrapper and the NativeAd it delivered.
     */
    /**
     * Wrappers from the last step of loadNativeAdChain, added together with the unwrapped ad that
     * goes into wortiseInnerNativeAds3.
     */
    /**
     * Gets one GoogleNativeAd per Wortise fallback success in loadSecondaryNativeAds.
     */
    public static ArrayList<GoogleNativeAd> wortiseNativeAds3 = new ArrayList<>();
    /**
     * Unlike the other caches, this list is appended to on every Wortise native success without
     * being cleared, so it keeps every GoogleNativeAd wrapper, while wortiseInnerNativeAds3 keeps
     * only the latest NativeAd from the same callback.
     */
    /**
     * Wrappers from loadWortiseNativeWithFbFallback, appended without clearing.
     */
    /**
     * Wortise wrapper objects from loadWortiseNativeChain, appended and never cleared; the native
     * ad from the same callback replaces the single entry in wortiseInnerNativeAds2.
     */
    /**
     * Receives the Wortise wrapper from the last step of loadAdmobNativeCache; it is only appended
     * to, while its paired wortiseInnerNativeAds2 is cleared first, so the two sizes can differ.
     */
    /**
     * Filled by the Wortise fallback in loadAdxWortiseNative and never cleared here, so it gains one
     * entry per successful fallback load.
     */
    /**
     * Wrappers from the fallback in loadNativeAdWithWortise; appended without clearing, unlike
     * wortiseInnerNativeAds2.
     */
    public static ArrayList<GoogleNativeAd> wortiseNativeAds2 = new ArrayList<>();
    /**
     * wortiseInnerNativeAds holds the inner NativeAd of a Wortise success in loadSmallNativeAds.
     * wortiseInnerNativeAds3 holds the one from loadSecondNativeAds, and wortiseInnerNativeAds2 the one
     * from loadFirstNativeAds.
     */
    /**
     * Holds the NativeAd inside a Wortise result from loadWortiseThirdNativeWithAdxFallback, at most one at a
     * time.
     */
    /**
     * Holds the Google NativeAd delivered by a Wortise native in loadAdmobNativeAds; cleared
     * before each add, so at most one.
     */
    /**
     * Holds the NativeAd from the Wortise fallback in loadNativeAds. Each success replaces its
     * content, so it keeps at most one element.
     */
    // ---- Native Ads ----
    public static ArrayList<NativeAd> wortiseInnerNativeAds = new ArrayList<>();
    /**
     * Inner NativeAd objects from loadWortiseNativeBackup, appended without clearing.
     */
    /**
     * The native ad from a Wortise success in loadWortiseSmallNativeBanner or
     * loadWortiseSmallNativeChain goes to wortiseInnerNativeAds, cleared first. The wrapper goes to
     * wortiseNativeAds, which is never cleared, so that list can grow while the other stays at one
     * entry.
     */
    /**
     * Appended with the NativeAd from a Wortise native in loadWortiseNativeBanner or
     * loadAdmobBackupNativeAds, in step with wortiseNativeAds3.
     */
    /**
     * The unwrapped ad from the fallback in loadNativeAdWithWortise goes to wortiseInnerNativeAds2,
     * kept to one entry by clearing before each add.
     */
    /**
     * Appended in step with wortiseNativeAds3 by the Wortise fallback of loadSecondaryNativeAds.
     */
    public static ArrayList<NativeAd> wortiseInnerNativeAds3 = new ArrayList<>();
    /**
     * Holds at most one NativeAd taken from a Wortise result in loadWortiseNativeWithFbFallback.
     */
    /**
     * Holds the Google native ad from a Wortise success in loadWortiseNativeChain, cleared before
     * each add; the Facebook ad from that chain's last step goes to fbNativeAds instead.
     */
    /**
     * Holds at most one Google NativeAd from the Wortise step of loadAdmobNativeCache; cleared
     * before each add.
     */
    public static ArrayList<NativeAd> wortiseInnerNativeAds2 = new ArrayList<>();
    public static AdManagerAdView adManagerAdView;
    /**
     * No longer set: the GoogleNativeAd fallback in loadFbThirdNativeWithWortiseFallback uses wortiseNativeLoaded,
     * the flag the readers of wortiseInnerNativeAds check.
     */
    public static boolean withoutFbWortiseNativeLoaded = false;
    /**
     * No longer set: the GoogleNativeAd fallback in loadFbSecondNativeWithWortiseFallback uses wortiseNativeLoaded3, the
     * flag the readers of wortiseInnerNativeAds3 check.
     */
    public static boolean withoutFbAdmobNativeLoaded = false;
    /**
     * Filled only by the Ad Manager fallback in loadAdaptiveBanner, after the AdMob adaptive
     * banner failed.
     */
    /**
     * Set by loadAdManagerBannerWithAdmobFallback or loadAdManagerBannerWithFacebookFallback on
     * success. The flag makes both of those loaders return early.
     */
    public static AdManagerAdView adManagerBanner;
    /**
     * No longer filled: loadFbThirdNativeWithWortiseFallback puts its Wortise NativeAd in wortiseInnerNativeAds; the
     * GoogleNativeAd that wraps it accumulates in wortiseNativeAds.
     */
    public static  ArrayList<com.google.android.gms.ads.nativead.NativeAd> googleNativeBannerAds = new ArrayList<NativeAd>();
    /**
     * These fields are per instance rather than static, so separate Showad_Manage objects do not
     * share them the way they share the caches above.
     */
    public boolean isShowingAd;
    /**
     * Has no initializer, so like any static boolean it starts out false.
     */
    public static boolean adxNativeLoaded2;
    /**
     * Set by the Facebook medium rectangle. It guards the Facebook step
     * of loadMediumRectangle.
     */
    public static boolean fbMrecReady = false;
    public static boolean appOpenReady;
    /**
     * Holds at most one ad, the newest primary-unit result from loadAdxNativeWithFallback.
     */
    /**
     * Holds the primary AdMob native ad from loadAdxFbNative and from the second step of
     * loadWortiseNativeChain; both clear it first, so it keeps only the latest ad.
     */
    /**
     * Cleared before each add in loadAdmobNativeCache, so it holds at most the latest ad from that
     * method's first step.
     */
    public static ArrayList<NativeAd> adxNativeAds2 = new ArrayList<>();
    public static AdManagerAdView adManagerView;
    public static boolean isAppOpenShowing;
    public static boolean isAdLoading;
    public static boolean admobAppOpenLoaded;
    public static boolean adxAppOpenLoaded;
    public static boolean wortiseAppOpenLoaded;
    /**
     * Holds the Wortise HEIGHT_250 banner, which is the last step of the medium-rectangle chain.
     */
    public static BannerAd wortiseMrecView;
    public static AdView admobAdView;
    public static com.facebook.ads.AdView fbAdView;
    public static BannerAd wortiseBannerAd2;
    /**
     * wortiseNativeLoaded3 is set when a Wortise native fills wortiseNativeAds3 and wortiseInnerNativeAds3;
     * it guards the first step of loadWortiseNativeBanner and the last step of
     * loadAdmobBackupNativeAds alike.
     */
    /**
     * adxNativeLoaded2 marks the fallback native ad of loadAdmobAdxNative. admobFallbackNativeLoaded2
     * marks its primary, and admobNativeLoaded marks the fallback of
     * loadNativeAdWithWortiseFallback.
     */
    public static boolean admobNativeLoaded3;
    public static boolean adxGoogleNativeLoaded;
    public static boolean isInterstitialShowing;
    public static AdCallback adCallback;
    public static InterstitialAd admobInterstitialAd;
    public static AdManagerInterstitialAd adManagerInterstitialAd;
    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
    public static ArrayList<NativeAd> admobNativeAds3 = new ArrayList<>();
    /**
     * No longer filled: loadWortiseSecondNativeWithFbFallback appends to wortiseInnerNativeAds3, kept
     * index-aligned with wortiseNativeAds3.
     */
    public static ArrayList<NativeAd> adxSmallNativeAds = new ArrayList<>();
    public com.wortise.ads.interstitial.InterstitialAd wortiseInterstitialAd;
    public FullScreenContentCallback fullScreenContentCallback;
    public int adFrequency;

    public static boolean adStateFlag;
    /**
     * Holds the Facebook RECTANGLE_HEIGHT_250 view loaded by the medium-rectangle chain.
     */
    public static com.facebook.ads.AdView fbMrecView;

    public boolean stateFlag;
    public int adCount = 0;
    public static AdView bannerAdView;
    public static AdView adView1;

    public static boolean reviewFlagStatusAvailable=false;
    /**
     * Set when the Wortise 250-high banner in loadMediumRectangle loads. While true, a Facebook
     * medium-rectangle failure no longer creates a new Wortise banner.
     */
    public static boolean wortiseMediumLoaded;

    /**
     * Set when the Ad Manager medium rectangle loads after the AdMob one failed.
     */
    public static AdManagerAdView adManagerMediumView;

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

    public static native String updateAppData();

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
     * The screen's width in dp, the width the anchored adaptive banners are sized to.
     */
    public static int bannerWidthDp() {
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Loads a 50dp-high Wortise banner. If Wortise fails, it tries a Facebook banner of the same
     * height instead. Neither banner is shown here; whichever loads is parked in a static field
     * with its flag set.
     */
    public void loadWortiseBanner() {
        if (adConfigs != null && adConfigs.size() > 0) {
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
            // count to 1 and shows the ad. A stored count above the interval matches too.
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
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
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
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
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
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
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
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
            // No ad is loaded. On a due turn the count still resets, and showQurekaInterstitialDialog
            // receives the caller's callback directly.
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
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
     * ad into adxNativeAds2 instead, unless one is already held.
     */
    public void loadFbAdxNative() {
        if (adConfigs != null && adConfigs.size() > 0) {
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
                    // An AdMob native ad already in hand makes the fallback unnecessary, so the
                    // Facebook error ends the attempt.
                    if (Showad_Manage.adxNativeLoaded2) {
                        return;
                    }
                    // Fall back to an AdMob native ad
                    AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.appContext, Showad_Manage.adConfigs.get(0).getAdmobNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            if (Showad_Manage.adxNativeAds2.size() > 0) {
                                Showad_Manage.adxNativeAds2.clear();
                            }
                            Showad_Manage.adxNativeAds2.add(ad);
                            Showad_Manage.adxNativeLoaded2 = true;
                        }
                    });
                    // The listener only calls super. A failed fallback leaves adxNativeLoaded2
                    // false, so the next loadFbAdxNative call tries Facebook and then AdMob again.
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
     * refills through loadWortiseInterstitialWithAdmobFallback instead.
     */
    public void showWortiseAdmobInterstitial(AdCallback callback) {
        pendingCallback = callback;
        AdCallback pending;
        if (wortiseInterstitialLoaded) {
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadWortiseInterstitialWithAdmobFallback();
                return;
            }
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else if (admobInterstitialLoaded) {
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadWortiseInterstitialWithAdmobFallback();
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
            // showQurekaInterstitialDialog.
            if ((adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount()) >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadWortiseInterstitialWithAdmobFallback();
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
        // With no config the method returns without calling back, so the stored callback stays
        // pending.
        if (adConfigs != null && adConfigs.size() > 0) {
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
                                    // When all three networks fail, showQurekaAppOpenDialog receives
                                    // whichever callback is pending at that moment, which a later
                                    // show call may have replaced.
                                    Showad_Manage.this.showQurekaAppOpenDialog(Showad_Manage.pendingCallback);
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
                    // The second tier is AdX, with an Ad Manager request.
                    AppOpenAd.load(Showad_Manage.appContext, Showad_Manage.adConfigs.get(0).getAdxAppOpenId(), buildAdManagerRequest(),
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adxCallback);
                }
            };
            // AdMob is the first tier and starts the chain; every later step runs inside
            // callbacks.
            AppOpenAd.load(appContext, adConfigs.get(0).getAdmobAppOpenId(), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * Follows the same flow as loadFbAdxNative, but for a Facebook native banner and without media
     * caching. On failure it fills admobNativeAds and admobNativeLoaded from the same
     * AdMob native unit that loadFbAdxNative falls back to.
     */
    public void loadFbNativeBanner() {
        if (adConfigs != null && adConfigs.size() > 0) {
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
                    // An AdMob native banner already in hand ends the attempt after the Facebook
                    // error.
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
                    // The fallback's listener only calls super. A failed load leaves
                    // admobNativeLoaded false, so a later call retries both networks.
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
            if ((adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt()) >= adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadWortiseInterstitialWithAdmobFallback();
                return;
            }
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
            pending = pendingCallback;
            if (pending == null) {
                return;
            }
        } else if (admobInterstitialLoaded) {
            if ((adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt()) >= adConfigs.get(0).getInterstitialIntervalAlt() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadWortiseInterstitialWithAdmobFallback();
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
            // goes to showQurekaInterstitialDialog.
            if ((adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt()) >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadWortiseInterstitialWithAdmobFallback();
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
        if (adConfigs != null && adConfigs.size() > 0) {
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
                                    // If every tier fails, control passes to showQurekaAppOpenDialog
                                    // with the current pending callback.
                                    Showad_Manage.this.showQurekaAppOpenDialog(Showad_Manage.pendingCallback);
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
                    // AdMob is the second tier here.
                    AppOpenAd.load(Showad_Manage.appContext, Showad_Manage.adConfigs.get(0).getAdmobAppOpenId(), buildAdRequest(),
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, admobCallback);
                }
            };
            // AdX leads this chain; AdMob and Wortise run only after it fails to load.
            AppOpenAd.load(appContext, adConfigs.get(0).getAdxAppOpenId(), buildAdManagerRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /*
     * Loads and shows ads from several networks, using fallback chains and a persisted frequency
     * counter. Loader methods request a Facebook native or native banner ad and, on error, an AdMob
     * native ad. They store results in static lists and raise static flags, and later calls check
     * those flags to skip duplicate loads. App-open loaders walk a chain of primary unit, backup unit
     * and Wortise, entering each stage only when the previous one failed and the next is not already
     * ready. Show methods store the caller's AdCallback in pendingCallback and read a counter from
     * AdCounterPrefs: at the configured limit they show a loaded ad, otherwise they advance the
     * counter and fire the callback at once. All ids and limits come from the first AdUnitConfig in
     * adConfigs, and appContext must be set before any call.
     */
    /**
     * Most state is static, so every instance shares the load flags, the cached ads and
     * pendingCallback. Only the Wortise interstitial, the Wortise app-open ad, fullScreenCallback and
     * the two in-memory counters belong to an instance.
     */



    /**
     * Requests one Facebook native banner ad and, only if Facebook reports an error, one AdMob
     * native ad using getAdmobNativeId instead. It returns at once when config is missing or
     * fbNativeBannerLoaded is true. That flag is shared with loadFbThirdNativeWithAdxFallback, so a success from
     * either loader blocks both.
     */
    public void loadFbSmallNativeBanner() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (fbNativeBannerLoaded) return;

        // The ad object is declared final so the listener can capture it and store the same
        // instance on success.
        @SuppressLint("MissingPermission") final NativeBannerAd nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {


                // Once an earlier Facebook failure has produced a stored AdMob ad, further
                // failures do not queue more AdMob requests.
                if (adxNativeLoaded) return;

                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Appended without clearing, so every successful fallback load adds one
                        // more entry to adxNativeAds.
                        adxNativeAds.add(nativeAd);
                        adxNativeLoaded = true;
                    }
                });

                // Both overrides only call super, so a failed fallback leaves adxNativeLoaded
                // and fbNativeBannerLoaded false. The next call to this method then tries Facebook
                // again.
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @SuppressLint({"MissingPermission", "VisibleForTests"})
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                builder.build().loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Appended without clearing the list first, unlike the same step in
                // loadFbThirdNativeWithAdxFallback.
                fbNativeBannerAds.add(nativeBannerAd);
                fbNativeBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener travels inside the load config, so it must be attached here before loadAd
        // is called.
        NativeBannerAd.NativeLoadAdConfigBuilder nativeLoadAdConfigBuilder = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener);

        nativeBannerAd.loadAd(nativeLoadAdConfigBuilder.build());
    }


    /**
     * Interstitial gate using adCounter and getInterstitialInterval. Priority is the Wortise interstitial,
     * then the Ad Manager interstitial, then the dialog fallback. Whichever branch runs, the
     * counter either triggers a show and resets, or advances and the callback fires immediately.
     */
    public void showWortiseAdxInterstitial(AdCallback callback) {
        pendingCallback = callback;

        // Case 1: Wortise Interstitial is loaded
        if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // The show needs the count at the limit and a non-null ad object; a true flag with a
            // null object takes the skip path and still advances the counter. Example with limit 3
            // and a stored 1: the first call stores 2 and fires the callback, the second stores 3
            // and fires it, and the third shows the ad and stores 1.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && (wortiseInterstitial != null)) {
                // The counter is reset before showing, so the next cycle again needs limit minus
                // one skipped calls before another show.
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                wortiseInterstitial.showAd();
                // This branch does not fire pendingCallback; it stays stored for whatever handles
                // the ad's dismissal.
                wortiseInterstitialLoaded = false;

                // Prepare the next ad
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounter++;
            // The counter is persisted before the callback fires, so a call back into this method
            // from inside onDismissed reads the updated count.
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            // Clearing after firing makes any later dismissal handler find null and do nothing.
            pendingCallback = null;
            return;
        }

        // Case 2: AdManager Interstitial is loaded
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // Same rule as the Wortise branch: the count at getInterstitialInterval plus a non-null
            // adManagerInterstitial, otherwise the call counts as a skip.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && (adManagerInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                adManagerInterstitial.show((Activity) appContext);
                // The flag is cleared after show so the next decision falls through to the later
                // cases until a new Ad Manager ad is marked loaded.
                adManagerInterstitialLoaded = false;
                // Prepare next
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounter++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 3: Fallback
        adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
        // Reached only when neither interstitial flag is true; no ad state is checked here, only
        // the counter.
        if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
            AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
            // The callback goes to showQurekaInterstitialDialog and is not fired in this method, so the
            // dialog path decides when the caller continues.
            showQurekaInterstitialDialog(callback);

            // Prepare the next ad
            loadWortiseInterstitialWithAdManagerFallback();
            return;
        }
        // Increment counter
        adCounter++;
        // Same skip behaviour as the loaded cases: with no ad available, a call below the limit
        // still advances the counter and returns control at once.
        AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
        // Edge case: If pending callback is null → safe exit
        if (pendingCallback == null) {
            return;
        }
        pendingCallback.onDismissed();
        pendingCallback = null;
    }

    /**
     * Loads and shows an app-open ad on the spot instead of using a cached one. It tries Wortise
     * first, then the AdMob primary unit, then the backup unit with an Ad Manager request, and
     * finally showQurekaAppOpenDialog. A new Wortise object is created on every call and is kept only
     * in this local, which the listener captures.
     */
    public void showAppOpenAd(AdCallback callback) {
        // The callback is stored before the config check, so it is already in place for the
        // dismissal and dialog paths below.
        pendingCallback = callback;

        if (adConfigs == null || adConfigs.size() <= 0) {
            // With no config there is no ad to show, so the caller resumes at once.
            if (pendingCallback != null) {
                pendingCallback.onDismissed();
                pendingCallback = null;
            }
            return;
        }

        final com.wortise.ads.appopen.AppOpenAd wortiseOpenAd = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).getWortiseAppOpenId());
        wortiseOpenAd.loadAd();
        wortiseOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
            @Override
            public void onAppOpenLoaded(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                // The ad is shown only if the Wortise SDK still reports it available when the load
                // completes.
                if (appOpenAd.isAvailable()) {
                    appOpenAd.showAd((Activity) appContext);
                }
            }

            @Override
            public void onAppOpenFailed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd, @NonNull AdError adError) {
                // A Wortise failure starts the AdMob chain, and each stage's failure handler
                // starts the next. As a result, at most one ad from this chain is shown per call.
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);

                        ad.show((Activity) appContext);
                        ad.setFullScreenContentCallback(fullScreenCallback);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        AppOpenAd.AppOpenAdLoadCallback adxCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AppOpenAd ad) {
                                super.onAdLoaded(ad);

                                ad.show((Activity) appContext);
                                ad.setFullScreenContentCallback(fullScreenCallback);

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adxError) {
                                super.onAdFailedToLoad(adxError);
                                // The final stage runs only after Wortise, the primary unit and
                                // the backup unit have all failed, and it hands the stored
                                // callback to showQurekaAppOpenDialog.
                                showQurekaAppOpenDialog(pendingCallback);
                            }
                        };
                        AppOpenAd.load(appContext, adConfigs.get(0).getAdxAppOpenId(), buildAdManagerRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adxCallback);
                    }
                };

                AppOpenAd.load(appContext, adConfigs.get(0).getAdmobAppOpenId(), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }

            @Override
            public void onAppOpenClicked(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
            }

            @Override
            public void onAppOpenDismissed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                // Only the Wortise ad's dismissal fires pendingCallback here; AdMob ads loaded by
                // this method report through fullScreenCallback instead.
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

            @Override
            public void onAppOpenShown(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
            }
        });
    }


    /**
     * Requests one Facebook native ad and, only on a Facebook error, one AdMob native ad from
     * getBackupNativeId. Results go to fbNativeAds or admobFallbackNativeAds2, each cleared
     * first so it holds only the latest ad. fbNativeLoaded and admobFallbackNativeLoaded2 block repeat
     * requests.
     */
    public void loadFbAdmobNative() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (fbNativeLoaded) return;

        @SuppressLint("MissingPermission") final com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            @SuppressLint("MissingPermission")
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

                // This uses the same fallback unit as loadFbThirdNativeWithAdxFallback but a separate flag and
                // list, so both loaders can each hold an AdMob fallback ad.
                if (admobFallbackNativeLoaded2) return;

                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The list is cleared before adding, which keeps index 0 the newest ad and
                        // the size at most one.
                        if (admobFallbackNativeAds2.size() > 0) {
                            admobFallbackNativeAds2.clear();
                        }
                        admobFallbackNativeAds2.add(nativeAd);
                        admobFallbackNativeLoaded2 = true;
                    }
                });

                // Both overrides only call super, so a failed fallback leaves both flags false and
                // the next call retries Facebook.
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                builder.build().loadAd(new AdRequest.Builder().build());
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

        // MediaCacheFlag.ALL asks the Facebook SDK to cache all of the ad's media as part of the
        // load, before onAdLoaded fires.
        NativeAdBase.NativeLoadAdConfigBuilder nativeLoadAdConfigBuilder = fbNativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL);

        fbNativeAd.loadAd(nativeLoadAdConfigBuilder.build());
    }


    /**
     * Same three-case gate as showWortiseAdxInterstitial, but it uses adCounterAlt and
     * getInterstitialIntervalAlt. That stored counter is shared with showAllInterstitials, so calls to
     * either method advance the same count.
     */
    public void showWortiseAdxInterstitialAlt(AdCallback callback) {
        pendingCallback = callback;

        // Case 1: Wortise Interstitial is loaded
        if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Example with limit 2 and a stored 1: the first call stores 2 and fires the callback,
            // and the second shows the Wortise ad and stores 1.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && (wortiseInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;

                // Prepare the next ad
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounterAlt++;
            // Persisted before the callback fires, matching the order in the primary-counter
            // method.
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 2: AdManager Interstitial is loaded
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // A true flag with a null adManagerInterstitial is treated as a skip and advances
            // adCounterAlt.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && (adManagerInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // Prepare next
                loadWortiseInterstitialWithAdManagerFallback();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 3: Fallback
        adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
        if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
            // At the limit with no ad loaded, the callback is passed to showQurekaInterstitialDialog
            // and is not fired here.
            showQurekaInterstitialDialog(callback);

            // Prepare the next ad
            loadWortiseInterstitialWithAdManagerFallback();
            return;
        }
        // Increment counter
        adCounterAlt++;
        AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
        // Edge case: If pending callback is null → safe exit
        if (pendingCallback == null) {
            return;
        }
        pendingCallback.onDismissed();
        pendingCallback = null;
    }

    /**
     * Fills the app-open cache in the order primary unit, backup unit, Wortise, entering each
     * stage only after the previous one fails. Each success stores its ad in its own field and
     * sets its own flag. Nothing is shown here; the ad stays cached for a show method.
     */
    public void loadPrimaryAppOpen() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        // Re-entry after a primary ad is cached does nothing, so the stored admobAppOpenAd is
        // kept.
        if (admobAppOpenReady) return; //if we have admob app open ad already loaded then return without trying to override it

        final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                admobAppOpenAd = ad;
                admobAppOpenReady = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // adxAppOpenReady is the flag set when a backup-unit ad has been stored in
                // adxAppOpenAd. An already-held backup ad ends the chain at this point.
                if (adxAppOpenReady) return;

                AppOpenAd.AppOpenAdLoadCallback backupCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        adxAppOpenAd = ad;
                        adxAppOpenReady = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A ready Wortise ad ends the chain, so a second Wortise object is not
                        // created while one is cached.
                        if (wortiseAppOpenReady) {
                            return; //Wortise app Open is already ready dont go below this part
                        }

                        // A new Wortise object is created for each attempt and copied into the
                        // instance field only after it loads.
                        final com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).getWortiseAppOpenId());
                        wortiseAppOpenAd.loadAd();
                        wortiseAppOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                            @Override
                            public void onAppOpenLoaded(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                                Showad_Manage.this.wortiseAppOpenAd = wortiseAppOpenAd;
                                wortiseAppOpenReady = true;
                            }

                            @Override
                            public void onAppOpenFailed(@NonNull com.wortise.ads.appopen.AppOpenAd ad, @NonNull AdError error) {
                            }


                            @Override
                            public void onAppOpenClicked(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                            }

                            @Override
                            public void onAppOpenDismissed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                                // The callback fires first, then loadPrimaryAppOpen restarts the
                                // chain. Because wortiseAppOpenReady is still true, that reload
                                // can cache a new primary or backup ad but stops before creating
                                // another Wortise ad.
                                if (pendingCallback != null) {
                                    pendingCallback.onDismissed();
                                    pendingCallback = null;
                                }
                                loadPrimaryAppOpen();
                            }

                            @Override
                            public void onAppOpenShown(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                            }
                        });
                    }
                };
                AppOpenAd.load(appContext, adConfigs.get(0).getAdxAppOpenId(), buildAdManagerRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, backupCallback);
            }
        };
        AppOpenAd.load(appContext, adConfigs.get(0).getAdmobAppOpenId(), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Requests a Facebook native banner with the same unit and the same fbNativeBannerLoaded flag
     * as loadFbSmallNativeBanner, but clears fbNativeBannerAds before storing. On a Facebook error
     * it loads an AdMob native ad from getBackupNativeId into admobFallbackNativeAds, guarded
     * by admobFallbackNativeLoaded.
     */
    public void loadFbThirdNativeWithAdxFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (fbNativeBannerLoaded) return;
        @SuppressLint("MissingPermission") final NativeBannerAd nativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

                if (admobFallbackNativeLoaded) return;

                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The list is cleared before adding so it holds only the latest fallback
                        // ad.
                        if (admobFallbackNativeAds.size() > 0) {
                            admobFallbackNativeAds.clear();
                        }
                        admobFallbackNativeAds.add(nativeAd);

                        admobFallbackNativeLoaded = true;
                    }
                });

                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                // Unlike the other two native fallbacks, this request is built with
                // AdManagerAdRequest rather than AdRequest.
                builder.build().loadAd(new AdManagerAdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (fbNativeBannerAds.size() > 0) {
                    fbNativeBannerAds.clear();
                }
                fbNativeBannerAds.add(nativeBannerAd);
                fbNativeBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        NativeBannerAd.NativeLoadAdConfigBuilder nativeLoadAdConfigBuilder = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener);

        nativeBannerAd.loadAd(nativeLoadAdConfigBuilder.build());
    }

    /**
     * The widest interstitial gate. Priority is Wortise, then AdMob, then Ad Manager, then
     * Facebook, then the dialog fallback. It shares the stored adCounterAlt and getInterstitialIntervalAlt
     * with showWortiseAdxInterstitialAlt. Every show path and the dialog path then call
     * loadWortiseInterstitial rather than the Ad Manager-fallback loader used by the other two
     * gates.
     */
    public void showAllInterstitials(AdCallback adCallback) {
        pendingCallback = adCallback;

        // Case 1: Wortise Interstitial is loaded
        if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Example with limit 4 and a stored 1: three calls store 2, 3 and 4, each firing the
            // callback at once, and the fourth call shows the first loaded ad in priority order
            // and stores 1.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && (wortiseInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;

                // Prepare the next ad
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 2: AdMob Interstitial is loaded
        else if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Reached only when the Wortise flag is false. A true flag with a null
            // admobInterstitial counts as a skip.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && (admobInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);

                admobInterstitial.show((Activity) appContext);
                // The flag is cleared after show so the next decision skips this source until a
                // new AdMob ad is marked loaded.
                admobInterstitialLoaded = false;
                // Prepare the next ad
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);

            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 3: AdManager Interstitial is loaded
        else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && (adManagerInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // Prepare next
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // Case 4: Facebook Interstitial is loaded
        else if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // The Facebook interstitial is shown without an Activity argument, unlike the Google
            // ad types above.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && (fbInterstitial != null)) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);

                fbInterstitial.show();
                fbInterstitialLoaded = false;
                // Prepare the next ad
                loadWortiseInterstitial();
                return;
            }
            // Increment counter
            adCounterAlt++;
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
            // Edge case: If pending callback is null after increment → exit safely
            if (pendingCallback == null) {
                return;
            }
            pendingCallback.onDismissed();
            pendingCallback = null;
            return;
        }

        // No interstitial is loaded: fallback
        adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
        // With no source loaded, only the counter decides whether the call reaches the dialog or
        // fires the callback immediately.
        if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
            AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
            // The callback is handed to showQurekaInterstitialDialog and is not fired here, so the
            // dialog path decides when the caller continues.
            showQurekaInterstitialDialog(adCallback);
            // Prepare the next ad
            loadWortiseInterstitial();

            // Stop further flow here
            return;
        }
        // Increment counter
        adCounterAlt++;
        AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
        // Edge case: If pending callback is null → safe exit
        if (pendingCallback == null) {
            return;
        }
        pendingCallback.onDismissed();
        pendingCallback = null;
    }

    /**
     * The mirror of loadPrimaryAppOpen: backup unit first, then primary unit, then Wortise. It
     * uses the same fields and flags, so whichever loader runs, each ad lands in the same place.
     */
    public void loadBackupAppOpen() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        // A cached backup ad makes re-entry a no-op.
        if (adxAppOpenReady) return; //if we have backup app open ad already loaded then return without trying to override it

        final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                adxAppOpenAd = ad;
                adxAppOpenReady = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A cached primary ad ends the chain after a backup failure, since an app-open ad
                // is already available.
                if (admobAppOpenReady) return; //if primary app open ad is already loaded then return

                AppOpenAd.AppOpenAdLoadCallback primaryCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        admobAppOpenAd = ad;
                        admobAppOpenReady = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A ready Wortise ad ends the chain here, exactly as in
                        // loadPrimaryAppOpen.
                        if (wortiseAppOpenReady) return; //if wortise app open ad is already loaded then return

                        final com.wortise.ads.appopen.AppOpenAd wortiseAppOpenAd = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).getWortiseAppOpenId());
                        wortiseAppOpenAd.loadAd();
                        wortiseAppOpenAd.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                            @Override
                            public void onAppOpenLoaded(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                                Showad_Manage.this.wortiseAppOpenAd = wortiseAppOpenAd;
                                wortiseAppOpenReady = true;
                            }

                            @Override
                            public void onAppOpenFailed(@NonNull com.wortise.ads.appopen.AppOpenAd ad, @NonNull AdError error) {
                            }


                            @Override
                            public void onAppOpenClicked(@NonNull com.wortise.ads.appopen.AppOpenAd ad) {
                            }

                            @Override
                            public void onAppOpenDismissed(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                                // The callback fires, then loadBackupAppOpen restarts the chain.
                                // While wortiseAppOpenReady is true, that reload cannot create
                                // another Wortise ad.
                                if (pendingCallback != null) {
                                    pendingCallback.onDismissed();
                                    pendingCallback = null;
                                }
                                loadBackupAppOpen();
                            }

                            @Override
                            public void onAppOpenShown(@NonNull com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                            }
                        });
                    }
                };
                AppOpenAd.load(appContext, adConfigs.get(0).getAdmobAppOpenId(), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, primaryCallback);
            }
        };
        // The first stage asks the backup unit with an Ad Manager request. The primary unit is
        // tried only from this callback's failure handler.
        AppOpenAd.load(appContext, adConfigs.get(0).getAdxAppOpenId(), buildAdManagerRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /*
     * Loads and shows ads from several networks, trying each ad format as a waterfall: a request goes
     * to one network, and only that request's failure callback starts the next network's request.
     * Loaded ads land in static lists and static ready flags, so all instances share them, and each
     * loader returns at once when the flag for its first network is already set. Every loader reads
     * its ad unit ids from the first entry of adConfigs and uses appContext, so both must be filled
     * before any method here runs. Interstitials are gated by counters read and written through
     * AdCounterPrefs, and the caller's AdCallback waits in pendingCallback until the ad flow ends.
     */


    /**
     * Two-step waterfall: a Facebook native banner first, then, on its error, an Ad Manager native
     * request for the backupNativeId unit. Success on either step only stores the ad and sets a flag;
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

                    // admobNativeLoaded2 is also set by the matching step in
                    // loadSmallNativeBannerRetry, so a backup loaded there skips this request too.
                    if (admobNativeLoaded2) {
                        return;
                    }

                    // This step uses an AdManagerAdRequest, which the Google Mobile Ads SDK
                    // expects for Ad Manager units, unlike the AdRequest used for the AdMob unit
                    // elsewhere.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext,
                            adConfigs.get(0).getBackupNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            admobNativeAds2.add(nativeAd);
                            admobNativeLoaded2 = true;
                        }
                    });
                    // Both callbacks only call super. A failure here ends the waterfall, and no
                    // flag is set.
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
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
    public void showWortiseFacebookInterstitial(Showad_Manage.AdCallback callback) {
        // Stored before the branch, so every path that ends without showing an ad can fire it and
        // clear it.
        pendingCallback = callback;

        // Priority is a Wortise interstitial, then a Facebook one, then showQurekaInterstitialDialog.
        // All three paths share one counter.
        if (wortiseInterstitialLoaded) {

            // Example with an interval of 3 and a stored 1: the first call stores 2 and fires the
            // callback, the second stores 3, and the third reads 3, matches, resets to 1 and
            // shows. The test uses >=, so a count left above a lowered interval matches too.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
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
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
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
            // callback goes to showQurekaInterstitialDialog instead of being fired here, and a reload
            // is requested.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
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
            wortiseAppOpen[0] = new com.wortise.ads.appopen.AppOpenAd(appContext, adConfigs.get(0).getWortiseAppOpenId());
            wortiseAppOpen[0].loadAd();
            wortiseAppOpen[0].setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                @Override
                public void onAppOpenLoaded(com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                    {
                        // Copied into the instance field only on success, so wortiseAppOpenAd
                        // never holds an ad that failed to load.
                        wortiseAppOpenAd = wortiseAppOpen[0];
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
                            if (adxAppOpenReady) {
                                return;
                            }
                            AppOpenAd.AppOpenAdLoadCallback adxAppOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull final AppOpenAd appOpenAd) {
                                    super.onAdLoaded(appOpenAd);
                                    adxAppOpenAd = appOpenAd;
                                    adxAppOpenReady = true;

                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);

                                }
                            };
                            // Built by passing this instance. The Ad Manager unit gets an
                            // AdManagerAdRequest, and the AdMob unit below gets a plain AdRequest.
                            // Portrait orientation is fixed for both Google app-open requests.
                            AppOpenAd.load(appContext, adConfigs.get(0).getAdxAppOpenId(), buildAdManagerRequest(),
                                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adxAppOpenCallback);
                        }
                    };

                    AppOpenAd.load(appContext, adConfigs.get(0).getAdmobAppOpenId(), buildAdRequest(),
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
     * Four-step native waterfall: a Facebook native banner, then AdMob native (getAdmobNativeId with
     * AdRequest), then Ad Manager native (backupNativeId with AdManagerAdRequest), then Wortise. Each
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


                    // Clearing before adding keeps at most one native banner in the shared list,
                    // which loadSmallNativeBanner fills by appending.
                    if (fbNativeBannerAds.size() > 0) {
                        fbNativeBannerAds.clear();
                    }

                    fbNativeBannerAds.add(nativeBannerAd[0]);
                    fbNativeBannerLoaded = true;
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    // Guards the AdMob step. Its ad goes into admobNativeAds, which is cleared
                    // first, so that list holds one ad at most.
                    if (admobNativeLoaded) {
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
                            admobNativeLoaded = true;
                        }
                    });
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Guards the Ad Manager step by its own flag, which only this step
                            // sets.
                            if (admobFallbackNativeLoaded) {
                                return;
                            }
                            AdLoader.Builder builder = new AdLoader.Builder(appContext,
                                    adConfigs.get(0).getBackupNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {

                                    if (admobFallbackNativeAds.size() > 0)
                                        admobFallbackNativeAds.clear();

                                    admobFallbackNativeAds.add(nativeAd);
                                    admobFallbackNativeLoaded = true;
                                }
                            });
                            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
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
                                    // contents of wortiseInnerNativeAds, while the wrapper is
                                    // appended to wortiseNativeAds without clearing.
                                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(final GoogleNativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAd googleNativeAd) {

                                            if (wortiseInnerNativeAds.size() > 0) {
                                                wortiseInnerNativeAds.clear();
                                            }
                                            wortiseInnerNativeAds.add(googleNativeAd);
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
     * Same flow as showWortiseFacebookInterstitial, but with getInterstitialCountAlt and
     * getInterstitialIntervalAlt, so two placements cycle independently while sharing the loaded
     * ads, their flags and pendingCallback.
     */
    public void showWortiseFacebookInterstitialAlt(Showad_Manage.AdCallback callback) {
        pendingCallback = callback;

        if (wortiseInterstitialLoaded) {

            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Example with an alt interval of 2 and a stored 1: the first call stores 2, and the
            // second matches, shows the ad and resets to 1, so every second call shows.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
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
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && fbInterstitial != null) {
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
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // Hands the caller's callback to showQurekaInterstitialDialog when the count is due and
                // neither interstitial is loaded.
                showQurekaInterstitialDialog(callback);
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
     * enqueue, so appDataSuccess changes only later, inside the callback, and never before this method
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

                // A non-2xx status or an empty body leaves appDataSuccess as it was.
                if (response.isSuccessful() && response.body() != null) {
                    Gson gson = new Gson();
                    // The body is typed Object, so it is written back to JSON text with Gson and
                    // parsed again to reach a named key.
                    String jsonResponse = gson.toJson(response.body());
                    JSONObject responseObject = null;
                    try {
                        responseObject = new JSONObject(jsonResponse);
                        // org.json getInt also accepts a numeric value written with a fraction and
                        // truncates it, so a serialized 1.0 yields 1.
                        appDataSuccess = responseObject.getInt("success");

                    } catch (JSONException e) {
                        // A missing "success" key or a non-numeric value throws JSONException,
                        // which is only printed, and appDataSuccess keeps its old value.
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

                    // Guards the AdMob step by adxNativeLoaded, the flag paired with
                    // adxNativeAds. The ad lands in adxNativeAds even though the request used the
                    // AdMob unit id.
                    if (adxNativeLoaded) {
                        return;
                    }

                    AdLoader.Builder builder = new AdLoader.Builder(appContext,
                            adConfigs.get(0).getAdmobNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            adxNativeAds.add(nativeAd);
                            adxNativeLoaded = true;
                        }
                    });
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Shares admobNativeLoaded2 and admobNativeAds2 with the Ad
                            // Manager step of loadSmallNativeBanner, so whichever loads first
                            // blocks the other.
                            if (admobNativeLoaded2) {
                                return;
                            }
                            AdLoader.Builder builder = new AdLoader.Builder(appContext,
                                    adConfigs.get(0).getBackupNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {

                                    admobNativeAds2.add(nativeAd);
                                    admobNativeLoaded2 = true;
                                }
                            });
                            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    // Guards the Wortise step with wortiseNativeLoaded3, which only
                                    // this step sets.
                                    if (wortiseNativeLoaded3) {
                                        return;
                                    }
                                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(GoogleNativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAd googleNativeAd) {

                                            // The Wortise wrapper and its inner Google ad are
                                            // appended to two separate lists, so the two lists
                                            // grow together, one entry each per load.
                                            wortiseNativeAds3.add(nativeAd);
                                            wortiseInnerNativeAds3.add(googleNativeAd);
                                            wortiseNativeLoaded3 = true;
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
     * Forwards to showPreloadedAppOpenAd only when a config is present. With no config, the callback is
     * fired at once.
     */
    public void preloadInterstitial(Showad_Manage.AdCallback callback) {
        if (adConfigs != null && adConfigs.size() > 0) {
            showPreloadedAppOpenAd(callback);
        } else if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Two-step waterfall: a full Facebook native ad, then a Wortise native ad on its error. The
     * success flags are separate from the native banner loaders, so this runs even when a banner
     * is already loaded.
     */
    public void loadFbWortiseNative() {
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

                    // Clear then add, so fbNativeAds holds only the newest Facebook native ad.
                    if (fbNativeAds.size() > 0) {
                        fbNativeAds.clear();
                    }

                    fbNativeAds.add(nativeAd[0]);
                    fbNativeLoaded = true;
                }

                @SuppressLint("MissingPermission")
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {



                    // Skips Wortise when its ad loaded earlier. A Wortise failure below ends the
                    // chain with no flag change.
                    if (wortiseNativeLoaded2) {
                        return;
                    }
                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(GoogleNativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAd googleNativeAd) {

                            // The wrapper is appended to wortiseNativeAds2 without clearing,
                            // while its Google ad replaces the contents of wortiseInnerNativeAds2.
                            wortiseNativeAds2.add(nativeAd);
                            if (wortiseInnerNativeAds2.size() > 0) {
                                wortiseInnerNativeAds2.clear();
                            }
                            wortiseInnerNativeAds2.add(googleNativeAd);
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



    /**
     * Shows a full-screen dialog filled from the first promoted app, with its name, icon and
     * banner. Because setCancelable(false) is used, the back button cannot close it, and only the
     * continue row dismisses it. Tapping the ad area or the install text opens the store page but
     * leaves the dialog on screen.
     */
    public final void showLocalAppOpenDialog(AdCallback callback) {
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
                Picasso.get().load(App.promotedApps.get(0).getAppIcon())
                        .into(appIcon);
                Picasso.get().load(App.promotedApps.get(0).getAppBanner())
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
     * instead, and that ad's NativeAd replaces the contents of wortiseInnerNativeAds.
     */
    public void loadFbThirdNativeWithWortiseFallback(){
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
                        // The fallback is skipped once it has delivered an ad. This guard is
                        // separate from fbNativeBannerLoaded, so a primary error after a fallback
                        // success leaves the existing fallback ad in place.
                        if(wortiseNativeLoaded)return;
                        GoogleNativeAd fallbackNativeAd =new GoogleNativeAd(appContext,adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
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
                                if (wortiseInnerNativeAds.size() > 0) {
                                    wortiseInnerNativeAds.clear();
                                }
                                wortiseInnerNativeAds.add(nativeAd);
                                wortiseNativeLoaded = true;
                            }

                            @Override
                            public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {

                            }
                        });
                        // The request starts here, inside the primary error callback, so the
                        // fallback never runs alongside the primary request.
                        fallbackNativeAd.load();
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
     * Builds the same promoted-app dialog as showLocalAppOpenDialog, but with the interstitial layout
     * and a slide-in animation on the top card. Its close row only runs pendingCallback. As
     * before, the dialog cannot be cancelled, and tapping the store targets leaves it open.
     */
    public final void showLocalInterstitialDialog(AdCallback callback) {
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
                Picasso.get().load(App.promotedApps.get(0).getAppIcon())
                        .into(appIcon);
                Picasso.get().load(App.promotedApps.get(0).getAppBanner())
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
     * AdManagerAdView with getAdManagerBannerId, then a facebook AdView with getFbBannerId, then a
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
                com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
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
                        AdManagerAdView adManagerBannerView = new AdManagerAdView(appContext);
                        com.google.android.gms.ads.AdSize adManagerSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
                        adManagerBannerView.setAdSize(adManagerSize);
                        adManagerBannerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                        adManagerBannerView.loadAd(adRequest);
                        adManagerBannerView.setAdListener(new com.google.android.gms.ads.AdListener(){
                            @Override
                            public void onAdLoaded(){
                                super.onAdLoaded();
                                adManagerBanner = adManagerBannerView;
                                adManagerBannerLoaded = true;
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError){
                                super.onAdFailedToLoad(adError);

                                // The third step has no loaded-flag guard, so every
                                // AdManagerAdView failure on this path creates and requests a new
                                // facebook AdView.
                                com.facebook.ads.AdView fbBannerView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                                AdListener fbListener = new AdListener() {
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError fbError) {
                                        // The last step is skipped if a Wortise banner is already
                                        // held. When it also fails, nothing more happens, so the
                                        // chain ends with no banner and no retry.
                                        if(wortiseBannerLoaded)return;
                                        BannerAd wortiseBannerView = new BannerAd(appContext);
                                        wortiseBannerView.setAdSize(AdSize.HEIGHT_50);
                                        wortiseBannerView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                                        wortiseBannerView.loadAd();
                                        wortiseBannerView.setListener(new BannerAd.Listener() {
                                            @Override
                                            public void onBannerLoaded(com.wortise.ads.banner.BannerAd bannerAd) {
                                                // The captured wortiseBannerView is stored rather
                                                // than the callback argument.
                                                wortiseBanner = wortiseBannerView;
                                                wortiseBannerLoaded = true;
                                            }

                                            @Override
                                            public void onBannerFailed(com.wortise.ads.banner.BannerAd bannerAd, AdError wortiseError) {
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
                                        fbBanner = fbBannerView;
                                        fbBannerLoaded = true;
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                };
                                fbBannerView.loadAd(
                                        fbBannerView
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
     * Works like loadFbThirdNativeWithWortiseFallback, with two differences: a successful NativeBannerAd is
     * appended rather than replacing the list, and the fallback fills wortiseNativeAds3 and
     * wortiseInnerNativeAds3 under the wortiseNativeLoaded3 guard. Because it shares
     * fbNativeBannerLoaded with loadFbThirdNativeWithWortiseFallback, a success in either one stops both.
     */
    public void loadFbSecondNativeWithWortiseFallback(){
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

                        // After this fallback has delivered one ad, later primary errors do not
                        // request another, even though the primary request itself may be retried.
                        if(wortiseNativeLoaded3)return;
                        GoogleNativeAd fallbackNativeAd =new GoogleNativeAd(appContext,adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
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
                                wortiseNativeAds3.add(googleNativeAd);
                                wortiseInnerNativeAds3.add(nativeAd);
                                wortiseNativeLoaded3 = true;
                            }

                            @Override
                            public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {

                            }
                        });
                        fallbackNativeAd.load();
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
     * showAdmobFacebookNativeAd. A type that matches no key leaves adContainer untouched. The type
     * must not be null, because equalsIgnoreCase is called on it.
     */
    @SuppressLint("MissingPermission")
    public void showMediatedAd(ViewGroup adContainer) {

        if(adConfigs!=null){
            if (adConfigs.size()>0){
                String networkType = adConfigs.get(0).getNativeAdType();
                if(networkType.equalsIgnoreCase(admobKey)){
                    // A fresh NativeAdBinder is built for each call and given only the context and
                    // the container; nothing it produces is stored here.
                    new NativeAdBinder(appContext).showAdmobFirstNativeAd(adContainer);
                } else if(networkType.equalsIgnoreCase(adxKey)){
                    new NativeAdBinder(appContext).showNativeAdPrimary(adContainer);
                }else if(networkType.equalsIgnoreCase(fbKey)){
                    new NativeAdBinder(appContext).showFacebookFirstNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseKey)){
                    new NativeAdBinder(appContext).showWortiseFirstNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(admobAdxKey)){
                    new NativeAdBinder(appContext).showAdmobAdxNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(admobFbKey)){
                    new NativeAdBinder(appContext).showAdmobFacebookNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(admobWortiseKey)){
                    new NativeAdBinder(appContext).showAdmobWortiseNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(adxAdmobKey)){
                    new NativeAdBinder(appContext).showAdxAdmobNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(adxFbKey)){
                    new NativeAdBinder(appContext).showAdxFacebookNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(adxWortiseKey)){
                    new NativeAdBinder(appContext).showAdxWortiseNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(fbAdmobKey)){
                    new NativeAdBinder(appContext).showFacebookAdmobNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(fbAdxKey)){
                    new NativeAdBinder(appContext).showFacebookAdxNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(fbWortiseKey)){
                    new NativeAdBinder(appContext).showFacebookWortiseNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseAdmobKey)){
                    new NativeAdBinder(appContext).showWortiseAdmobNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseAdxKey)){
                    new NativeAdBinder(appContext).showWortiseAdxNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(wortiseFbKey)){
                    new NativeAdBinder(appContext).showWortiseFacebookNativeAd(adContainer);
                }else if(networkType.equalsIgnoreCase(mrecKey)){
                    new NativeAdBinder(appContext).showCachedBanner(adContainer);
                }else if(networkType.equalsIgnoreCase(localKey)){
                    new NativeAdBinder(appContext).inflateLocalNativeAd(adContainer);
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
                AdManagerAdView adManagerBannerView = new AdManagerAdView(appContext);
                com.google.android.gms.ads.AdSize adManagerSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
                adManagerBannerView.setAdSize(adManagerSize);
                adManagerBannerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adManagerBannerView.loadAd(adRequest);
                adManagerBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adManagerBanner = adManagerBannerView;
                        adManagerBannerLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Skips the AdView step when loadAdMobBanner has already filled it, but it
                        // still returns before reaching the facebook and Wortise steps.
                        if(admobBannerLoaded)return;
                        AdView adView = new AdView(appContext);
                        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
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
                                com.facebook.ads.AdView fbBannerView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                                AdListener fbListener = new AdListener() {
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError fbError) {
                                        // The Wortise step runs only when no Wortise banner is
                                        // held yet; a successful load stores wortiseBannerView in
                                        // the shared wortiseBanner field.
                                        if(wortiseBannerLoaded)return;
                                        BannerAd wortiseBannerView = new BannerAd(appContext);
                                        wortiseBannerView.setAdSize(AdSize.HEIGHT_50);
                                        wortiseBannerView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                                        wortiseBannerView.loadAd();
                                        wortiseBannerView.setListener(new BannerAd.Listener() {
                                            @Override
                                            public void onBannerLoaded(com.wortise.ads.banner.BannerAd bannerAd) {
                                                wortiseBanner = wortiseBannerView;
                                                wortiseBannerLoaded = true;
                                            }

                                            @Override
                                            public void onBannerFailed(com.wortise.ads.banner.BannerAd bannerAd, AdError wortiseError) {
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
                                        fbBanner = fbBannerView;
                                        fbBannerLoaded = true;
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                };
                                fbBannerView.loadAd(
                                        fbBannerView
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

    /*
     * Loads banner and native ads from several networks into static slots and shows house-ad dialogs.
     * Each loader tries one network first and moves to the next only when the previous one reports a
     * failure. Every loader reads its unit IDs from the first AdUnitConfig in adConfigs and does
     * nothing while that list is null or empty. Results go into shared static views, NativeAd lists
     * and loaded flags that other code reads later. appContext must be set before any method runs, and
     * showNativeAd picks a NativeAdBinder display method by matching the configured native ad type
     * against the network keys.
     */
    /**
     * Nearly all state is static, so every instance reads and writes the same loaded ads and flags;
     * only the two non-static Wortise fields belong to a single instance.
     */


    // Wortise native first, AdMob native as fallback
    public void loadFirstNativeAds() {
        // With no config there are no unit IDs, so the method returns without loading anything.
        if (adConfigs != null && adConfigs.size() > 0) {
            // The flag is set only on success, so a second call made while a first request is
            // still in flight sends another Wortise request.
            if (!wortiseNativeLoaded2) {
                // The Wortise GoogleNativeAd wraps a Google NativeAd. Its listener callbacks
                // decide whether the result is stored or whether the AdMob fallback runs.
                GoogleNativeAd wortiseNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                    }

                    @Override
                    public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {
                        // AdMob is tried only after Wortise fails, and only if this slot's AdMob
                        // flag is still false.
                        if (!adxNativeLoaded2) {
                            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                    // Clearing before adding keeps at most one ad in the list. For
                                    // example, if it holds [A] and B loads, the list becomes [B].
                                    if (adxNativeAds2.size() > 0) {
                                        adxNativeAds2.clear();
                                    }
                                    adxNativeAds2.add(nativeAd);
                                    adxNativeLoaded2 = true;
                                }
                            });
                            // The listener only forwards to super. If the AdMob fallback fails,
                            // the chain ends and the flag stays false, so a later call starts
                            // again from Wortise.
                            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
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
                            adLoader.loadAd(new AdRequest.Builder().build());

                        }
                    }

                    @Override
                    public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                        // The wrapper is appended without clearing, while the list below is kept
                        // to one NativeAd.
                        wortiseNativeAds2.add(googleNativeAd);
                        if (wortiseInnerNativeAds2.size() > 0) {
                            wortiseInnerNativeAds2.clear();
                        }
                        wortiseInnerNativeAds2.add(nativeAd);
                        // The flag is set after both lists are updated, so code that checks it
                        // finds the ad already stored.
                        wortiseNativeLoaded2 = true;
                    }
                });
                wortiseNativeAd.load();

            }

        }
    }

    /**
     * Shows a full-screen, transparent, non-cancelable house app-open dialog. Only the continue
     * control closes it, and the ad area opens the configured link.
     */
    public final void showQurekaAppOpenDialog(@Nullable AdCallback callback) {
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
        final LinearLayout llContinueApp = dialog.findViewById(R.id.ll_continue_app);
        final TextView txtAppName = dialog.findViewById(R.id.txt_appname);
        final ImageView appIcon = dialog.findViewById(R.id.app_icon);

        final ImageView adBanner = dialog.findViewById(R.id.ad_banner);
        final TextView adBody = dialog.findViewById(R.id.ad_body);
        // Only whether callback is null matters here, because it is never invoked. A non-null
        // argument leads to openSkipActivity and leaves pendingCallback untouched. A null argument
        // runs and clears pendingCallback instead.
        llContinueApp.setOnClickListener(v -> {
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
            if (jiotune_Splace_Activity.adResponse.getAdLink() != null) {
                AdClickHandler.openUrl((Activity) appContext, jiotune_Splace_Activity.adResponse.getAdLink());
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
            final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener fbListener = new AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // If an AdMob banner is already loaded, the chain stops here and Ad Manager
                    // and Wortise are not tried.
                    if (!admobBannerLoaded) {
                        // The loaded view is stored in admobBannerView.
                        AdView adView = new AdView(appContext);
                        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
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
                                    final AdManagerAdView adManagerBannerView = new AdManagerAdView(appContext);
                                    com.google.android.gms.ads.AdSize adManagerSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
                                    adManagerBannerView.setAdSize(adManagerSize);
                                    adManagerBannerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                                    AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder().build();
                                    adManagerBannerView.loadAd(adManagerRequest);
                                    adManagerBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError adManagerError) {
                                            super.onAdFailedToLoad(adManagerError);
                                            // Wortise is the last resort. Its failure callback
                                            // does nothing, so a failure there ends the chain
                                            // with every flag unchanged.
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
                                                    public void onBannerFailed(BannerAd bannerAd1, AdError wortiseError) {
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
                                            adManagerBanner = adManagerBannerView;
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
            // The listener is attached through the load config built with build(), and that config
            // is what loadAd receives.
            com.facebook.ads.AdView.AdViewLoadConfig loadConfig = fbAdView.buildLoadAdConfig().withAdListener(fbListener).build();
            fbAdView.loadAd(loadConfig);


        }
    }

    /**
     * Loads a Wortise native ad and falls back to an AdMob native ad. It is guarded by
     * wortiseNativeLoaded and admobNativeLoaded, so each network loads at most one ad for this slot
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
                        // AdMob is tried only on Wortise failure, and only if admobNativeLoaded is
                        // still false.
                        if (!admobNativeLoaded) {
                            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                    // Clear-then-add keeps admobNativeAds to a single ad, so the
                                    // newest success replaces an older one.
                                    if (admobNativeAds.size() > 0) {
                                        admobNativeAds.clear();
                                    }
                                    admobNativeAds.add(nativeAd);
                                    admobNativeLoaded = true;
                                }
                            });
                            // Both callbacks only forward to super. An AdMob failure leaves
                            // admobNativeLoaded false, so the next call starts again from Wortise.
                            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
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
                            adLoader.loadAd(new AdRequest.Builder().build());

                        }
                    }

                    @Override
                    public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                        // The wrapper list grows on every success, while wortiseInnerNativeAds is
                        // cleared first and so holds only the newest inner NativeAd.
                        wortiseNativeAds.add(googleNativeAd);
                        if (wortiseInnerNativeAds.size() > 0) {
                            wortiseInnerNativeAds.clear();
                        }
                        wortiseInnerNativeAds.add(nativeAd);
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
    public final void showQurekaInterstitialDialog(@Nullable AdCallback callback) {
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
            if (jiotune_Splace_Activity.adResponse.getAdLink() != null) {
                AdClickHandler.openUrl((Activity) appContext, jiotune_Splace_Activity.adResponse.getAdLink());
            }
        });

        install.setOnClickListener(v -> {
            if (jiotune_Splace_Activity.adResponse.getAdLink() != null) {
                AdClickHandler.openUrl((Activity) appContext, jiotune_Splace_Activity.adResponse.getAdLink());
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
    public void loadWortiseBannerWithAllFallbacks() {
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
                        // AdMob is tried only after Wortise fails, and only if no AdMob banner is
                        // loaded yet.
                        if (!admobBannerLoaded) {
                            AdView adView = new AdView(appContext);
                            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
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
                                        final AdManagerAdView adManagerBannerView = new AdManagerAdView(appContext);
                                        com.google.android.gms.ads.AdSize adManagerSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
                                        adManagerBannerView.setAdSize(adManagerSize);
                                        adManagerBannerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                                        AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder().build();
                                        adManagerBannerView.loadAd(adManagerRequest);
                                        adManagerBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError adManagerError) {
                                                super.onAdFailedToLoad(adManagerError);

                                                // Facebook is the last step, and it is not guarded
                                                // by fbBannerLoaded. Its onError is empty, so a
                                                // failure there ends the chain.
                                                final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
                                                com.facebook.ads.AdView.AdViewLoadConfig loadConfig = fbAdView.buildLoadAdConfig().withAdListener(fbListener).build();
                                                fbAdView.loadAd(loadConfig);

                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                // Stores the Ad Manager view together with its flag,
                                                // the same way loadBannerAds does.
                                                adManagerBanner = adManagerBannerView;
                                                adManagerBannerLoaded = true;
                                            }
                                        });

                                    }
                                }

                                @Override
                                public void onAdLoaded() {
                                    // The loaded AdMob view goes into admobBannerView.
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
     * wortiseNativeLoaded3, which this method sets when the Wortise load succeeds.
     */
    public void loadSecondNativeAds() {

        if (adConfigs != null && adConfigs.size() > 0) {
            if (!wortiseNativeLoaded3) {
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {
                        // The AdMob fallback is guarded by adxNativeLoaded, which is set only
                        // when that fallback succeeds.
                        if (!adxNativeLoaded) {
                            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                    // Unlike the other loaders, this one appends without clearing,
                                    // so adxNativeAds keeps every ad that loads here.
                                    adxNativeAds.add(nativeAd);
                                    adxNativeLoaded = true;
                                }
                            });
                            // Both callbacks only call super. A failed AdMob load leaves
                            // adxNativeLoaded false, so the next call retries.
                            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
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
                            adLoader.loadAd(new AdRequest.Builder().build());

                        }
                    }

                    @Override
                    public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                        // Both lists are appended to without clearing, and wortiseNativeLoaded3 then
                        // blocks any further load from this method.
                        wortiseNativeAds3.add(googleNativeAd);
                        wortiseInnerNativeAds3.add(nativeAd);
                        wortiseNativeLoaded3 = true;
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
                new NativeAdBinder(appContext).showResultBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseKey)) {
                new NativeAdBinder(appContext).showMenuBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(admobAdxKey)) {
                new NativeAdBinder(appContext).showAdmobBannerQueue(viewGroup);
            } else if (type.equalsIgnoreCase(admobFbKey)) {
                new NativeAdBinder(appContext).showFacebookBannerQueue(viewGroup);
            } else if (type.equalsIgnoreCase(admobWortiseKey)) {
                new NativeAdBinder(appContext).showWortiseBannerQueue(viewGroup);
            } else if (type.equalsIgnoreCase(adxAdmobKey)) {
                new NativeAdBinder(appContext).showAdmobPreferredBanner(viewGroup);
            } else if (type.equalsIgnoreCase(adxFbKey)) {
                new NativeAdBinder(appContext).showWortisePreferredBanner(viewGroup);
            } else if (type.equalsIgnoreCase(adxWortiseKey)) {
                new NativeAdBinder(appContext).showHomeBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(fbAdmobKey)) {
                new NativeAdBinder(appContext).showPlayBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(fbAdxKey)) {
                new NativeAdBinder(appContext).showFacebookAdmobBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(fbWortiseKey)) {
                new NativeAdBinder(appContext).showSettingsBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseAdmobKey)) {
                new NativeAdBinder(appContext).showDialogBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseAdxKey)) {
                new NativeAdBinder(appContext).showRingtoneBannerAd(viewGroup);
            } else if (type.equalsIgnoreCase(wortiseFbKey)) {
                new NativeAdBinder(appContext).showNativeAdQueue(viewGroup);
            } else if (type.equalsIgnoreCase(localKey)) {
                new NativeAdBinder(appContext).inflateLocalSmallNativeAd(viewGroup);
            }
        }

    }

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


    /**
     * Starts the native chain that begins with Audience Network. Success stores the ad in
     * fbNativeAds; an error requests a Google native with getAdmobNativeId; that failure requests
     * one with getBackupNativeId; and that failure requests a Wortise GoogleNativeAd with
     * getWortiseNativeId. If a stage's flag is already true, that stage is skipped and every later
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
                    // A filled adxNativeAds2 ends the chain here, so neither this Google request
                    // nor the two fallbacks after it run.
                    if (adxNativeLoaded2) {
                        return;
                    }
                    // This request uses the config's getAdmobNativeId, but its result goes into
                    // the adxNativeAds2 cache and sets adxNativeLoaded2.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Clearing before adding keeps the list at size 1. For example, a
                            // second success replaces the earlier NativeAd instead of growing the
                            // list to 2.
                            if (adxNativeAds2.size() > 0) {
                                adxNativeAds2.clear();
                            }
                            adxNativeAds2.add(nativeAd);
                            // This flag is set only on success. A failure leaves it false, so the
                            // next fallback through here tries this stage again.
                            adxNativeLoaded2 = true;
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
                            if (admobFallbackNativeLoaded2) {
                                return;
                            }
                            // This builder shadows the outer one and targets getBackupNativeId.
                            // Its success path writes the same cache and flag that
                            // loadWortiseAdxNative's fallback uses.
                            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    if (admobFallbackNativeAds2.size() > 0) {
                                        admobFallbackNativeAds2.clear();
                                    }
                                    admobFallbackNativeAds2.add(nativeAd);


                                    // Setting this makes both this chain and loadWortiseAdxNative
                                    // skip their getBackupNativeId request from now on.
                                    admobFallbackNativeLoaded2 = true;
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
                                    googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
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
                                            wortiseNativeAds2.add(googleNativeAd);

                                            if (wortiseInnerNativeAds2.size() > 0) {
                                                wortiseInnerNativeAds2.clear();
                                            }

                                            wortiseInnerNativeAds2.add(nativeAd);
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
     * A two-stage chain for the wortise_admob key: first a Wortise GoogleNativeAd with
     * getWortiseNativeId, then, on failure, a Google native with getBackupNativeId. It fills the
     * same caches and flags as the tail of loadFbNative, so a success in either method makes the
     * other skip that stage.
     */
    public void loadWortiseAdxNative() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns early when either this method or loadFbNative's last stage has already
            // filled wortiseInnerNativeAds2.
            if (wortiseNativeLoaded2) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                }

                @Override
                public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull com.wortise.ads.AdError adError) {
                    // The fallback is skipped when admobFallbackNativeAds2 is already filled, for
                    // example by loadFbNative's second Google stage, which leaves the earlier ad
                    // in place.
                    if (admobFallbackNativeLoaded2) return;
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Clearing before adding keeps one ad, matching the same cache's
                            // handling in loadFbNative.
                            if (admobFallbackNativeAds2.size() > 0) {
                                admobFallbackNativeAds2.clear();
                            }
                            admobFallbackNativeAds2.add(nativeAd);


                            admobFallbackNativeLoaded2 = true;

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
                    wortiseNativeAds2.add(googleNativeAd);

                    if (wortiseInnerNativeAds2.size() > 0) {
                        wortiseInnerNativeAds2.clear();
                    }

                    wortiseInnerNativeAds2.add(nativeAd);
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
        if (adConfigs != null && adConfigs.size() > 0) {
            // Must not be null, since equalsIgnoreCase is called on it directly. Case is ignored,
            // so "AdMob" selects the same branch as "admob".
            String fourthNetwork = adConfigs.get(0).getFourthNetwork();

            if (fourthNetwork.equalsIgnoreCase(admobKey)) {
                new NativeAdBinder(appContext).showBannerQueueAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxKey)) {
                new NativeAdBinder(appContext).showMixedBannerQueue(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbKey)) {
                new NativeAdBinder(appContext).showResultBannerAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseKey)) {
                new NativeAdBinder(appContext).showMenuBannerAd(viewGroup);
            }
            // Mixed networks
            else if (fourthNetwork.equalsIgnoreCase(admobAdxKey)) {
                // Combined keys get their own binder methods rather than two single-network calls,
                // so each pair needs its own branch here.
                new NativeAdBinder(appContext).showAdmobBannerQueue(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(admobFbKey)) {
                new NativeAdBinder(appContext).showFacebookBannerQueue(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                new NativeAdBinder(appContext).showWortiseBannerQueue(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                new NativeAdBinder(appContext).showAdmobPreferredBanner(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxFbKey)) {
                new NativeAdBinder(appContext).showWortisePreferredBanner(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                new NativeAdBinder(appContext).showHomeBannerAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                new NativeAdBinder(appContext).showPlayBannerAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbAdxKey)) {
                new NativeAdBinder(appContext).showFacebookAdmobBannerAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                new NativeAdBinder(appContext).showSettingsBannerAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                new NativeAdBinder(appContext).showDialogBannerAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                new NativeAdBinder(appContext).showRingtoneBannerAd(viewGroup);
            } else if (fourthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                new NativeAdBinder(appContext).showNativeAdQueue(viewGroup);
            }
        }
    }


    /**
     * Reads seven network fields from adConfigs.get(0) in a fixed order and starts one preload per
     * slot. Slot one picks the main native loader or loadMediumRectangle; slots two and six pick an
     * interstitial loader, or an app-open loader when the key is appopen; slot three picks a
     * banner; slots four and five pick the second and third natives; and slot seven picks an
     * app-open loader. No slot waits for another, and showStartAd runs once the last loader
     * call returns.
     */
    public void loadAllAds() {

        if (adConfigs != null && adConfigs.size() > 0) {
            // Every network getter must return a non-null value: a null throws at equalsIgnoreCase
            // and stops the remaining slots. A value that matches no key leaves that slot without
            // a request. For example, first = "wortise_adx" calls loadFirstNativeAds, which
            // tries Wortise and then getAdmobNativeId.
            String firstNetwork = adConfigs.get(0).getFirstNetwork();



            if (firstNetwork.equalsIgnoreCase(admobKey)) {
                loadNativeWithFallback();
            } else if (firstNetwork.equalsIgnoreCase(adxKey)) {
                loadAdmobNativeCache();
            } else if (firstNetwork.equalsIgnoreCase(fbKey)) {
                // The fb key starts the full fallback chain in loadFbNative, so this slot can end
                // up filled from any of its four stages.
                loadFbNative();
            } else if (firstNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseNativeChain();
            } else if (firstNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobAdxNative();
            } else if (firstNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobNativeWithFbFallback();
            } else if (firstNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadNativeAdWithWortise();
            } else if (firstNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxNativeWithFallback();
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
                loadWortiseAdxNative();
            } else if (firstNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadFirstNativeAds();
            } else if (firstNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseNativeWithFbFallback();
            }
            else if (firstNetwork.equalsIgnoreCase(mrecKey)) {

                // Reached only when no native key matched, because mrec is tested last in this
                // chain.
                loadMediumRectangle();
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
                loadAdmobInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(admobFbKey)) {
                loadInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobInterstitialWithWortiseFallback();
            } else if (secondNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdManagerInterstitialWithFacebook();
            } else if (secondNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdManagerInterstitialWithWortise();
            } else if (secondNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbInterstitialAd();
            } else if (secondNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbInterstitialWithAdxFallback();
            } else if (secondNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbInterstitial();
            } else if (secondNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseInterstitialWithAdmobFallback();
            } else if (secondNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseInterstitialWithAdManagerFallback();
            } else if (secondNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseInterstitialWithFacebookFallback();
            } else if (secondNetwork.equalsIgnoreCase(appOpenKey)) {
                // Only admob, adx and wortise are handled here, so a value such as fb makes this
                // slot start nothing.
                String appOpenNetwork = adConfigs.get(0).getAppOpenNetwork();
                if (appOpenNetwork.equalsIgnoreCase(admobKey)) {
                    loadPrimaryAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(adxKey)) {
                    loadBackupAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(wortiseKey)) {
                    loadAppOpenAd();
                }
            }


            // The banner slot takes the same sixteen keys as the native slots, but neither mrec
            // nor appopen.
            String thirdNetwork = adConfigs.get(0).getThirdNetwork();

            if (thirdNetwork.equalsIgnoreCase(admobKey)) {
                loadAdMobBanner();
            } else if (thirdNetwork.equalsIgnoreCase(adxKey)) {
                loadAdManagerBanner();
            } else if (thirdNetwork.equalsIgnoreCase(fbKey)) {
                loadBannerAds();
            } else if (thirdNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseBanner();
            } else if (thirdNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdaptiveBanner();
            } else if (thirdNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobBannerWithFacebookFallback();
            } else if (thirdNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobBannerWithWortiseFallback();
            } else if (thirdNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdManagerBannerWithAdmobFallback();
            } else if (thirdNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdManagerBannerWithFacebookFallback();
            } else if (thirdNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdManagerBannerWithWortiseFallback();
            } else if (thirdNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFacebookBanner();
            } else if (thirdNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFacebookBannerWithAdManagerFallback();
            } else if (thirdNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFacebookBannerWithWortiseFallback();
            } else if (thirdNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseBannerWithAdmobFallback();
            } else if (thirdNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseBannerWithAdManagerFallback();
            } else if (thirdNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseBanner();
            }


            // The second native is loaded here under the key that showSecondNative later uses to
            // pick its binder, so changing one branch list without the other breaks that pairing.
            String fourthNetwork = adConfigs.get(0).getFourthNetwork();
            if (fourthNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobBackupNativeAds();
            } else if (fourthNetwork.equalsIgnoreCase(adxKey)) {
                loadNativeAdChain();
            } else if (fourthNetwork.equalsIgnoreCase(fbKey)) {
                loadSmallNativeBannerRetry();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseNativeBanner();
            } else if (fourthNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdmobNativeSecondary();
            } else if (fourthNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobNativeBanner();
            } else if (fourthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobSecondNativeWithWortiseFallback();
            } else if (fourthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadNativeAdWithFallback();
            } else if (fourthNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxSecondNativeWithFbFallback();
            } else if (fourthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadSecondaryNativeAds();
            } else if (fourthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbSmallNativeBanner();
            } else if (fourthNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadSmallNativeBanner();
            } else if (fourthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbSecondNativeWithWortiseFallback();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadSecondNativeAds();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseNativeBackup();
            } else if (fourthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseSecondNativeWithFbFallback();
            }


            // The fifth slot repeats the fourth slot's key set but calls the third-native loaders.
            String fifthNetwork = adConfigs.get(0).getFifthNetwork();
            if (fifthNetwork.equalsIgnoreCase(admobKey)) {
                loadAdmobNativeAds();
            } else if (fifthNetwork.equalsIgnoreCase(adxKey)) {
                loadNativeBannerWithFallback();
            } else if (fifthNetwork.equalsIgnoreCase(fbKey)) {
                loadNativeAd();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseKey)) {
                loadWortiseSmallNativeChain();
            } else if (fifthNetwork.equalsIgnoreCase(admobAdxKey)) {
                loadAdxNativeSecondary();
            } else if (fifthNetwork.equalsIgnoreCase(admobFbKey)) {
                loadAdmobNativeAlt();
            } else if (fifthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadNativeBanner();
            } else if (fifthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadNativeAdWithWortiseFallback();
            } else if (fifthNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdxThirdNativeWithFbFallback();
            } else if (fifthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadNativeAds();
            } else if (fifthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbNativeBanner();
            } else if (fifthNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbThirdNativeWithAdxFallback();
            } else if (fifthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbThirdNativeWithWortiseFallback();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadSmallNativeAds();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseThirdNativeWithAdxFallback();
            } else if (fifthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseSmallNativeBanner();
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
                loadAdmobInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(admobFbKey)) {
                loadInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(admobWortiseKey)) {
                loadAdmobInterstitialWithWortiseFallback();
            } else if (sixthNetwork.equalsIgnoreCase(adxAdmobKey)) {
                loadAdxAdmobInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(adxFbKey)) {
                loadAdManagerInterstitialWithFacebook();
            } else if (sixthNetwork.equalsIgnoreCase(adxWortiseKey)) {
                loadAdManagerInterstitialWithWortise();
            } else if (sixthNetwork.equalsIgnoreCase(fbAdmobKey)) {
                loadFbInterstitialAd();
            } else if (sixthNetwork.equalsIgnoreCase(fbAdxKey)) {
                loadFbInterstitialWithAdxFallback();
            } else if (sixthNetwork.equalsIgnoreCase(fbWortiseKey)) {
                loadFbInterstitial();
            } else if (sixthNetwork.equalsIgnoreCase(wortiseAdmobKey)) {
                loadWortiseInterstitialWithAdmobFallback();
            } else if (sixthNetwork.equalsIgnoreCase(wortiseAdxKey)) {
                loadWortiseInterstitialWithAdManagerFallback();
            } else if (sixthNetwork.equalsIgnoreCase(wortiseFbKey)) {
                loadWortiseInterstitialWithFacebookFallback();
            } else if (sixthNetwork.equalsIgnoreCase(appOpenKey)) {
                String appOpenNetwork = adConfigs.get(0).getAppOpenNetwork();
                if (appOpenNetwork.equalsIgnoreCase(admobKey)) {
                    loadPrimaryAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(adxKey)) {
                    loadBackupAppOpen();
                } else if (appOpenNetwork.equalsIgnoreCase(wortiseKey)) {
                    loadAppOpenAd();
                }
            }


            // Only single-network app-open keys are checked here. If the second or sixth slot was
            // appopen with the same getAppOpenNetwork value, that app-open loader is called again
            // by this slot.
            String seventhNetwork = adConfigs.get(0).getSeventhNetwork();
            if (seventhNetwork.equalsIgnoreCase(admobKey)) {
                loadPrimaryAppOpen();
            } else if (seventhNetwork.equalsIgnoreCase(adxKey)) {
                loadBackupAppOpen();
            } else if (seventhNetwork.equalsIgnoreCase(wortiseKey)) {
                loadAppOpenAd();
            }
            // Runs only when adConfigs had an entry, and only after all seven slots have been
            // dispatched, whether or not any key matched.
            showStartAd();
        }
    }

    /*
     * Loads native ads from the Wortise, Google and Facebook SDKs into shared static lists, and shows
     * interstitials through a chain of fallbacks, with every ad unit id read from the first entry of
     * adConfigs. Each native loader checks its own static loaded flag, requests a primary unit, and on
     * failure requests a backup unit, so the lists that display code reads hold whichever source
     * answered. Interstitial display stores the caller's AdCallback in the static pendingCallback, and
     * whichever dismiss or failure path runs first invokes it once and then clears it. appContext and
     * adConfigs must be set before any method runs, and appContext must be an Activity for the show
     * calls to succeed.
     */





    /**
     * Requests a Wortise native ad with the configured Wortise native id, and if that fails
     * requests the backup native unit through the Google AdLoader with an Ad Manager request. A
     * Wortise success puts the wrapper in wortiseNativeAds and its NativeAd in
     * wortiseInnerNativeAds. A backup success puts the ad in admobFallbackNativeAds.
     */
    public void loadWortiseThirdNativeWithAdxFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // The flag is set only when the success callback runs, so a second call made while a
            // request is still pending starts another request.
            if (wortiseNativeLoaded) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext,
                    adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                    wortiseNativeAds.add(googleNativeAd);
                    // Clearing before the add keeps this list at size zero or one, so readers
                    // always see the newest ad.
                    if (wortiseInnerNativeAds.size() > 0) {
                        wortiseInnerNativeAds.clear();
                    }
                    wortiseInnerNativeAds.add(nativeAd);
                    wortiseNativeLoaded = true;
                }

                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    // Skips the backup request when that slot already holds an ad, whether
                    // loadAdxNativeSecondary or an earlier failure here filled it.
                    if (admobFallbackNativeLoaded) return;
                    AdLoader.Builder backupNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds.size() > 0) {
                                admobFallbackNativeAds.clear();
                            }
                            admobFallbackNativeAds.add(nativeAd);
                            admobFallbackNativeLoaded = true;
                        }
                    });
                    // Both listener methods only call super, so a failed backup leaves
                    // admobFallbackNativeLoaded false and the next failure retries the backup unit.
                    backupNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                @Override
                public void onNativeImpression(GoogleNativeAd googleNativeAd) {
                }

                @Override
                public void onNativeClicked(GoogleNativeAd googleNativeAd) {
                }
            });
            // The request is asynchronous; nothing is stored until one of the listener callbacks
            // above runs.
            googleNativeAd.load();
        }


    }


    /**
     * Chooses how to show an interstitial from the configured interstitial type and hands the
     * caller's callback to the matching method. For the type "off" it simply resumes the caller
     * after a delay.
     */
    public void showInterstitialAd(AdCallback callback) {
        // Stored before the config check, so the no-config branch below can resume it too.
        pendingCallback = callback;

        if (adConfigs != null && adConfigs.size() > 0) {
            // A null type would throw NullPointerException at the first equalsIgnoreCase below.
            String adType = adConfigs.get(0).getInterstitialAdType();

            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Invoking and then nulling means a second dismiss event, or a later path in
                    // the same flow, cannot fire the caller twice.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            };

            // Example: a configured type "AdMob" matches admobKey because case is ignored, so
            // loadAppOpenAdFallback(callback) runs; a type such as "unity" matches no branch and the
            // callback is never invoked.
            if (adType.equalsIgnoreCase(admobKey)) {
                loadAppOpenAdFallback(callback);
            } else if (adType.equalsIgnoreCase(adxKey)) {
                loadAdxAppOpenAdFallback(callback);
            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                showAppOpenAd(callback);
            } else if (adType.equalsIgnoreCase(localKey)) {
                showLocalAppOpenDialog(callback);
            } else if (adType.equalsIgnoreCase("off")) {
                // new Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one, such as the main thread; the caller resumes after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads pendingCallback rather than the captured argument, so if another
                        // show call replaced it within those 3 seconds, the newer callback fires.
                        if (pendingCallback != null) {
                            pendingCallback.onDismissed();
                            pendingCallback = null;
                        }
                    }
                }, 3000);
            }
        } else if (pendingCallback != null) {
            // With no config there is no ad to show, so the caller resumes at once.
            pendingCallback.onDismissed();
            pendingCallback = null;
        }
    }





    /**
     * Loads the primary native unit with a plain AdRequest into adxNativeAds2. On failure it loads
     * the backup native unit, also with a plain AdRequest, into admobFallbackNativeAds2.
     * admobFallbackNativeLoaded2 guards only this method's backup slot.
     */
    public void loadAdxNativeWithFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (adxNativeLoaded2) return;
            AdLoader.Builder primaryNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            primaryNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clear-then-add keeps the slot at one ad, the newest.
                    if (adxNativeAds2.size() > 0) {
                        adxNativeAds2.clear();}
                    adxNativeAds2.add(nativeAd);
                    adxNativeLoaded2 = true;
                }
            });
            primaryNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Only this method writes admobFallbackNativeLoaded2, so the backup is fetched once
                    // per successful load and retried after failures.
                    if (admobFallbackNativeLoaded2) return;
                    AdLoader.Builder backupNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds2.size() > 0) {
                                admobFallbackNativeAds2.clear();
                            }
                            admobFallbackNativeAds2.add(nativeAd);
                            admobFallbackNativeLoaded2 = true;
                        }
                    });
                    backupNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdRequest.Builder().build());
                }

                // A successful primary load needs no extra work here, because the ad is stored by
                // the OnNativeAdLoadedListener registered above.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }



    /**
     * Requests a Wortise native ad, and on failure the backup native unit through an Ad Manager
     * request. Success stores the wrapper in wortiseNativeAds3 and the NativeAd in
     * wortiseInnerNativeAds3. Backup results are appended to admobNativeAds2.
     */
    public void loadWortiseNativeBackup() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (wortiseNativeLoaded3) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext,
                    adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                    // Neither list is cleared here, so each success adds one entry; the
                    // wortiseNativeLoaded3 guard stops repeat loads once one has succeeded.
                    wortiseNativeAds3.add(googleNativeAd);
                    wortiseInnerNativeAds3.add(nativeAd);
                    wortiseNativeLoaded3 = true;

                }

                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    // The flag is shared with loadAdmobNativeSecondary, so a backup ad already
                    // fetched there suppresses this request too.
                    if (admobNativeLoaded2) return;
                    AdLoader.Builder backupNativeBuilder =
                            new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            admobNativeAds2.add(nativeAd);
                            admobNativeLoaded2 = true;
                        }
                    });
                    backupNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                @Override
                public void onNativeImpression(GoogleNativeAd googleNativeAd) {
                }

                @Override
                public void onNativeClicked(GoogleNativeAd googleNativeAd) {
                }
            });
            googleNativeAd.load();
        }
    }



    /**
     * Runs an interstitial chain: AdMob, then Ad Manager, then Facebook, then Wortise. Each step
     * starts only from the previous step's load failure, and the first ad that loads is shown at
     * once. The caller is resumed through pendingCallback when that ad is dismissed, or for the
     * Google steps when it fails to show.
     */
    public void showAdmobInterstitial(AdCallback adCallback) {
        // Stored in the static field so every nested listener, however deep in the chain, resolves
        // the same caller.
        pendingCallback = adCallback;

        if (adConfigs != null && adConfigs.size() > 0) {
            String admobId = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is asynchronous; appContext must still be an Activity when it completes,
            // because the show call casts it.
            InterstitialAd.load(appContext, admobId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            interstitialAd.show((Activity) appContext);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // A dismissal hands control back to the caller and clears the
                                    // pending callback so no other path can fire it again.
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    // A failed show is treated like a dismissal, so the caller
                                    // still continues.
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                            // Admob Manager Interstitial
                            String admobManagerId = adConfigs.get(0).getAdManagerInterstitialId();
                            // Second step: the Ad Manager interstitial unit from the same config
                            // entry, requested with an Ad Manager request.
                            AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                            AdManagerInterstitialAd.load(appContext, admobManagerId, adManagerAdRequest,
                                    new AdManagerInterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                                            super.onAdLoaded(adManagerInterstitialAd);
                                            // Same pattern as the AdMob step: show at once, then
                                            // resolve pendingCallback on dismissal or on a failed
                                            // show.
                                            adManagerInterstitialAd.show((Activity) appContext);
                                            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    if (pendingCallback != null) {
                                                        pendingCallback.onDismissed();
                                                        pendingCallback = null;
                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                                    if (pendingCallback != null) {
                                                        pendingCallback.onDismissed();
                                                        pendingCallback = null;
                                                    }
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            super.onAdFailedToLoad(loadAdError);

                                            // Facebook Interstitial

                                            com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());
                                            // Third step: a loaded Facebook interstitial is shown
                                            // immediately, its dismissal resumes the caller, and
                                            // any error moves on to Wortise.
                                            InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
                                                @Override
                                                public void onAdClicked(Ad ad) {

                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Uses the ad object captured from the enclosing
                                                    // scope, which is the same instance whose load
                                                    // triggered this callback.
                                                    fbInterstitialAd.show();

                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    if (pendingCallback != null) {
                                                        pendingCallback.onDismissed();
                                                        pendingCallback = null;
                                                    }

                                                }

                                                // Fourth and last step: a Wortise interstitial
                                                // created with the configured Wortise interstitial
                                                // id.
                                                @Override
                                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                                    com.wortise.ads.interstitial.InterstitialAd wortiseInterstitialAd
                                                            = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
                                                    wortiseInterstitialAd.loadAd();
                                                    wortiseInterstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {

                                                        @Override
                                                        public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd loadedAd) {
                                                            // Shown as soon as it loads; its dismissal resumes
                                                            // the caller through the handler below.
                                                            wortiseInterstitialAd.showAd();
                                                        }

                                                        @Override
                                                        public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd shownAd) {

                                                        }

                                                        @Override
                                                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd failedAd, AdError wortiseError) {
                                                            // When every network has failed, the chain ends here
                                                            // with the house dialog, whose close resumes
                                                            // pendingCallback.
                                                            showQurekaInterstitialDialog(null);
                                                        }

                                                        @Override
                                                        public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd clickedAd) {

                                                        }

                                                        @Override
                                                        public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd dismissedAd) {
                                                            // Same once-only resume as the Google and Facebook
                                                            // dismiss paths.
                                                            if (pendingCallback != null) {
                                                                pendingCallback.onDismissed();
                                                                pendingCallback = null;
                                                            }
                                                        }
                                                    });


                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {

                                                }

                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {

                                                }
                                            };
                                            // The listener is attached through the load config
                                            // built here; loading is what starts the Facebook
                                            // step.
                                            fbInterstitialAd.loadAd(
                                                    fbInterstitialAd.buildLoadAdConfig()
                                                            .withAdListener(fbInterstitialAdListener)
                                                            .build());

                                        }
                                    });


                        }
                    });

        }
    }









    /**
     * Same shape as loadAdxNativeWithFallback, but the primary native unit fills admobNativeAds
     * under admobNativeLoaded. The backup unit, requested through Ad Manager, fills
     * admobFallbackNativeAds under admobFallbackNativeLoaded.
     */
    public void loadAdxNativeSecondary() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobNativeLoaded) return;
            AdLoader.Builder primaryNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            primaryNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clear-then-add keeps at most one primary ad, the newest.
                    if (admobNativeAds.size() > 0) {
                        admobNativeAds.clear();}
                    admobNativeAds.add(nativeAd);
                    admobNativeLoaded = true;
                }
            });
            primaryNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Shares the backup flag and list with loadWortiseThirdNativeWithAdxFallback, so whichever
                    // method fetched a backup ad first satisfies both.
                    if (admobFallbackNativeLoaded) return;
                    AdLoader.Builder backupNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds.size() > 0) {
                                admobFallbackNativeAds.clear();
                            }
                            admobFallbackNativeAds.add(nativeAd);
                            admobFallbackNativeLoaded = true;
                        }
                    });
                    backupNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                // The primary ad is already stored by the native listener, so nothing more happens
                // on success.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }



    /**
     * Requests a Wortise native ad and falls back to a Facebook native ad. Wortise success appends
     * the wrapper to wortiseNativeAds2 and keeps only the newest NativeAd in
     * wortiseInnerNativeAds2. Facebook success keeps only the newest ad in fbNativeAds.
     */
    public void loadWortiseNativeWithFbFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (wortiseNativeLoaded2) return;
            GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext,
                    adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                    wortiseNativeAds2.add(googleNativeAd);
                    if (wortiseInnerNativeAds2.size() > 0) {
                        wortiseInnerNativeAds2.clear();
                    }
                    wortiseInnerNativeAds2.add(nativeAd);
                    wortiseNativeLoaded2 = true;

                }

                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    // fbNativeLoaded is set only on Facebook success, so every Wortise failure
                    // starts a new Facebook request until one loads.
                    if (fbNativeLoaded) return;
                    com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeId());
                    // A Facebook error only ends this attempt, leaving fbNativeLoaded false so the
                    // next Wortise failure retries.
                    NativeAdListener fbNativeAdListener = new NativeAdListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        }

                        @Override

                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Stores the same object that was created and loaded above, captured
                            // from the enclosing scope, replacing any earlier ad.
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
                        public void onMediaDownloaded(Ad ad) {
                        }
                    };
                    // MediaCacheFlag.ALL asks the Facebook SDK to cache all of the ad's media as
                    // part of the load.
                    fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                            .withAdListener(fbNativeAdListener)
                            .withMediaCacheFlag
                                    (NativeAdBase.MediaCacheFlag.ALL).build());
                }

                @Override
                public void onNativeImpression(GoogleNativeAd googleNativeAd) {
                }

                @Override
                public void onNativeClicked(GoogleNativeAd googleNativeAd) {
                }
            });
            googleNativeAd.load();
        }

    }


    /**
     * Starts the skip activity, then finishes the current screen; appContext must be an instance
     * of the activity class it is cast to, or the cast throws after the new activity has already
     * been started.
     */
    public  void openSkipActivity() {
        Intent intent = new Intent(appContext, jiotune_SkipActivity.class);
        appContext.startActivity(intent);
        ((jiotune_Splace_Activity) appContext).finish();
    }






    /**
     * Loads the primary native unit into adxNativeAds without clearing, guarded by
     * adxNativeLoaded. On failure it loads the backup unit through Ad Manager into
     * admobNativeAds2, under the admobNativeLoaded2 flag it shares with
     * loadWortiseNativeBackup.
     */
    public void loadAdmobNativeSecondary() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (adxNativeLoaded) return;
            AdLoader.Builder primaryNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            primaryNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    adxNativeAds.add(nativeAd);
                    adxNativeLoaded = true;
                }
            });
            primaryNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A backup ad already fetched by loadWortiseNativeBackup makes this method
                    // skip its own backup request.
                    if (admobNativeLoaded2) return;
                    AdLoader.Builder backupNativeBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    backupNativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            admobNativeAds2.add(nativeAd);
                            admobNativeLoaded2 = true;
                        }
                    });
                    backupNativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint("MissingPermission")
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();

                        }
                    }).build().loadAd(new AdManagerAdRequest.Builder().build());
                }

                // Storing happens in the native listener, so success needs no action here.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }

    }

    /*
     * Loads native ads from Wortise, AdMob and the Facebook Audience Network into static lists that
     * other code can display later. Each method tries one network and starts the next only from the
     * failure callback of the one before it. Every method takes its unit IDs from the first entry of
     * adConfigs and builds its requests with the static appContext, so both must be filled before any
     * method is called. Each slot has a boolean flag that is checked before the request and set only
     * in the success callback, and nothing here resets these flags. Several methods share flags and
     * lists, so a success in one chain skips the same step in another. All loads are asynchronous: a
     * method returns right after it starts its first request.
     */
    /**
     * All state lives in static fields while the load methods are instance methods, so every instance
     * reads and writes the same lists and flags; a new instance does not get a fresh set of slots.
     */


    /**
     * Requests a Wortise native ad and, if that fails, a Facebook native banner. Because
     * wortiseNativeLoaded is shared with loadWortiseSmallNativeChain, a Wortise success from
     * either method makes both return at once on later calls.
     */
    public void loadWortiseSmallNativeBanner() {
        // Both checks come before get(0); with a null or empty list no request starts and no flag
        // changes.
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                // Checked when the call is made, not when a callback fires, so two calls made
                // before the first load completes both start a request.
                if (wortiseNativeLoaded)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        // Re-checks the shared banner flag at failure time. If any of the four
                        // banner-capable methods has already stored a banner, a Wortise failure
                        // here ends the chain with nothing new stored.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Clearing first leaves exactly one banner after this path writes,
                                // replacing whatever an earlier path stored, including extra
                                // entries appended by other methods.
                                if (fbNativeBannerAds.size() > 0)
                                    fbNativeBannerAds.clear();
                                fbNativeBannerAds.add(nativeBannerAd);
                                fbNativeBannerLoaded = true;
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }

                        };
                        // The listener is attached through the load config. Facebook is the last
                        // step, so an error there leaves both flags false, and the next call
                        // starts again from Wortise.
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // The wrapper is appended while the native ad list is reset to one entry,
                        // so the two lists stay aligned only while each has had a single success.
                        wortiseNativeAds.add(googleNativeAd);
                        if (wortiseInnerNativeAds.size() > 0)
                            wortiseInnerNativeAds.clear();
                        wortiseInnerNativeAds.add(nativeAd);
                        // Set after the ad is stored, so any code that sees the flag true finds
                        // wortiseInnerNativeAds already filled.
                        wortiseNativeLoaded = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });
                googleNativeAd.load();
            }
        }
    }

    /**
     * Requests an AdMob native ad and falls back to a full Facebook native ad on failure. Its flag
     * and list are shared with the second step of loadWortiseNativeChain, so an AdMob success in
     * either one skips the AdMob request in both.
     */
    public void loadAdxFbNative() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (adxNativeLoaded2)
                    return;
                // The ad arrives in the forNativeAd callback; the AdListener below is only used
                // for its failure branch.
                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Cleared first because loadWortiseNativeChain writes the same list, so it
                        // always ends with the newest single ad.
                        if (adxNativeAds2.size() > 0)
                            adxNativeAds2.clear();
                        adxNativeAds2.add(nativeAd);
                        adxNativeLoaded2 = true;
                    }
                });
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Success is handled in the forNativeAd callback above, so this override
                        // only calls through.
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Shared with the last step of loadWortiseNativeChain: once either one has
                        // stored a Facebook native ad, an AdMob failure here stops without a new
                        // request.
                        if (fbNativeLoaded)
                            return;
                        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                if (fbNativeAds.size() > 0)
                                    fbNativeAds.clear();
                                fbNativeAds.add(nativeAd);
                                fbNativeLoaded = true;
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
                        // Unlike the banner fallbacks, this request sets MediaCacheFlag.ALL, which
                        // asks the Facebook SDK to cache all of the ad's media.
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
                        nativeAd.loadAd(loadAdConfig);
                    }
                });
                AdLoader adLoader = builder.build();
                // A plain AdRequest with no targeting; the method returns as soon as the load
                // starts, before either listener runs.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Follows the same Wortise-then-Facebook-banner order as loadWortiseSmallNativeBanner, but is
     * guarded by its own flag wortiseNativeLoaded3 and stores its results by appending to
     * wortiseInnerNativeAds3 and wortiseNativeAds3.
     */
    public void loadWortiseSecondNativeWithFbFallback() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (wortiseNativeLoaded3)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        // The banner flag is shared, so a banner loaded by any other method means
                        // a Wortise failure here ends with no request.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Appends instead of clearing, so if another path has already
                                // stored a banner the list now holds two, and the older one stays
                                // at index 0.
                                fbNativeBannerAds.add(nativeBannerAd);
                                fbNativeBannerLoaded = true;
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }

                        };
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Both lists are only written here and always together, so the wrapper at
                        // index i belongs to the ad at index i.
                        wortiseNativeAds3.add(googleNativeAd);
                        wortiseInnerNativeAds3.add(nativeAd);
                        wortiseNativeLoaded3 = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });

                googleNativeAd.load();
            }
        }
    }

    /**
     * Requests an AdMob native ad with a Facebook native banner as fallback. Its flag and list are
     * shared with the second step of loadWortiseSmallNativeChain, so a success in either one skips
     * this AdMob request in the other.
     */
    public void loadAdmobNativeAlt() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (admobNativeLoaded)
                    return;
                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Cleared first because loadWortiseSmallNativeChain writes the same list.
                        if (admobNativeAds.size() > 0)
                            admobNativeAds.clear();
                        admobNativeAds.add(nativeAd);
                        admobNativeLoaded = true;
                    }
                });
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @SuppressLint({"MissingPermission", "VisibleForTests"})
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // If a banner is already stored by any of the four banner-capable methods,
                        // an AdMob failure ends here.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Clearing first replaces any banners that earlier paths appended,
                                // leaving just this one.
                                if (fbNativeBannerAds.size() > 0)
                                    fbNativeBannerAds.clear();
                                fbNativeBannerAds.add(nativeBannerAd);
                                fbNativeBannerLoaded = true;
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                        };
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }
                });
                AdLoader adLoader = builder.build();

                // A plain AdRequest; the only AdManagerAdRequest in this class is sent by the
                // fallback-unit step of loadWortiseSmallNativeChain.
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }
        }
    }

    /**
     * Same AdMob-then-Facebook-banner order as loadAdmobNativeAlt, but with the flag
     * adxNativeLoaded, and it appends to adxNativeAds instead of clearing.
     */
    public void loadAdmobNativeBanner() {
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (adxNativeLoaded)
                    return;
                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // No clearing; because the flag is set in this same callback, a second
                        // entry only appears when a second request was started before the first
                        // one succeeded.
                        adxNativeAds.add(nativeAd);
                        adxNativeLoaded = true;
                    }
                });
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @SuppressLint({"MissingPermission", "VisibleForTests"})
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // The shared banner flag is read when the AdMob failure arrives, not when
                        // the method was called.
                        if (fbNativeBannerLoaded)
                            return;
                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Appends like loadWortiseSecondNativeWithFbFallback, so after an earlier
                                // clearing path has stored one banner, this adds a second behind
                                // it.
                                fbNativeBannerAds.add(nativeBannerAd);
                                fbNativeBannerLoaded = true;
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                        };
                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeBannerAd.loadAd(loadAdConfig);
                    }
                });
                AdLoader adLoader = builder.build();

                AdRequest adRequest = new AdRequest.Builder().build();
                // The request starts here; if it fails, the Facebook fallback reads adConfigs
                // again at that time.
                adLoader.loadAd(adRequest);
            }
        }
    }

    // Wortise first, then AdMob, then the fallback AdMob unit, then Facebook
    public void loadWortiseNativeChain() {
        // Runs four steps, guarded in turn by wortiseNativeLoaded2, adxNativeLoaded2,
        // admobFallbackNativeLoaded2 and fbNativeLoaded. Each step starts only from the previous step's
        // failure callback, so when a step's flag is already true it returns and the steps after
        // it are never reached.
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (wortiseNativeLoaded2)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        // For example, if loadAdxFbNative has already set adxNativeLoaded2, a
                        // Wortise failure here returns at once, and neither the fallback unit nor
                        // Facebook is tried.
                        if (adxNativeLoaded2)
                            return;
                        // Writes the same list and flag as loadAdxFbNative, so a success here also
                        // makes loadAdxFbNative return early.
                        AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                if (adxNativeAds2.size() > 0)
                                    adxNativeAds2.clear();
                                adxNativeAds2.add(nativeAd);
                                adxNativeLoaded2 = true;
                            }
                        });
                        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // Trace: Wortise fails, AdMob fails and the fallback unit
                                // succeeds, so admobFallbackNativeAds2 holds one ad and
                                // admobFallbackNativeLoaded2 is true. On the next call
                                // wortiseNativeLoaded2 is still false, so Wortise and AdMob are
                                // tried again; if both fail again, this check returns and Facebook
                                // is never reached.
                                if (admobFallbackNativeLoaded2)
                                    return;
                                // This inner builder hides the outer one inside the callback and
                                // targets the fallback native unit from the same config entry.
                                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getBackupNativeId());
                                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                        if (admobFallbackNativeAds2.size() > 0)
                                            admobFallbackNativeAds2.clear();
                                        admobFallbackNativeAds2.add(nativeAd);

                                        admobFallbackNativeLoaded2 = true;
                                    }
                                });
                                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }

                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        super.onAdFailedToLoad(adError);
                                        // Shared with loadAdxFbNative's Facebook fallback; an ad
                                        // stored by either one stops this request.
                                        if (fbNativeLoaded)
                                            return;
                                        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeId());
                                        NativeAdListener nativeAdListener = new NativeAdListener() {
                                            @Override
                                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                if (fbNativeAds.size() > 0)
                                                    fbNativeAds.clear();
                                                fbNativeAds.add(nativeAd);
                                                fbNativeLoaded = true;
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
                                        // Requests caching of all media, matching the Facebook
                                        // request in loadAdxFbNative.
                                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
                                        nativeAd.loadAd(loadAdConfig);
                                    }
                                });
                                AdLoader adLoader = builder.build();
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // Starts the fallback-unit request; its Facebook step is only
                                // built if this request fails.
                                adLoader.loadAd(adRequest);
                            }
                        });
                        // Runs inside the Wortise failure callback after both AdMob listeners are
                        // attached; the nested fallback builder above is only created when this
                        // request fails.
                        AdLoader adLoader = builder.build();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adLoader.loadAd(adRequest);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // The wrapper is appended to wortiseNativeAds2 without clearing, while
                        // the native ad replaces the single entry in wortiseInnerNativeAds2.
                        wortiseNativeAds2.add(googleNativeAd);
                        if (wortiseInnerNativeAds2.size() > 0)
                            wortiseInnerNativeAds2.clear();
                        wortiseInnerNativeAds2.add(nativeAd);
                        // Only this success sets the chain's entry flag; success at any later step
                        // leaves it false, so the next call tries Wortise again.
                        wortiseNativeLoaded2 = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });
                // Starts the Wortise request; every later step is started from callbacks, after
                // this method has returned.
                googleNativeAd.load();
            }
        }
    }

    // Wortise first, then AdMob, then the fallback unit via Ad Manager, then a Facebook native banner
    public void loadWortiseSmallNativeChain() {
        // Runs four steps, guarded by wortiseNativeLoaded, admobNativeLoaded, admobFallbackNativeLoaded
        // and fbNativeBannerLoaded. These flags are shared with loadWortiseSmallNativeBanner,
        // loadAdmobNativeAlt and every banner fallback respectively. As in loadWortiseNativeChain,
        // a step whose flag is already true returns without starting the steps after it.
        if (adConfigs != null) {
            if (adConfigs.size() > 0) {
                if (wortiseNativeLoaded)
                    return;
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(Showad_Manage.this.appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                    @Override
                    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

                    }

                    @Override
                    public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                        // If loadAdmobNativeAlt has already filled admobNativeAds, a Wortise
                        // failure ends the chain here, before the fallback unit or Facebook.
                        if (admobNativeLoaded)
                            return;
                        AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getAdmobNativeId());
                        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                // Same list and clearing rule as loadAdmobNativeAlt, so either
                                // method's success leaves one ad there.
                                if (admobNativeAds.size() > 0)
                                    admobNativeAds.clear();
                                admobNativeAds.add(nativeAd);
                                admobNativeLoaded = true;
                            }
                        });
                        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @SuppressLint({"MissingPermission", "VisibleForTests"})
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // Trace: Wortise fails, AdMob fails and the fallback unit
                                // succeeds, so admobFallbackNativeAds holds one ad and
                                // admobFallbackNativeLoaded is true. A later call retries Wortise and
                                // AdMob and stops here if both fail again.
                                if (admobFallbackNativeLoaded)
                                    return;
                                // Targets the fallback native unit from the first config entry,
                                // read again at failure time.
                                AdLoader.Builder builder = new AdLoader.Builder(Showad_Manage.this.appContext, adConfigs.get(0).getBackupNativeId());
                                builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                        if (admobFallbackNativeAds.size() > 0)
                                            admobFallbackNativeAds.clear();
                                        admobFallbackNativeAds.add(nativeAd);

                                        admobFallbackNativeLoaded = true;
                                    }
                                });
                                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }

                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        super.onAdFailedToLoad(adError);
                                        // The last step shares the banner flag with every other
                                        // banner fallback, so a banner already stored anywhere
                                        // means this chain ends without one.
                                        if (fbNativeBannerLoaded)
                                            return;
                                        NativeBannerAd nativeBannerAd = new NativeBannerAd(Showad_Manage.this.appContext, adConfigs.get(0).getFbNativeBannerId());
                                        NativeAdListener nativeAdListener = new NativeAdListener() {
                                            @Override
                                            public void onMediaDownloaded(Ad ad) {
                                            }

                                            @Override
                                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Clearing first leaves this banner as the single
                                                // entry, dropping any that other methods appended.
                                                if (fbNativeBannerAds.size() > 0)
                                                    fbNativeBannerAds.clear();
                                                fbNativeBannerAds.add(nativeBannerAd);
                                                fbNativeBannerLoaded = true;
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {

                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {

                                            }

                                        };
                                        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                                        nativeBannerAd.loadAd(loadAdConfig);
                                    }
                                });
                                AdLoader adLoader = builder.build();
                                // The fallback unit is requested with an AdManagerAdRequest,
                                // unlike every other AdMob request in this class, which uses
                                // AdRequest.
                                AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                                adLoader.loadAd(adManagerAdRequest);
                            }
                        });
                        AdLoader adLoader = builder.build();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // Starts the AdMob step from inside the Wortise failure callback; nothing
                        // after Wortise runs unless that request fails.
                        adLoader.loadAd(adRequest);
                    }

                    @Override
                    public void onNativeLoaded(GoogleNativeAd googleNativeAd, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // The same stores as in loadWortiseSmallNativeBanner: the wrapper is
                        // appended to wortiseNativeAds and the native ad replaces the single entry
                        // in wortiseInnerNativeAds.
                        wortiseNativeAds.add(googleNativeAd);
                        if (wortiseInnerNativeAds.size() > 0)
                            wortiseInnerNativeAds.clear();
                        wortiseInnerNativeAds.add(nativeAd);
                        // Setting this also makes loadWortiseSmallNativeBanner return early on
                        // later calls, and a success there does the same to this chain.
                        wortiseNativeLoaded = true;
                    }

                    @Override
                    public void onNativeImpression(GoogleNativeAd googleNativeAd) {


                    }
                });
                // Starts the first request; the method returns before any of the callbacks above
                // run.
                googleNativeAd.load();
            }
        }
    }

    /*
     * Preloads native ads from AdMob, Google Ad Manager, Meta Audience Network and Wortise into
     * process-wide static lists, each paired with a boolean flag, and shows app open ads. Each loader
     * is a waterfall: a network's failure callback builds and fires the next request, so the method
     * returns at once and the lists fill later on SDK callbacks. Every loader reads unit ids from the
     * first AdUnitConfig in adConfigs and passes appContext to the SDKs, so both must be set first. In
     * the loaders a flag, once true, is never cleared, so a step that has succeeded is skipped on
     * every later call. showPreloadedAppOpenAd picks a ready app open ad by the config's adType, tries the
     * other networks next, and reports dismissal through one static callback slot.
     */






// Load All Native Ads in fallback




    // AdMob native -> AdMob fallback native -> FB native -> Wortise native
    @SuppressLint("MissingPermission")
    public void loadAdmobNativeCache() {

        // With no config there are no unit ids, so the whole waterfall is skipped and nothing is
        // requested.
        if (adConfigs != null && !adConfigs.isEmpty()){
            // The first step runs again on each call until it has succeeded once. For example, if
            // the fallback unit won earlier, a new call retries the AdMob unit, and if that fails
            // the chain stops at the admobFallbackNativeLoaded2 check, so Meta is never tried again.
            if (adxNativeLoaded2) {
                return;
            }
            // Step one uses the AdMob native unit id; success is seen in the forNativeAd listener,
            // and failure in the AdListener below, which starts step two.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clearing before the add keeps adxNativeAds2 at one element, the newest ad.
                    if (adxNativeAds2.size()>0){
                        adxNativeAds2.clear();
                    }
                    adxNativeAds2.add(nativeAd);
                    adxNativeLoaded2 = true;
                }
            });

            // The AdListener only reports failures; each onAdFailedToLoad in this chain builds the
            // next network's request, so the waterfall order is set by this nesting.
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Skips the fallback unit once it has delivered, and the chain ends here
                    // because the Meta step is started only from inside this listener's failure
                    // path.
                    if (admobFallbackNativeLoaded2) {
                        return;
                    }

                    // Step two uses the fallback unit id from the same config, with its own
                    // listeners and a plain AdRequest.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (admobFallbackNativeAds2.size() > 0) {
                                admobFallbackNativeAds2.clear();
                            }
                            admobFallbackNativeAds2.add(nativeAd);
                            admobFallbackNativeLoaded2 = true;
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // A Meta native that already loaded ends the chain here, so the
                            // Wortise step below is also never reached.
                            if (fbNativeLoaded) {
                                return;
                            }
                            // The Meta ad is created before its listener so that onAdLoaded can
                            // add this same instance to fbNativeAds.
                            com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, Showad_Manage.adConfigs.get(0).getFbNativeId());
                            com.facebook.ads.NativeAdListener fbAdListener = new com.facebook.ads.NativeAdListener() {
                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    // Fall back to a Wortise native ad
                                    if (wortiseNativeLoaded2) {
                                        // The Wortise step is the last tier; once it has
                                        // succeeded, a Meta error does nothing more.
                                        return;
                                    }
                                    // The Wortise GoogleNativeAd hands back both its own wrapper
                                    // and a Google NativeAd on success, and the two are stored in
                                    // separate lists.
                                    GoogleNativeAd wortiseNativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                            if (wortiseInnerNativeAds2.size() > 0){
                                                wortiseInnerNativeAds2.clear();
                                            }
                                            wortiseInnerNativeAds2.add(nativeAd);
                                            // Appended without a clear, unlike wortiseInnerNativeAds2
                                            // above.
                                            wortiseNativeAds2.add(googleNativeAd);
                                            wortiseNativeLoaded2 = true;
                                        }

                                        @Override
                                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {
                                            // The native ad impression has been recorded
                                        }

                                        @Override
                                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                                            // The native ad has been clicked
                                        }

                                        // An empty failure handler: a Wortise failure ends the
                                        // waterfall with nothing cached.
                                        @Override
                                        public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {

                                        }

                                    });
                                    // The request only starts here; the listener above runs later
                                    // on the SDK callback.
                                    wortiseNativeAd.load();
                                }
                                // Meta success ends the chain; onError above is the only path that
                                // goes on to Wortise.
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Native ad is loaded and ready to be displayed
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
                                @Override
                                public void onMediaDownloaded(Ad ad) {

                                }
                            };
                            // MediaCacheFlag.ALL asks the Meta SDK to cache all of the ad's media
                            // as part of the load.
                            fbNativeAd.loadAd(
                                    fbNativeAd.buildLoadAdConfig()
                                            .withAdListener(fbAdListener)
                                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                            .build());
                        }

                        // Success is handled by the forNativeAd listener, so this override adds
                        // nothing beyond the superclass call.
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    });

                    // Builds and fires the fallback request inside the failure callback, so it
                    // starts only after step one has failed.
                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(new AdRequest.Builder().build());

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // Fires step one and returns at once; every later step and every list update happens
            // in asynchronous callbacks.
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }


    }



    // Wortise native -> AdMob native -> AdMob fallback native -> FB native banner
    public void loadWortiseNativeBanner() {

        // Same no-config rule as the other loaders: no request at all.
        if (adConfigs != null && !adConfigs.isEmpty()){
            // Shares this guard with the Wortise step of loadAdmobBackupNativeAds, so a Wortise native
            // cached by either method skips this whole chain.
            if (wortiseNativeLoaded3) {
                return;
            }
            // Wortise is tried first here; its onNativeFailed handler below starts the AdMob
            // tiers.
            GoogleNativeAd wortiseNativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                @Override
                public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                    // Both lists are appended to, never cleared, so repeated successes across the
                    // two methods that share them add more entries.
                    wortiseNativeAds3.add(googleNativeAd);
                    wortiseInnerNativeAds3.add(nativeAd);
                    wortiseNativeLoaded3 = true;
                }

                @Override
                public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {
                    // The native ad impression has been recorded
                }

                @Override
                public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {
                    // The native ad has been clicked
                }

                // On Wortise failure the chain goes on to the AdMob native unit, unless that step
                // already succeeded, which ends the chain.
                @SuppressLint("MissingPermission")
                @Override
                public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError adError) {
                    // Shared with loadAdmobBackupNativeAds's first step; if either cached an AdMob
                    // native, nothing more is requested here.
                    if (adxNativeLoaded) {
                        return;
                    }
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Same list as in loadAdmobBackupNativeAds, appended to without a clear.
                            adxNativeAds.add(nativeAd);
                            adxNativeLoaded = true;
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @SuppressLint({"MissingPermission", "VisibleForTests"})
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Once the fallback unit has delivered, through this method or
                            // loadAdmobBackupNativeAds, the chain ends here without trying Meta.
                            if (admobNativeLoaded2) {
                                return;
                            }

                            // The fallback unit is requested with an AdManagerAdRequest, where the
                            // first AdMob step uses a plain AdRequest.
                            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    admobNativeAds2.add(nativeAd);
                                    admobNativeLoaded2 = true;
                                }
                            });

                            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    // Meta native banner is the last tier here; no further network
                                    // follows it in this method.
                                    if (fbNativeBannerLoaded) {
                                        return;
                                    }
                                    // Created before its listener so that onAdLoaded adds this
                                    // exact instance to fbNativeBannerAds.
                                    NativeBannerAd fbNativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
                                    NativeAdListener nativeAdListener = new NativeAdListener() {
                                        @Override
                                        public void onMediaDownloaded(Ad ad) {

                                        }

                                        // An empty error handler ends the waterfall, unlike
                                        // loadAdmobNativeAds and loadAdmobBackupNativeAds, which move on
                                        // to Wortise after a Meta error.
                                        @Override
                                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        }


                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                            // Appended without a clear, while loadAdmobNativeAds
                                            // clears this list first.
                                            fbNativeBannerAds.add(fbNativeBannerAd);
                                            fbNativeBannerLoaded = true;
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    };
                                    // Loaded without a media cache flag, unlike the Meta native in
                                    // loadAdmobNativeCache.
                                    fbNativeBannerAd.loadAd(
                                            fbNativeBannerAd.buildLoadAdConfig()
                                                    .withAdListener(nativeAdListener)
                                                    .build());
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                            });

                            // Fires the fallback request; it runs only after the AdMob native unit
                            // has failed.
                            com.google.android.gms.ads.AdLoader adLoader = builder.build();
                            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                            adLoader.loadAd(adRequest);

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    });

                    // Fires the AdMob native request from inside the Wortise failure callback.
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

                }

            });
            // Starts the chain; all list updates happen later in callbacks.
            wortiseNativeAd.load();
        }

    }



        // AdMob native -> AdMob fallback native -> FB native banner -> Wortise native
        public void loadAdmobNativeAds()     {
            // Without a config nothing is requested.
            if (adConfigs != null && !adConfigs.isEmpty()){
                // Once the primary AdMob unit has filled admobNativeAds, later calls return at
                // once, and none of the fallback tiers below are tried.
                if (admobNativeLoaded) {
                    return;
                }
                // Step one is the AdMob native unit, then the fallback unit, then a Meta native
                // banner, then Wortise, each started from the previous step's failure.
                AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Clearing first keeps admobNativeAds to the newest single ad.
                        if (admobNativeAds.size() > 0) {
                            admobNativeAds.clear();
                        }
                        admobNativeAds.add(nativeAd);
                        admobNativeLoaded = true;
                    }
                });

                // Only onAdFailedToLoad does work; it starts the fallback unit request.
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // A fallback ad cached earlier ends the chain here, so Meta and Wortise
                        // are not tried after a new primary failure.
                        if (admobFallbackNativeLoaded) {
                            return;
                        }

                        // The fallback unit is requested with an AdManagerAdRequest, built further
                        // below.
                        AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Replaces any earlier fallback ad, so the list holds at most one.
                                if (admobFallbackNativeAds.size() > 0) {
                                    admobFallbackNativeAds.clear();
                                }
                                admobFallbackNativeAds.add(nativeAd);
                                admobFallbackNativeLoaded = true;
                            }
                        });

                        builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                            //                                 FB Banner Small Native Ad
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // Shares fbNativeBannerLoaded with the other two loaders, so a
                                // Meta banner cached by any of them ends this chain.
                                if (fbNativeBannerLoaded) {
                                    return;
                                }
                                // Created before its listener so onAdLoaded can store this same
                                // instance.
                                NativeBannerAd fbNativeBannerAd = new NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
                                NativeAdListener nativeAdListener = new NativeAdListener() {
                                    // A Meta error moves on to Wortise, the final tier of this
                                    // method.
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        // Ad error callback
                                        if (wortiseNativeLoaded) {
                                            return;
                                        }

                                        // On success, the Google NativeAd goes to
                                        // wortiseInnerNativeAds and the wrapper to
                                        // wortiseNativeAds.
                                        GoogleNativeAd wortiseNativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                            @Override
                                            public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                                // Clearing keeps wortiseInnerNativeAds at one ad,
                                                // while wortiseNativeAds below keeps growing.
                                                if (wortiseInnerNativeAds.size() > 0) {
                                                    wortiseInnerNativeAds.clear();
                                                }
                                                wortiseInnerNativeAds.add(nativeAd);
                                                wortiseNativeAds.add(googleNativeAd);
                                                wortiseNativeLoaded = true;
                                            }

                                            @Override
                                            public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            @Override
                                            public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                                            }

                                            // An empty handler: a Wortise failure ends the chain
                                            // with nothing new cached.
                                            @Override
                                            public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError wortiseAdError) {
                                            }

                                        });
                                        wortiseNativeAd.load();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // This loader replaces the Meta banner list, unlike the
                                        // other two loaders, which only append to it.
                                        if (fbNativeBannerAds.size() > 0) {
                                            fbNativeBannerAds.clear();
                                        }
                                        fbNativeBannerAds.add(fbNativeBannerAd);
                                        fbNativeBannerLoaded = true;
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
                                // Starts the Meta request; the outcome arrives in onAdLoaded or
                                // onError above.
                                fbNativeBannerAd.loadAd(
                                        fbNativeBannerAd.buildLoadAdConfig()
                                                .withAdListener(nativeAdListener)
                                                .build());
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                        });

                        // Built and fired only after the primary AdMob unit has failed.
                        AdLoader adLoader = builder.build();
                        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                        adLoader.loadAd(adRequest);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });

                // Fires the primary request and returns; every later step happens in callbacks.
                AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }


        }


    /**
     * Stores the callback, then picks an app open ad to show by adType from the first config,
     * trying the other networks in a fixed order and falling back to a dialog. For example, with
     * adType "AdMob", admobAppOpenReady false and adxAppOpenReady true, it shows adxAppOpenAd
     * and clears adxAppOpenReady; when that ad is dismissed both Google ads are nulled,
     * loadPrimaryAppOpen runs because adType matched admobKey, and the callback fires once. An
     * adType matching none of the branches shows nothing and leaves the callback stored.
     */
    public void showPreloadedAppOpenAd(AdCallback callback) {
        
        // Stored before the config check, so even with no config the callback replaces any earlier
        // one.
        pendingCallback = callback;

        if (adConfigs != null && !adConfigs.isEmpty()) {

            // Read once here; the callbacks below capture this value, so reloads follow the adType
            // in effect when the ad was shown.
            String adType = adConfigs.get(0).getAppOpenNetwork();


            // One callback object is attached to whichever Google app open ad gets shown; the
            // Wortise ad is shown without it.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Clear both cached app open ads, then reload for the configured network
                            admobAppOpenAd = null;
                            // Both holders are nulled whichever one was shown, so neither can be
                            // shown again before a reload.
                            adxAppOpenAd = null;
                            // The reload follows the configured network, not the network whose ad
                            // was just shown.
                            if (adType.equalsIgnoreCase(admobKey)) {
                                loadPrimaryAppOpen();
                            } else if (adType.equalsIgnoreCase(adxKey)) {
                                loadBackupAppOpen();
                            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                                loadAppOpenAd();
                            }

                            // Called once and then nulled, so a second dismissal event cannot
                            // resume the caller twice.
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        // A failed show reloads and resumes the caller, as a dismissal does.
                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Reload logic
                            if (adType.equalsIgnoreCase(admobKey)) {
                                loadPrimaryAppOpen();
                            } else if (adType.equalsIgnoreCase(adxKey)) {
                                loadBackupAppOpen();
                            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                                loadAppOpenAd();
                            }
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when the full screen content is shown
                        }
                    };


                // Show the first ready app open ad in the configured network's order
                if (adType.equalsIgnoreCase(admobKey)) {
                    // Order for admob: the AdMob ad, then adxAppOpenAd, then Wortise, then
                    // showQurekaAppOpenDialog.
                    if (admobAppOpenReady) {
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        // Requires appContext to be an Activity at this moment.
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                    } else if (adxAppOpenReady) {
                        // adxAppOpenAd is shown when adxAppOpenReady is set, and that flag is
                        // cleared afterwards.
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        adxAppOpenReady = false;
                    } else if(wortiseAppOpenReady){
                        // If the Wortise ad is not available the dialog fallback shows instead,
                        // leaving wortiseAppOpenReady set.
                        if (!wortiseAppOpenAd.isAvailable()) { showQurekaAppOpenDialog(null); return; }
                        wortiseAppOpenAd.showAd((Activity) appContext);
                        wortiseAppOpenReady = false;
                    }else {
                        // Reached only when no app open ad is flagged ready.
                        showQurekaAppOpenDialog(null);
                    }
                } else if (adType.equalsIgnoreCase(adxKey)) {
                    // Order for adx: adxAppOpenAd first, then the AdMob ad, then Wortise, then the
                    // dialog.
                    if (adxAppOpenReady) {
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        adxAppOpenReady = false;
                    } else if (admobAppOpenReady) {
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                    } else if(wortiseAppOpenReady){
                        if (!wortiseAppOpenAd.isAvailable()) { showQurekaAppOpenDialog(null); return; }
                        wortiseAppOpenAd.showAd((Activity) appContext);
                        wortiseAppOpenReady = false;
                    }else {
                        showQurekaAppOpenDialog(null);
                    }
                } else if (adType.equalsIgnoreCase(wortiseKey)) {
                    // Order for wortise: Wortise first, then the AdMob ad, then adxAppOpenAd, then
                    // the dialog.
                    if (wortiseAppOpenReady) {
                        if (!wortiseAppOpenAd.isAvailable()) { showQurekaAppOpenDialog(null); return; }
                        wortiseAppOpenAd.showAd((Activity) appContext);
                        wortiseAppOpenReady = false;
                    } else if (admobAppOpenReady) {
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                    } else if(adxAppOpenReady){
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        adxAppOpenReady = false;
                    }
                    else {
                        showQurekaAppOpenDialog(null);
                    }
                }else if (adType.equalsIgnoreCase(localKey)) {
                    // The local type goes straight to showLocalAppOpenDialog, with no network ad tried.
                    showLocalAppOpenDialog(null);
                } else if (adType.equalsIgnoreCase("off")) {
                    // Ads off: dismiss immediately
                    if (pendingCallback != null) {
                        // With ads off, the caller is resumed at once and the slot is cleared.
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

        } else if (pendingCallback != null) {
            // With no config there is no ad to show, so the caller resumes at once.
            pendingCallback.onDismissed();
            pendingCallback = null;
        }
    }



    // AdMob native -> AdMob fallback native -> FB native banner -> Wortise native
    public void loadAdmobBackupNativeAds() {

        // Without a config nothing is requested.
        if (adConfigs != null && !adConfigs.isEmpty()){
            // Shares this guard and adxNativeAds with the AdMob step of loadWortiseNativeBanner;
            // the two methods walk the same tiers in a different order and fill the same caches.
            if (adxNativeLoaded) {
                return;
            }

            // Order here: the AdMob native unit, the fallback unit, a Meta native banner, then
            // Wortise.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, Showad_Manage.adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Appended without a clear, so adxNativeAds can grow across both methods that
                    // use it.
                    adxNativeAds.add(nativeAd);
                    adxNativeLoaded = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // A fallback ad cached by either method ends the chain here.
                    if (admobNativeLoaded2) {
                        return;
                    }

                    // The fallback step, fired with an AdManagerAdRequest built below.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, Showad_Manage.adConfigs.get(0).getBackupNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Appended without a clear, same as in loadWortiseNativeBanner.
                            admobNativeAds2.add(nativeAd);
                            admobNativeLoaded2 = true;
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // A Meta banner cached by any loader ends the chain before Wortise.
                            if (fbNativeBannerLoaded) {
                                return;
                            }
                            // Created before its listener so onAdLoaded adds this same instance.
                            NativeBannerAd fbNativeBannerAd2 = new NativeBannerAd(appContext, Showad_Manage.adConfigs.get(0).getFbNativeBannerId());
                            NativeAdListener nativeAdListener = new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {

                                }

                                // A Meta error moves on to Wortise unless a Wortise native is
                                // already cached.
                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    // Ad error callback
                                    if (wortiseNativeLoaded3) {
                                        return;
                                    }

                                    GoogleNativeAd wortiseNativeAd = new GoogleNativeAd(appContext, Showad_Manage.adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                            // The wrapper and its Google NativeAd are appended to
                                            // paired lists in the same order, so matching indexes
                                            // belong together.
                                            wortiseNativeAds3.add(googleNativeAd);
                                            wortiseInnerNativeAds3.add(nativeAd);
                                            wortiseNativeLoaded3 = true;

                                        }

                                        @Override
                                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                                        }

                                        @Override
                                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                                        }

                                        // An empty handler: a Wortise failure ends the chain.
                                        @Override
                                        public void onNativeFailed(GoogleNativeAd googleNativeAd, AdError wortiseAdError) {

                                        }

                                    });
                                    wortiseNativeAd.load();
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Appended without a clear, unlike in loadAdmobNativeAds.
                                    fbNativeBannerAds.add(fbNativeBannerAd2);
                                    fbNativeBannerLoaded = true;
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            // Starts the Meta banner request; the outcome arrives in the listener
                            // above.
                            fbNativeBannerAd2.loadAd(
                                    fbNativeBannerAd2.buildLoadAdConfig()
                                            .withAdListener(nativeAdListener)
                                            .build());
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    });

                    // Built and fired only after the AdMob native unit has failed.
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    adLoader.loadAd(adRequest);
                }


                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // Fires the first request and returns; all later steps run in callbacks.
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }

    }

    /*
     * Mediates full-screen, app-open and native ads across Google Mobile Ads (AdMob and Ad Manager),
     * Facebook Audience Network and Wortise, all through static state shared by every caller. Loader
     * methods ask one network for an ad. If that request fails, they ask a fallback network. Either
     * way they record the outcome in a loaded flag plus a stored ad object or a single-item list. Show
     * methods read the network choice from the first AdUnitConfig in adConfigs, take the first ready
     * network in a fixed order, and use a persisted counter so an ad appears only on every Nth call.
     * The caller's AdCallback is parked in pendingCallback and fired once, either at once when nothing
     * is shown or from a dismissal listener.
     */
    /**
     * Almost all state is static, so every instance and every caller sees the same loaded flags, ads
     * and pending callback. The exceptions are the Wortise interstitial and app-open fields and
     * adCounter.
     */


    /**
     * Shows an app-open style ad chosen by getAppOpenNetwork(). Whichever network is named is
     * tried first, then the other ready ones in a fixed order, and a dialog is shown when none is
     * ready. Every path except "off" passes through the shared frequency counter first.
     */
    public void showCountedAppOpenAd(AdCallback callback) {
        pendingCallback = callback;
        if (adConfigs != null && adConfigs.size()>0){
            String adType = adConfigs.get(0).getAppOpenNetwork();
            // A local that hides the field of the same name. adType is captured so the reload on
            // dismissal or failure targets the configured network, not the one actually shown.
            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Both app-open references are nulled on any dismissal, whichever one was
                    // shown, so neither can be shown twice.
                    admobAppOpenAd = null;
                    adxAppOpenAd = null;
                    // Reload appropriate ad type
                    if (adType.equalsIgnoreCase(admobKey)) {
                        loadPrimaryAppOpen();
                    } else if (adType.equalsIgnoreCase(adxKey)) {
                        loadBackupAppOpen();
                    } else if (adType.equalsIgnoreCase(wortiseKey)) {
                        loadAppOpenAd();
                    }
                    // Fired after the reload request, so the caller resumes with a new ad already
                    // being fetched.
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Ad shown
                }

                // Reloads and resumes the caller, as a dismissal does.
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // Reload appropriate ad type
                    if (adType.equalsIgnoreCase(admobKey)) {
                        loadPrimaryAppOpen();
                    } else if (adType.equalsIgnoreCase(adxKey)) {
                        loadBackupAppOpen();
                    } else if (adType.equalsIgnoreCase(wortiseKey)) {
                        loadAppOpenAd();
                    }
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            };
            // AdMob order: the AdMob ad, then the ad behind adxAppOpenReady (adxAppOpenAd),
            // then Wortise, then the dialog.
            if (adType.equalsIgnoreCase(admobKey)) {
                if (admobAppOpenReady) {
                    // The test is count >= frequency. With a frequency of 3 and a
                    // stored count of 1, the first call stores 2 and fires the callback, the
                    // second stores 3 and fires it, and the third matches, resets to 1 and shows
                    // the ad. So an ad appears on every third call.
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        // The count is reset before show() so the next N-1 calls skip ads even if
                        // this show fails.
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        // Show the preloaded ad
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        // Cleared after show so a later call cannot reuse an ad already consumed.
                        // The callback will come from fullScreenCallback on dismissal.
                        admobAppOpenReady = false;
                        return;
                    }
                    // Not due yet, so the count is advanced and the caller continues straight away
                    // with no ad.
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (adxAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        adxAppOpenReady = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (wortiseAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        // The counter has already been reset to 1 before the availability check.
                        // The Google FullScreenContentCallback built above is not attached to the
                        // Wortise ad.
                        if (wortiseAppOpenAd.isAvailable()) {
                            wortiseAppOpenAd.showAd((Activity) appContext);
                            wortiseAppOpenReady = false;
                        } else {
                            showQurekaAppOpenDialog(null);
                        }
                        // An unavailable ad gives way to the dialog, which resumes pendingCallback.
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else {
                    // No ads loaded
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    // No network is ready, so a due turn shows showQurekaAppOpenDialog instead. The
                    // dialog gets null, not the caller's callback, and pendingCallback is left
                    // set.
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        showQurekaAppOpenDialog(null);
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else if (adType.equalsIgnoreCase(adxKey)) {
                if (adxAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        adxAppOpenReady = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (admobAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        // Show the preloaded ad
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (wortiseAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        if (wortiseAppOpenAd.isAvailable()) {
                            wortiseAppOpenAd.showAd((Activity) appContext);
                            wortiseAppOpenReady = false;
                        } else {
                            showQurekaAppOpenDialog(null);
                        }
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else {
                    // No ads loaded
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        showQurekaAppOpenDialog(null);
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                if (wortiseAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        if (wortiseAppOpenAd.isAvailable()) {
                            wortiseAppOpenAd.showAd((Activity) appContext);
                            wortiseAppOpenReady = false;
                        } else {
                            showQurekaAppOpenDialog(null);
                        }
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (admobAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        // Show the preloaded ad
                        admobAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        admobAppOpenAd.show((Activity) appContext);
                        admobAppOpenReady = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else if (adxAppOpenReady) {
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        adxAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        adxAppOpenAd.show((Activity) appContext);
                        adxAppOpenReady = false;
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                } else {
                    // No ads loaded
                    adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
                    if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                        AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                        showQurekaAppOpenDialog(null);
                        return;
                    }
                    adCounter = adCounter + 1;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else if (adType.equalsIgnoreCase("off")) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (pendingCallback != null) {
            // With no config there is no ad to show, so the caller resumes at once.
            pendingCallback.onDismissed();
            pendingCallback = null;
        }
    }

    /**
     * Preloads an AdMob interstitial and, only if that request fails, an Ad Manager interstitial
     * using the adx unit id. Success is recorded in the static ad and flag that showAdmobFirstInterstitial
     * reads.
     */
    public void loadAdmobInterstitial() {
        if (adConfigs != null && adConfigs.size()>0){
            // Skips the request while an AdMob ad is already held. This tests only the AdMob flag;
            // the Ad Manager flag is checked later, in the failure path.
            if (admobInterstitialLoaded){
                return;
            }
            String adId = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    admobInterstitialLoaded = true;
                    // The listener is attached at load time but reads pendingCallback at dismissal
                    // time, so it serves whichever show call comes later.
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
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Fallback step: no second Ad Manager request is made while one is already
                    // loaded.
                    if (adManagerInterstitialLoaded){
                        return;
                    }
                    // Config index 0 is read again inside the callback, when the request fails,
                    // not when the load began.
                    String adId = adConfigs.get(0).getAdManagerInterstitialId();
                    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                    AdManagerInterstitialAd.load(appContext, adId, adManagerAdRequest, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
                            super.onAdLoaded(adManagerInterstitialAd);
                            adManagerInterstitial = adManagerInterstitialAd;
                            adManagerInterstitialLoaded = true;
                            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
                                }
                            });
                        }

                        // A failed fallback is dropped silently. Both flags stay false, so the
                        // show side falls through to its later branches.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Preloads one AdMob native ad into adxNativeAds2. If that request fails, it requests a
     * Wortise GoogleNativeAd into wortiseInnerNativeAds2 instead, each with its own loaded flag.
     */
    public void loadAdxWortiseNative() {
        if (adConfigs != null && adConfigs.size()>0){
            if (adxNativeLoaded2){
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            // Each delivered ad replaces the list contents and marks adxNativeLoaded2, so only
            // the latest ad is ever held.
            builder.forNativeAd(
                    nativeAd -> {
                        if (adxNativeAds2.size()>0){
                            adxNativeAds2.clear();
                        }
                        adxNativeAds2.add(nativeAd);
                        adxNativeLoaded2 = true;
                    });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // The Wortise fallback is skipped while an earlier fallback ad is still marked
                    // loaded.
                    if (wortiseNativeLoaded2){
                        return;
                    }
                    GoogleNativeAd admobWortiseNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                            // The wrapper is appended, never replaced, while the inner NativeAd
                            // replaces the single entry of wortiseInnerNativeAds2.
                            wortiseNativeAds2.add(googleNativeAd);
                            if (wortiseInnerNativeAds2.size()>0){
                                wortiseInnerNativeAds2.clear();
                            }
                            wortiseInnerNativeAds2.add(nativeAd);
                            wortiseNativeLoaded2 = true;
                        }

                        @Override
                        public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {

                        }

                        @Override
                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                        }

                        @Override
                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                        }
                    });
                    // The listener is wired in the constructor, so the load() call starts the
                    // request that reports back through it.
                    admobWortiseNativeAd.load();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Entry point for interstitial placements. It makes sure a config exists, then hands the
     * callback to the show method selected by getInterstitialNetwork(), each of which applies its
     * own network order.
     */
    public void showAd(AdCallback callback) {
        pendingCallback = callback;
        // Lazy config load for calls made before any config was stored. Only a non-null result is
        // added, so a null keeps the list empty and the rest of the method is skipped.
        if (adConfigs.size() == 0) {
            AdUnitConfig adUnit = AdConfigProvider.load(appContext);
            // Assigned before the null check, so jiotune_Splace_Activity.adResponse receives
            // null too when loading fails.
            jiotune_Splace_Activity.adResponse = adUnit;
            if (adUnit != null) {
                adConfigs.add(adUnit);
            }
        }
        if (adConfigs != null && adConfigs.size()>0){
            // Each key maps to exactly one show method. "appopen" routes interstitial slots
            // through showCountedAppOpenAd, with the same counter, and "local" routes them to a dialog.
            String adType = adConfigs.get(0).getInterstitialNetwork();
            if (adType.equalsIgnoreCase(admobKey)) {
                showAdmobFirstInterstitial(callback);
            } else if (adType.equalsIgnoreCase(adxKey)) {
                showAdManagerFirstInterstitial(callback);
            } else if (adType.equalsIgnoreCase(fbKey)) {
                showInterstitialChain(callback);
            } else if (adType.equalsIgnoreCase(wortiseKey)) {
                tryShowAd(callback);
            } else if (adType.equalsIgnoreCase(admobAdxKey)) {
                showInterstitialPrimary(callback);
            } else if (adType.equalsIgnoreCase(admobFbKey)) {
                showAdmobFacebookInterstitial(callback);
            } else if (adType.equalsIgnoreCase(admobWortiseKey)){
                showAdmobWortiseInterstitial(callback);
            } else if (adType.equalsIgnoreCase(adxAdmobKey)){
                showAdManagerAdmobInterstitial(callback);
            } else if (adType.equalsIgnoreCase(adxFbKey)){
                showAdManagerFacebookInterstitial(callback);
            } else if (adType.equalsIgnoreCase(adxWortiseKey)){
                showAdManagerWortiseInterstitial(callback);
            } else if (adType.equalsIgnoreCase(fbAdmobKey)){
                showAllInterstitialsSecondary(callback);
            } else if (adType.equalsIgnoreCase(fbAdxKey)){
                showFacebookOrAdManagerSecondary(callback);
            } else if (adType.equalsIgnoreCase(fbWortiseKey)){
                showFacebookOrWortiseSecondary(callback);
            } else if (adType.equalsIgnoreCase(wortiseAdmobKey)){
                showWortiseAdmobInterstitial(callback);
            } else if (adType.equalsIgnoreCase(wortiseAdxKey)){
                showWortiseAdxInterstitial(callback);
            } else if (adType.equalsIgnoreCase(wortiseFbKey)){
                showWortiseFacebookInterstitial(callback);
            } else if (adType.equalsIgnoreCase(appOpenKey)) {
                showCountedAppOpenAd(callback);
            } else if (adType.equalsIgnoreCase(localKey)) {
                showLocalInterstitialDialog(callback);
            }else if (adType.equalsIgnoreCase("off")) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (pendingCallback != null) {
            // With no config there is no ad to show, so the caller resumes at once.
            pendingCallback.onDismissed();
            pendingCallback = null;
        }
    }

    /**
     * Same AdMob preload as loadAdmobInterstitial, but its fallback is a Facebook interstitial
     * rather than Ad Manager. Both fill the same AdMob fields, and the shared loaded flag stops
     * them from loading twice.
     */
    public void loadInterstitial() {
        if (adConfigs != null && adConfigs.size()>0){
            if (admobInterstitialLoaded){
                return;
            }
            String adId = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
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
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // No new Facebook request is made while one is already loaded.
                    if (fbInterstitialLoaded){
                        return;
                    }
                    com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());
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
                            // An error leaves fbInterstitialLoaded false, so showAdmobFirstInterstitial
                            // does not try the Facebook branch.
                        }

                        // fbInterstitial is assigned only here, so it is non-null only after a
                        // successful Facebook load.
                        @Override
                        public void onAdLoaded(Ad ad) {
                            fbInterstitial = interstitialAd;
                            fbInterstitialLoaded = true;
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // The listener goes in through the load config, so it must be built before
                    // loadAd is called.
                    com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build();
                    interstitialAd.loadAd(loadAdConfig);
                }
            });
        }
    }

    /**
     * Preloads one AdMob native ad into admobNativeAds. If that fails, it falls back to a Wortise
     * native ad stored in wortiseInnerNativeAds and wortiseNativeAds, setting admobNativeLoaded or
     * wortiseNativeLoaded to match.
     */
    public void loadNativeBanner() {
        if (adConfigs != null && adConfigs.size()>0){
            // This guard tests admobNativeLoaded, the flag this method sets on AdMob success. Once
            // one ad has arrived, later calls do nothing.
            if (admobNativeLoaded){
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(
                    nativeAd -> {
                        if (admobNativeAds.size()>0){
                            admobNativeAds.clear();
                        }
                        admobNativeAds.add(nativeAd);
                        admobNativeLoaded = true;
                    });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (wortiseNativeLoaded){
                        return;
                    }
                    GoogleNativeAd admobWortiseNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                            // Replaced so this list holds only the newest fallback ad, while
                            // wortiseNativeAds below gains an entry per load.
                            if (wortiseInnerNativeAds.size()>0){
                                wortiseInnerNativeAds.clear();
                            }
                            wortiseInnerNativeAds.add(nativeAd);
                            wortiseNativeAds.add(googleNativeAd);
                            wortiseNativeLoaded = true;
                        }

                        @Override
                        public void onNativeFailed(@NonNull GoogleNativeAd googleNativeAd, @NonNull AdError adError) {
                            // The failure leaves wortiseNativeLoaded false, so the next call can
                            // try the fallback again.
                        }

                        @Override
                        public void onNativeClicked(@NonNull GoogleNativeAd googleNativeAd) {

                        }

                        @Override
                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {

                        }
                    });
                    admobWortiseNativeAd.load();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows a preloaded interstitial, taking networks in the order AdMob, Ad Manager, Facebook,
     * Wortise, then a dialog. Only the first branch whose loaded flag is true runs, so an undue
     * turn there never reaches later networks.
     */
    public void showAdmobFirstInterstitial(AdCallback callback) {
        pendingCallback = callback;
        if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // A due turn also needs the ad object to be non-null. With the flag set but the ad
            // null, the else path advances the counter and fires the callback instead.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // Once shown, the callback comes from the dismissal listener attached at load
                // time, and loadAdmobInterstitialWithAllFallbacks is started at once to refill for the next due
                // turn.
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdmobInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
        else if (adManagerInterstitialLoaded){
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // Same steps as the AdMob branch, using the ad from the Ad Manager fallback in
                // loadAdmobInterstitial.
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdmobInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
        else if (fbInterstitialLoaded){
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // The Facebook ad shows without an Activity, and its dismissal listener from
                // loadInterstitial fires pendingCallback.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdmobInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // Reached only through the instance flag wortiseInterstitialLoaded, which this
                // class never sets to true itself in the code shown.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }else {
            // No network is ready, so a due turn shows showQurekaInterstitialDialog with the caller's
            // callback and still starts a new preload. Otherwise the count is advanced and the
            // caller continues at once.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadAdmobInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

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
    /**
     * Holds ad state shared between the load methods, which fill it asynchronously, and the show
     * methods, which read it synchronously.
     */



    //ADMOB Interstitial with Wortise fallback
    public void loadAdmobInterstitialWithWortiseFallback() {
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

                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }
                    });                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // The Wortise fallback runs only after AdMob fails, and it is skipped when
                    // this instance already has a loaded Wortise interstitial.
                    if (wortiseInterstitialLoaded) return;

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
                            // showAdmobFirstInterstitialAlt reads it.
                            wortiseInterstitial = wortiseAd;
                            // Marks the ad ready for showAdmobFirstInterstitialAlt, which checks
                            // wortiseInterstitialLoaded after AdMob, Ad Manager and Facebook.
                            wortiseInterstitialLoaded = true;

                        }

                        @Override
                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd ad, AdError error) {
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
    public void loadAdmobSecondNativeWithWortiseFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // One successful load is enough. After that, calls return here without a request while
            // the flag stays true.
            if (adxNativeLoaded) return;

            // Requests a native ad with getAdmobNativeId, and the result goes into adxNativeAds.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Appended without clearing. The flag check above limits this to one load
                    // while the flag stays true.
                    adxNativeAds.add(nativeAd);
                    adxNativeLoaded = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint({"MissingPermission", "VisibleForTests"})
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    // Fallback guard. If a Wortise native ad is already loaded, a failed Google
                    // request does not start another.
                    if (wortiseNativeLoaded3) return;

                    // Builds the Wortise native request with getWortiseNativeId. The listener
                    // hands back both the Wortise wrapper and a Google NativeAd, and both are kept
                    // in parallel lists.
                    new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(GoogleNativeAd ad, NativeAd nativeAd) {
                            // Both lists are appended in the same callback, so their sizes stay
                            // equal and matching indices refer to the same ad.
                            wortiseNativeAds3.add(ad);
                            wortiseInnerNativeAds3.add(nativeAd);
                            wortiseNativeLoaded3 = true;
                        }

                        // A failure leaves wortiseNativeLoaded3 false, so a later loadAdmobSecondNativeWithWortiseFallback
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
     * Shows an interstitial at most once per getInterstitialInterval calls. The stored counter is
     * compared with the frequency: once it reaches it, it is reset to 1 and an ad is shown,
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
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();

            // Both conditions must hold. If the flag is true but the reference is null, the call
            // counts as a non-show and the counter still advances.
            if (adCounter >= (adConfigs.get(0).getInterstitialInterval()) && admobInterstitial != null) {

                // Reset to 1 rather than 0, so the next ad comes after exactly frequency minus one
                // skipped calls.
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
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
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);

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
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();

            if (adCounter >= (adConfigs.get(0).getInterstitialInterval()) && adManagerInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // show admob ad manager

                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;

                loadAdmobInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);

                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {

            // Reached when neither Google interstitial is flagged as loaded. The counter still
            // advances and resets, so the cap is kept even with no ad ready.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();

            if (adCounter >= (adConfigs.get(0).getInterstitialInterval())) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // On a frequency match, the callback is passed to showQurekaInterstitialDialog
                // directly, while pendingCallback still holds it.
                showQurekaInterstitialDialog(callback);
                loadAdmobInterstitial();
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

    public void loadAdxAdmobInterstitial() {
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
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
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

                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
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
    public void loadAdmobAdxNative() {

        // Loads a native ad from getAdmobNativeId into admobFallbackNativeAds2, and if that
        // fails, one from getBackupNativeId into adxNativeAds2.
        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns once the primary native ad is loaded. A failed primary leaves this false, so
            // later calls try again.
            if (admobFallbackNativeLoaded2) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    // Clearing first keeps at most one native ad in the list, the most recent one.
                    if (admobFallbackNativeAds2.size() > 0) {
                        admobFallbackNativeAds2.clear();
                    }

                    admobFallbackNativeAds2.add(nativeAd);
                    admobFallbackNativeLoaded2 = true;

                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The fallback request is skipped when a fallback native ad is already held.
                    if (adxNativeLoaded2) return;

                    // This local builder shadows the outer one. It belongs to the fallback request
                    // and is built and loaded within this callback.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            if (adxNativeAds2.size() > 0) {
                                adxNativeAds2.clear();
                            }

                            // The fallback result is stored apart from the primary list, so a
                            // caller can tell which unit supplied the ad.
                            adxNativeAds2.add(nativeAd);

                            adxNativeLoaded2 = true;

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
     * Same show flow as showInterstitialPrimary, but it uses getInterstitialCountAlt and
     * getInterstitialIntervalAlt, so it keeps a separate cap. Example with frequency 2 and
     * a stored value of 1: the first call stores 2 and releases the caller, and the second
     * matches, shows an ad and resets the value to 1.
     */
    public void showInterstitialSecondary(AdCallback callback) {

        // Overwrites any callback still pending from a previous show call.
        pendingCallback = callback;

        if (admobInterstitialLoaded) {

            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            // The ad is shown only when the secondary counter matches and the AdMob reference is
            // non-null.
            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt()) && admobInterstitial != null) {

                // Resetting the secondary counter leaves the primary counter untouched.
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);

                // show admob

                admobInterstitial.show((Activity) appContext);
                // Cleared after show, so the shown loaders can fill the AdMob slot again.
                admobInterstitialLoaded = false;
                loadAdmobInterstitial();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {

            // Shares the secondary counter with the AdMob branch above.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt()) && adManagerInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
//        show ad manager

                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdmobInterstitial();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {

            // With no loaded Google interstitial, a frequency match hands the callback to
            // showQurekaInterstitialDialog and starts a new load.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt())) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);


                showQurekaInterstitialDialog(callback);
                loadAdmobInterstitial();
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
     * Loads an Ad Manager interstitial and falls back to a Facebook Audience Network interstitial
     * when that fails. Only showAdmobFirstInterstitialAlt displays the Facebook fallback.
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
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }
                    });                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // The Facebook fallback is skipped while a Facebook interstitial is loaded and
                    // not yet shown.
                    if (fbInterstitialLoaded) return;

                    // Uses getFbInterstitialId from the first config entry.
                    com.facebook.ads.InterstitialAd fbAd =
                            new com.facebook.ads.InterstitialAd(
                                    appContext,
                                    adConfigs.get(0).getFbInterstitialId()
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

                            // Stores the captured fbAd and sets the flag that showAdmobFirstInterstitialAlt
                            // checks third.
                            fbInterstitial = fbAd;
                            fbInterstitialLoaded = true;
                        }

                        // On error the flag stays false, so a later call whose Ad Manager request
                        // also fails will retry Facebook.
                        @Override
                        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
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
     * Loads a native ad from getAdmobNativeId into admobFallbackNativeAds, and if that fails, a
     * fallback from getBackupNativeId into admobNativeAds.
     */
    public void loadNativeAdWithWortiseFallback() {

        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns once the primary native ad has loaded and is flagged.
            if (admobFallbackNativeLoaded) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The list is cleared first, so it holds only the newest primary native ad.
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }
                    admobFallbackNativeAds.add(nativeAd);
                    admobFallbackNativeLoaded = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Avoids a second fallback request while a fallback ad is already held.
                    if (admobNativeLoaded) return;

                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Holds at most one fallback ad, replaced on each successful load.
                            if (admobNativeAds.size() > 0) {
                                admobNativeAds.clear();
                            }
                            admobNativeAds.add(nativeAd);
                            admobNativeLoaded = true;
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
     * the order AdMob, Ad Manager, Facebook, Wortise, and falls back to showQurekaInterstitialDialog.
     * Every branch shares the secondary counter, so the cap does not depend on which network
     * supplies the ad.
     */
    public void showAdmobFirstInterstitialAlt(AdCallback callback) {
        pendingCallback = callback;

        // The branch order sets the priority. A loaded AdMob ad is always shown in place of a
        // loaded Facebook or Wortise ad.
        if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt()) && admobInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);

                // show admob

                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                // Each branch starts the next request with loadAdmobInterstitialWithAllFallbacks instead of
                // loadAdmobInterstitial, which the other show methods use.
                loadAdmobInterstitialWithAllFallbacks();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt()) && adManagerInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);

                //show ad manager

                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdmobInterstitialWithAllFallbacks();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (fbInterstitialLoaded) {
            // Reached only when both Google slots are empty.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt()) && fbInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);

                // The Facebook ad needs no Activity argument, so this branch does not depend on
                // appContext being an Activity.
                fbInterstitial.show();
                // Cleared so the Facebook fallback in loadAdManagerInterstitialWithFacebook can
                // load again.
                fbInterstitialLoaded = false;
                loadAdmobInterstitialWithAllFallbacks();

            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (wortiseInterstitialLoaded) {
            // Reads this instance's Wortise flag. A Wortise ad loaded through another instance is
            // not seen here.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt()) && wortiseInterstitial != null) {

                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);

                // Dismissal is reported through the Wortise listener set when the ad was loaded,
                // and that listener releases pendingCallback.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitialWithAllFallbacks();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {

            // No network has a loaded ad. On a frequency match the counter still resets and the
            // dialog path takes the callback.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();

            if (adCounterAlt >= (adConfigs.get(0).getInterstitialIntervalAlt())) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadAdmobInterstitialWithAllFallbacks();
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
     * Same as loadAdmobInterstitialWithWortiseFallback, but the primary request is an Ad Manager interstitial. A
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
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }
                    });                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // Skips the Wortise fallback when this instance already holds a loaded Wortise
                    // interstitial.
                    if (wortiseInterstitialLoaded) return;

                    com.wortise.ads.interstitial.InterstitialAd wortiseAd = new com.wortise.ads.interstitial.InterstitialAd(
                            appContext,
                            adConfigs.get(0).getWortiseInterstitialId()
                    );

                    wortiseAd.loadAd();

                    wortiseAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {

                        @Override
                        public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd ad) {
                            // Keeps the loaded Wortise ad in this instance, where
                            // showAdmobFirstInterstitialAlt reads it in fourth priority.
                            wortiseInterstitial = wortiseAd;
                            wortiseInterstitialLoaded = true;

                        }

                        @Override
                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd ad, AdError error) {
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
    /**
     * Mixes app-wide static state with a few per-object fields: the Wortise interstitial and its flag,
     * the counters and the app-open ad. Code that depends on those instance fields must keep using the
     * same object, such as the static instance.
     */



    @SuppressLint("MissingPermission")
    public void loadNativeAdWithFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobNativeLoaded2) {
                return;
            }
            AdLoader.Builder primaryBuilder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            primaryBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                    // Appends without clearing, unlike the banner loaders; the flag set here then
                    // blocks later calls of this method and of loadAdxSecondNativeWithFbFallback.
                    admobNativeAds2.add(nativeAd);
                    admobNativeLoaded2 = true;
                }
            });

            // The listener must be attached before build(); the chained build().loadAd below sends
            // the primary request as an AdManagerAdRequest, while the fallback uses a plain
            // AdRequest.
            primaryBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Checked when the primary request fails, not when the method is called, so a
                    // fallback ad cached by an earlier call stops a second fallback request.
                    if (adxNativeLoaded) {
                        return;
                    }

                    // The fallback's own failure is not handled further; if both requests fail,
                    // nothing is cached and both flags stay false, so a later call retries from
                    // the primary key.
                    AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            adxNativeAds.add(nativeAd);
                            adxNativeLoaded = true;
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
    public void showAdmobFacebookInterstitial(AdCallback callback) {
        pendingCallback = callback;

        // The branch is picked by readiness flags alone; all three branches use the same main
        // counter, so the cadence does not depend on which network is ready.
        if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // If the flag is set but the ad object is null, the call falls to the else branch and
            // counts as a skip instead of a show.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // The callback is not fired here; it waits in pendingCallback until the ad's
                // dismissal listener runs. The cast needs appContext to be an Activity.
                admobInterstitial.show((Activity) appContext);
                // Cleared right after show so the same ad is not offered again; loadInterstitial()
                // is then asked for a replacement.
                admobInterstitialLoaded = false;
                loadInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // Facebook's show takes no Activity; the close is reported through
                // onInterstitialDismissed in the Facebook loaders, which fires pendingCallback.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadInterstitial();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // With no ad ready, reaching the limit still resets the counter to 1, so this turn's
            // chance to show is spent on showQurekaInterstitialDialog with the caller's callback, and
            // pendingCallback stays set.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadInterstitial();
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
     * Asks the server for this package's configuration through an asynchronous Retrofit call,
     * sending the package name and the string from fetchdatastring(). When the body carries data,
     * the payload is decrypted, parsed into AdUnitConfig entries, stored and placed in adConfigs.
     * Then either a store page opens or loadAllAds() starts the ad loads.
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
                                if (response.body().getData() == null || response.body().getData().isEmpty()) {
                                    return;
                                }

                                // Decryption and Gson parsing share one try block, so a failure in
                                // either is only printed, and neither loadAllAds() nor the
                                // store page is reached.
                                try {
                                    // Get cipher text from JSON
                                    String plainText =decryptData(response.body().data); // ← plain JSON

                                    Gson gson = new Gson();
                                    // The anonymous subclass keeps the generic List<AdUnitConfig>
                                    // type available at runtime, so Gson can build AdUnitConfig
                                    // objects from the decrypted JSON array.
                                    List<AdUnitConfig> configList = gson.fromJson(
                                            plainText,
                                            new TypeToken<List<AdUnitConfig>>(){}.getType()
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
                                        // package's store page and skips loadAllAds(), so
                                        // no ads load on this path.
                                        if (!adConfigs.get(0).getMoreAppsPackage().equalsIgnoreCase("")) {
                                            appContext.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + adConfigs.get(0).getMoreAppsPackage())));
                                        } else {
                                            loadAllAds();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Reached when the body exists but its data is null: showAd() runs
                                // as the fallback and a short toast says the server did not
                                // respond.
                                showAd(Showad_Manage.this::openSkipActivity);
                                Toast.makeText(appContext, "Server not Response", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<AdConfigResponse> call, Throwable t) {
                        // Network or conversion failure: the call is cancelled and the same
                        // showAd() fallback runs; adConfigs keeps whatever it held before.
                        call.cancel();
                        showAd(Showad_Manage.this::openSkipActivity);
                    }
                });
    }

    @SuppressLint({"MissingPermission", "VisibleForTests"})
    public void loadAdmobNativeWithFbFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobFallbackNativeLoaded2) {
                return;
            }
            AdLoader.Builder builderAdmob = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builderAdmob.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                    // Clearing before adding keeps this list to a single ad.
                    if (admobFallbackNativeAds2.size() > 0) {
                        admobFallbackNativeAds2.clear();
                    }
                    admobFallbackNativeAds2.add(nativeAd);
                    admobFallbackNativeLoaded2 = true;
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
                    final com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(appContext, adConfigs.get(0).getFbNativeId());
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
     * Same choice of network and counting as showAdmobFacebookInterstitial, but on the second counter pair
     * (getInterstitialCountAlt/setInterstitialCountAlt against getInterstitialIntervalAlt), so the two call sites are capped
     * separately. With an Alt limit of 2, a stored Alt count of 2 shows an ad and resets to 1,
     * while the main counter stays unchanged.
     */
    public void showAdmobFacebookInterstitialAlt(AdCallback callback) {
        pendingCallback = callback;

        if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // As in the main path, the callback waits in pendingCallback for the dismissal
                // listener, and appContext must be an Activity.
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadInterstitial();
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
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadInterstitial();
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
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // Even with no ad loaded, reaching the Alt limit resets the Alt counter and passes
                // the callback to showQurekaInterstitialDialog.
                showQurekaInterstitialDialog(callback);
                loadInterstitial();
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
            final com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());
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
                    // The fallback is skipped when an AdMob interstitial is already cached, so a
                    // cached ad is not replaced.
                    if (admobInterstitialLoaded) {
                        return;
                    }
                    // Fall back to an AdMob interstitial

                    String adUnitId = adConfigs.get(0).getAdmobInterstitialId();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Asynchronous load; on success the ad is cached and its flag set. A failure
                    // is ignored, so when both networks fail no interstitial is ready, and the
                    // show methods take the dialog branch once the counter reaches its limit.
                    InterstitialAd.load(appContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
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
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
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
    public void loadAdxThirdNativeWithFbFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobFallbackNativeLoaded) {
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }
                    admobFallbackNativeAds.add(nativeAd);
                    admobFallbackNativeLoaded = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // fbNativeBannerLoaded is shared with loadAdxSecondNativeWithFbFallback, so a Facebook banner
                    // cached by either method blocks the other method's fallback.
                    if (fbNativeBannerLoaded) {
                        return;
                    }
                    // Final, so the listener caches the same banner object that made the request.
                    final com.facebook.ads.NativeBannerAd fbBannerAd = new com.facebook.ads.NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());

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
     * Counts against the same main counter and limit as showAdmobFacebookInterstitial, so calls through
     * either method move one shared cadence forward. AdMob is tried first, then this object's
     * Wortise interstitial, and every branch asks loadAdmobInterstitialWithWortiseFallback() for the next ad instead
     * of loadInterstitial().
     */
    public void showAdmobWortiseInterstitial(AdCallback callback) {
        pendingCallback = callback;

        if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdmobInterstitialWithWortiseFallback();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // Wortise's showAd() takes no Activity; its flag belongs to this instance, so it
                // must be the same object whose Wortise ad was loaded.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitialWithWortiseFallback();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // At the limit with no ad ready, the counter still resets and showQurekaInterstitialDialog
            // receives the callback, then loadAdmobInterstitialWithWortiseFallback() is asked for the next ad.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadAdmobInterstitialWithWortiseFallback();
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
            final com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());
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
                    // Skipped when an Ad Manager interstitial is already cached, so it is not
                    // replaced.
                    if (adManagerInterstitialLoaded) {
                        return;
                    }
                    // Fall back to an Ad Manager interstitial

                    String adUnitId = adConfigs.get(0).getAdManagerInterstitialId();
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
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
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
    public void loadAdxSecondNativeWithFbFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (admobNativeLoaded2) {
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    admobNativeAds2.add(nativeAd);
                    admobNativeLoaded2 = true;
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (fbNativeBannerLoaded) {
                        return;
                    }
                    final com.facebook.ads.NativeBannerAd fbBannerAd = new com.facebook.ads.NativeBannerAd(appContext, adConfigs.get(0).getFbNativeBannerId());
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Appends without clearing first, unlike the same fallback in
                            // loadAdxThirdNativeWithFbFallback.
                            fbNativeBannerAds.add(fbBannerAd);
                            fbNativeBannerLoaded = true;
                        }

                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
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
     * Alt-counter version of showAdmobWortiseInterstitial: the same AdMob-then-Wortise order and
     * loadAdmobInterstitialWithWortiseFallback() refill, counted with getInterstitialCountAlt/setInterstitialCountAlt against
     * getInterstitialIntervalAlt, a counter it shares with showAdmobFacebookInterstitialAlt.
     */
    public void showAdmobWortiseInterstitialAlt(AdCallback callback) {
        pendingCallback = callback;

        if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdmobInterstitialWithWortiseFallback();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdmobInterstitialWithWortiseFallback();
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
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                // At the Alt limit with nothing loaded, the Alt counter resets to 1 and the
                // callback goes to showQurekaInterstitialDialog.
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadAdmobInterstitialWithWortiseFallback();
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

    /**
     * Starts a four-stage native chain: the AdMob native id, then the backup native id, then a
     * Facebook NativeAd, then a Wortise GoogleNativeAd. Only the first request is sent here, and
     * each later stage starts from the previous stage's failure callback, so the call returns at
     * once and results arrive later in the static lists. Example: if AdMob fails and the backup
     * loads, adxNativeAds2 gets the ad, adxNativeLoaded2 is set, and Facebook and Wortise are
     * never asked.
     */
    @SuppressLint("MissingPermission")
    public void loadNativeWithFallback() {

        // A null or empty config list makes the call do nothing, since every unit id comes from
        // adConfigs.get(0).
        if (adConfigs != null && adConfigs.size() > 0) {


            // A first-stage ad already held stops the whole chain, not only this request.
            if (admobFallbackNativeLoaded2) {
                return; // Already loaded, no need to reload
            }


            // Try loading Admob Native
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            // First-stage success replaces any earlier ad, so the list keeps only the newest, and
            // then marks the stage loaded.
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (admobFallbackNativeAds2.size() > 0) {
                        admobFallbackNativeAds2.clear();
                    }
                    admobFallbackNativeAds2.add(nativeAd);
                    admobFallbackNativeLoaded2 = true;
                }

            }).withAdListener(new com.google.android.gms.ads.AdListener() {

                // Failure of the first stage is the only route to the backup unit; a success goes
                // to onNativeAdLoaded instead.
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Admob Native failed, try the backup native unit

                        if (adxNativeLoaded2) {
                            return; // Already loaded, no need to reload
                        }


                        // Try loading the backup native unit
                        AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                        // The backup stage sends the same AdRequest type as the first stage, and
                        // its ad goes to adxNativeAds2.
                        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                if (adxNativeAds2.size() > 0) {
                                    adxNativeAds2.clear();
                                }
                                adxNativeAds2.add(nativeAd);
                                adxNativeLoaded2 = true;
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
                                NativeAdListener fbNativeListener = new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {

                                    }

                                    // A Facebook failure starts the last stage, a Wortise
                                    // GoogleNativeAd, unless wortiseNativeLoaded2 shows one has
                                    // already loaded.
                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        String errorMessage = adError.getErrorMessage();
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
                                            // wortiseInnerNativeAds2) before setting the flag.
                                            @Override
                                            public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                                wortiseNativeAds2.add(googleNativeAd);
                                                if (wortiseInnerNativeAds2.size() > 0) {
                                                    wortiseInnerNativeAds2.clear();
                                                }
                                                wortiseInnerNativeAds2.add(nativeAd);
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
                                                .withAdListener(fbNativeListener)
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
            if (admobFallbackNativeLoaded) {
                return; // Already loaded, no need to reload
            }

            // Try loading Admob Native
            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            // The first-stage ad replaces any earlier one in admobFallbackNativeAds.
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }
                    admobFallbackNativeAds.add(nativeAd);
                    admobFallbackNativeLoaded = true;
                }

            }).withAdListener(new com.google.android.gms.ads.AdListener() {

                // Moves on to the backup unit; admobNativeLoaded below is the backup stage's own
                // guard.
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Admob Native failed, try the backup native unit

                        if (admobNativeLoaded) {
                            return; // Already loaded, no need to reload
                        }


                        // Try loading the backup native unit
                        AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getBackupNativeId());
                        // The backup-stage result goes to admobNativeAds and sets admobNativeLoaded.
                        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                if (admobNativeAds.size() > 0) {
                                    admobNativeAds.clear();
                                }
                                admobNativeAds.add(nativeAd);
                                admobNativeLoaded = true;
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
                                        String errorMessage = adError.getErrorMessage();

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
                                            }

                                            // The inner NativeAd replaces any earlier entry in
                                            // wortiseInnerNativeAds, while the GoogleNativeAd
                                            // wrapper is appended to wortiseNativeAds.
                                            @Override
                                            public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                                                if (wortiseInnerNativeAds.size()>0){wortiseInnerNativeAds.clear();}
                                                wortiseInnerNativeAds.add(nativeAd);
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
     * otherwise passes the callback to showQurekaInterstitialDialog. An ad appears only when the stored
     * counter reaches getInterstitialInterval(); every other call increments the counter and calls
     * onDismissed at once. Example with interval 3 and stored counter 1: the first call stores 2
     * and dismisses, the second stores 3 and dismisses, the third matches, stores 1 and shows.
     */
    public void showAdManagerFirstInterstitial(AdCallback callback) {
        // Stored before branching so the dismissal listeners attached at load time can call it
        // once the ad closes.
        pendingCallback = callback;
        // Only the first ready network is considered; if its counter check fails, lower-priority
        // networks are not tried for this call.
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            // Both the interval match and a non-null instance are required; with a null instance
            // the call takes the counting branch even at the interval.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                // The reset value is 1, not 0, so with interval N an ad appears on every Nth call:
                // with N = 3 the calls after a show store 2, then 3, then match.
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                // The cast requires appContext to be an Activity. pendingCallback is not called
                // here but by the FullScreenContentCallback when the ad is dismissed.
                adManagerInterstitial.show((Activity) appContext);
                // Cleared right after showing so the same ad is not shown twice and later calls
                // drop to the next network while loadAdxInterstitial runs.
                adManagerInterstitialLoaded = false;
                loadAdxInterstitial();
            } else {
                // Any counter value other than the interval is counted, and the caller continues
                // as if an ad had been dismissed.
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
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
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdxInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdxInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdxInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                showQurekaInterstitialDialog(callback);
                loadAdxInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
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
     * Same counter rule as showAdManagerFirstInterstitial, but only the Ad Manager and AdMob interstitials are
     * checked, so a ready Facebook or Wortise ad is ignored, and every reload goes through
     * loadAdxAdmobInterstitial. Example with interval 2 and stored counter 2: the Ad Manager ad
     * shows if it is loaded, otherwise the AdMob one, otherwise showQurekaInterstitialDialog receives
     * the callback; in each case the stored counter becomes 1.
     */
    public void showAdManagerAdmobInterstitial(AdCallback callback) {
        pendingCallback = callback;
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // The reload after showing uses loadAdxAdmobInterstitial rather than
                // loadAdxInterstitial.
                loadAdxAdmobInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        } else if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdxAdmobInterstitial();
            } else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback!= null){
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }else {
                    return;
                }
            }

        }  else {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount(); //Get Stored counter value
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1); // Reseting Counter value
                showQurekaInterstitialDialog(callback);
                loadAdxAdmobInterstitial();
            }else {
                adCounter= adCounter+1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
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
    public void loadAdmobInterstitialWithAllFallbacks() {
        if (adConfigs != null && adConfigs.size() > 0) {


           // Returns while an AdMob interstitial is waiting, so repeated calls do not stack
           // requests behind a ready ad; the later stages are not refreshed in that case either.
           if (admobInterstitialLoaded) return;
            String adUnit = adConfigs.get(0).getAdmobInterstitialId();
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(appContext, adUnit, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The static reference and flag set here are what showAdManagerFirstInterstitial and
                    // showAdManagerAdmobInterstitial test.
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
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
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
                    String adManagerUnit = adConfigs.get(0).getAdManagerInterstitialId();
                    AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder().build();

                    // The Ad Manager stage uses its own unit id and an AdManagerAdRequest.
                    AdManagerInterstitialAd.load(appContext, adManagerUnit, adManagerRequest, new AdManagerInterstitialAdLoadCallback() {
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

                                // A failed show resumes the caller, as a dismissal does.
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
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
                                    if (wortiseInterstitialLoaded) return;

                                    com.wortise.ads.interstitial.InterstitialAd wortiseAd = new com.wortise.ads.interstitial.InterstitialAd(appContext,adConfigs.get(0).getWortiseInterstitialId());
                                    wortiseAd.loadAd();
                                    wortiseAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                                        // Success publishes the Wortise ad to this instance's
                                        // wortiseInterstitial and marks it loaded.
                                        @Override
                                        public void onInterstitialLoaded(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            wortiseInterstitial = wortiseAd;
                                            wortiseInterstitialLoaded = true;
                                        }

                                        // Last stage: a Wortise failure sets nothing, so the next
                                        // call restarts the chain at AdMob when no earlier flag is
                                        // set.
                                        @Override
                                        public void onInterstitialFailed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd, @NonNull com.wortise.ads.AdError adError) {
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
     * the same fields and flags as the later stages of loadAdmobInterstitialWithAllFallbacks, so whichever method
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
                // showAdManagerFirstInterstitial.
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
                    if (wortiseInterstitialLoaded) return;
                    com.wortise.ads.interstitial.InterstitialAd wortiseAd = new com.wortise.ads.interstitial.InterstitialAd(appContext,adConfigs.get(0).getWortiseInterstitialId());
                    wortiseAd.loadAd();
                    wortiseAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                        // Wortise success is stored per instance, so only showAdManagerFirstInterstitial on
                        // this same object can show it.
                        @Override
                        public void onInterstitialLoaded(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                            wortiseInterstitial = wortiseAd;
                            wortiseInterstitialLoaded = true;
                        }

                        @Override
                        public void onInterstitialFailed(@NonNull com.wortise.ads.interstitial.InterstitialAd interstitialAd, @NonNull com.wortise.ads.AdError adError) {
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
    /**
     * Most state is static, so two instances see the same flags and ads; only the Wortise fields and
     * adCounterAlt belong to a single instance.
     */

    // Loads an interstitial, falling back AdManager -> AdMob -> FB -> Wortise
    public void loadAdxInterstitial() {

        // Without a config nothing is requested. Order: AdManager first, then each failure
        // callback starts AdMob, then Facebook, then Wortise. A success ends the chain, because
        // the next step starts only from a failure. Example: AdManager fails and AdMob loads, so
        // admobInterstitialLoaded becomes true and Facebook and Wortise are never requested.
        if (adConfigs != null && adConfigs.size() > 0) {
            // An AdManager ad already waiting is kept rather than replaced;
            // showAdManagerFirstInterstitialAlt clears this flag after showing and then calls this
            // method to refill the slot.
            if (adManagerInterstitialLoaded) return;

            String adManagerUnit = adConfigs.get(0).getAdManagerInterstitialId();
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(appContext, adManagerUnit, request, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // Stored in the shared static field so the show methods can reach it, before
                    // the dismiss callback is attached.
                    adManagerInterstitial = interstitialAd;
                    adManagerInterstitialLoaded = true;

                    // Dismissal and a failed show both run pendingCallback.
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

                        @Override public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            if (pendingCallback != null) {
                                pendingCallback.onDismissed();
                                pendingCallback = null;
                            }
                        }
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

                            // Dismissal and a failed show hand control back to the caller.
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
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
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


                                    // Last step. The Wortise flag is an instance field.
                                    if (wortiseInterstitialLoaded) return;

                                    com.wortise.ads.interstitial.InterstitialAd wortise =
                                            new com.wortise.ads.interstitial.InterstitialAd(
                                                    appContext, adConfigs.get(0).getWortiseInterstitialId());

                                    // The listener is attached after loadAd is called on the same
                                    // object.
                                    wortise.loadAd();
                                    wortise.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                                        @Override public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            // Stores the captured request object wortise, which
                                            // showAdManagerFirstInterstitialAlt shows under priority 4.
                                            wortiseInterstitial = wortise;
                                            wortiseInterstitialLoaded = true;
                                        }

                                        // A Wortise failure ends the chain with nothing loaded;
                                        // nothing here starts another attempt.
                                        @Override public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError error) {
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
                                // showAdManagerFirstInterstitialAlt checks.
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
                    if (adxNativeLoaded) return; // returns from the function without waiting
                    // A new builder for the Adx native unit of the same config; it shadows the
                    // outer builder of the same name.
                    String backupNativeUnit =  adConfigs.get(0).getBackupNativeId();
                    AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(appContext, backupNativeUnit);

                    adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Kept in its own list, so a caller can tell which step supplied the
                            // ad.
                            adxNativeAds.add(nativeAd);
                            adxNativeLoaded = true;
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
                                    // Fourth step, guarded by the flag that its own success sets.
                                    if (wortiseNativeLoaded3) return;
                                    // The listener goes to the constructor and load() runs
                                    // afterwards. On success the wrapper and the unwrapped ad go
                                    // into two lists at matching positions, since only this
                                    // callback adds to either list.
                                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                                        @Override
                                        public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
                                            wortiseNativeAds3.add( googleNativeAd);
                                            wortiseInnerNativeAds3.add(nativeAd);
                                            wortiseNativeLoaded3=true;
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
     * Shows an interstitial on every Nth call, N being getInterstitialIntervalAlt of the first config,
     * checking AdManager, then AdMob, then a fallback dialog. Example with limit 3 and stored
     * count 1: the first call stores 2 and runs the callback at once, the second stores 3 and runs
     * it, the third matches, resets to 1 and shows, so that callback waits for dismissal.
     */
    public void showAdManagerAdmobInterstitialAlt(AdCallback callback){
        // Parked before branching, so the dismiss listeners and the immediate path reach the same
        // callback.
        pendingCallback = callback;

        // Priority 1: AdManager
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // If the flag is true but the ad field is null, the call drops into the counting
            // branch even when the count matches.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && adManagerInterstitial != null) {
                // Reset to 1, not 0, so the calls that skip see 1 through limit-1 and the next
                // show again comes limit calls later.
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                adManagerInterstitial.show((Activity) appContext);
                // Cleared right after show, so a later call does not show the same ad object
                // again.
                adManagerInterstitialLoaded = false;
                loadAdxAdmobInterstitial();
                // Returns without running the callback; the ad's dismiss listener runs it later.
                return;
            } else {
                // No ad due: count one more call and let the caller go on at once.
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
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
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdxAdmobInterstitial();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else {
            // No interstitial held: the count still advances, and on a match the dialog receives
            // the callback directly, while pendingCallback also keeps it.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog( callback);
                loadAdxAdmobInterstitial();
                return;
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

    // Loads an interstitial, falling back FB -> AdMob -> AdManager -> Wortise
    public void loadFbInterstitialWithAllFallbacks() {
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
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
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
                            String adManagerUnitId = adConfigs.get(0).getAdManagerInterstitialId();
                            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                            AdManagerInterstitialAd.load(appContext, adManagerUnitId, request, new AdManagerInterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                    super.onAdLoaded(interstitialAd);
                                    // Fills the same shared slot that loadAdxInterstitial
                                    // fills, so whichever chain succeeds last wins.
                                    adManagerInterstitial = interstitialAd;
                                    adManagerInterstitialLoaded = true;

                                    // Dismissal and a failed show both run the parked callback.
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
                                            if (pendingCallback != null) {
                                                pendingCallback.onDismissed();
                                                pendingCallback = null;
                                            }
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {

                                    // Final step; nothing follows a Wortise failure.
                                    if (wortiseInterstitialLoaded) return; // returns from the function without waiting
                                    String wortiseInterstitialUnit =  adConfigs.get(0).getWortiseInterstitialId();
                                    com.wortise.ads.interstitial.InterstitialAd wortise = new com.wortise.ads.interstitial.InterstitialAd(appContext,wortiseInterstitialUnit);
                                    wortise.loadAd();
                                    wortise.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                                        @Override
                                        public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                                        }

                                        @Override
                                        public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                                            // Stores the captured request object so
                                            // showAdManagerFirstInterstitialAlt can call showAd on it.
                                            wortiseInterstitial = wortise;
                                            wortiseInterstitialLoaded = true;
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
            if (admobFallbackNativeLoaded2) return;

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
                    admobFallbackNativeLoaded2=true;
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
                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(appContext, adConfigs.get(0).getWortiseNativeId(), new GoogleNativeAd.Listener() {
                        @Override
                        public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {

                            // The wrapper list is appended without clearing, so it can hold more
                            // entries than wortiseInnerNativeAds2 does.
                            wortiseNativeAds2.add(googleNativeAd);
                            if(wortiseInnerNativeAds2.size()>0){
                                wortiseInnerNativeAds2.clear();

                            }
                            wortiseInnerNativeAds2 .add(nativeAd);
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
     * Same every-Nth-call rule as showAdManagerAdmobInterstitialAlt, but it checks AdManager, AdMob, Facebook and
     * Wortise in that order before the dialog fallback, and after any show it calls
     * loadAdxInterstitial to start a new chain. The first network whose flag is true
     * decides the call; if the count does not match, later networks are not tried.
     */
    public void showAdManagerFirstInterstitialAlt(AdCallback callback) {

        pendingCallback = callback;

        // Priority 1: AdManager
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Example with limit 2 and stored count 2: it matches, the count becomes 1, the ad
            // shows, the flag clears and a reload starts; the next call sees 1, stores 2 and lets
            // the caller go on at once.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                // The reload starts at AdManager. Each later step returns early for a network
                // whose flag is still true, so a network that still holds an ad ends the new chain
                // at its step.
                loadAdxInterstitial();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
        // Priority 2: AdMob with same count rule
        else if (admobInterstitialLoaded) {
            // Reached only when no AdManager ad is held.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadAdxInterstitial();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }

        // Priority 3: FB with same count rule
        else if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // The Facebook ad shows without an Activity argument; its dismissal reaches the
                // callback through the listener set at load time.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdxInterstitial();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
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
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // Dismissal through the Wortise listener set at load time runs pendingCallback.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdxInterstitial();
                return;
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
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
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadAdxInterstitial();
                return;
            } else {
                // A counted skip: the count advances and the caller goes on at once.
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }

    }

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
    /**
     * Most state is static and shared by every instance. The Wortise interstitial, its loaded flag,
     * the two counters and appDataSuccess are per instance, so a Wortise interstitial is only visible to
     * the instance whose loadWortiseInterstitial loaded it.
     */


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
                            // Keep the ad and its flag. Show methods such as tryShowAd show it
                            // when no Wortise interstitial is loaded.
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
                                    if (pendingCallback != null) {
                                        pendingCallback.onDismissed();
                                        pendingCallback = null;
                                    }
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
                                            if (pendingCallback != null) {
                                                pendingCallback.onDismissed();
                                                pendingCallback = null;
                                            }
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
                    Showad_Manage.this.wortiseInterstitial = interstitial;
                    // The loaded state is recorded on this instance through the static helper, so
                    // only this instance's show path will use the ad.
                    wortiseInterstitialLoaded = true;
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
            if (admobFallbackNativeLoaded) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    // Clearing before adding keeps at most one ad in the list: the newest.
                    if (admobFallbackNativeAds.size() > 0) {
                        admobFallbackNativeAds.clear();
                    }
                    admobFallbackNativeAds.add(nativeAd);
                    admobFallbackNativeLoaded = true;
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
                        }

                        @Override
                        public void onNativeImpression(@NonNull GoogleNativeAd googleNativeAd) {
                        }

                        @Override
                        public void onNativeLoaded(@NonNull GoogleNativeAd googleNativeAd, @NonNull NativeAd nativeAd) {
                            // The GoogleNativeAd wrapper is appended, while its NativeAd replaces
                            // whatever wortiseInnerNativeAds held.
                            wortiseNativeAds.add(googleNativeAd);
                            if (wortiseInnerNativeAds.size() > 0) {
                                wortiseInnerNativeAds.clear();
                            }
                            wortiseInnerNativeAds.add(nativeAd);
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
     * otherwise showQurekaInterstitialDialog. It shares getInterstitialCount and getInterstitialInterval with
     * showAdManagerWortiseInterstitial, so calls to either method advance the same count.
     */
    public void showAdManagerFacebookInterstitial(AdCallback callback) {
        // Stored before any branch, so both the immediate skip path and a later dismissal listener
        // can complete it.
        pendingCallback = callback;

        // ---------------- ADMOB ad_manager : adCounter ----------------
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // A count at or above the frequency shows an ad. With frequency 3 and a stored count of
            // 1: the first call stores 2, the second stores 3, and the third shows and resets the
            // count to 1.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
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
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {
            // ---------------- FACEBOOK : adCounter ----------------
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // The Facebook show takes no Activity, so this branch does not depend on the type
                // of appContext.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // ---------------- FALLBACK : adCounter ----------------
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // No interstitial is loaded, but the cadence is kept: when the count matches,
            // showQurekaInterstitialDialog gets the callback, and a reload is still started.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadAdManagerInterstitialWithFacebook();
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
     * Medium-rectangle waterfall: AdMob, then Ad Manager, then Facebook, then Wortise. Each step
     * runs from the previous step's failure and is skipped when its own flag is already set.
     */
    @SuppressLint("MissingPermission")
    public void loadMediumRectangle() {
        if (adConfigs != null && adConfigs.size() > 0) {
            // Returns once the AdMob rectangle is loaded. This is also how the retry from the
            // Wortise step stops.
            if (admobMrecReady) return;

            AdView adView = new AdView(appContext);
            adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(adConfigs.get(0).getAdmobMediumId());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Here adManagerMrecReady marks the Ad Manager rectangle. When it is set, the
                    // chain stops at this step.
                    if (adManagerMrecReady) return;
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
                            if (fbMrecReady) return;

                            // Facebook step, reached after Ad Manager failed, unless
                            // fbMrecReady shows a Facebook rectangle is already held.
                            com.facebook.ads.AdView fbBannerView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbMediumId(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                            AdListener fbListener = new AdListener() {
                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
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
                                            wortiseMrecView = wortiseAdView;
                                            wortiseMediumLoaded = true;
                                        }

                                        @Override
                                        public void onBannerFailed(@NonNull BannerAd bannerAd, @NonNull com.wortise.ads.AdError adError) {
                                            // Restarts the chain from the AdMob step once, so a
                                            // round with no fill anywhere cannot loop forever.
                                            if (mediumRetryCount++ < 1) loadMediumRectangle(); // retry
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
                                    fbMrecView = fbBannerView;

                                    fbMrecReady = true;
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
                            adManagerMrecReady = true;
                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The class-qualified name writes the static field, because the local variable
                    // hides it.
                    Showad_Manage.admobMrecView = adView;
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
            if (admobNativeLoaded2) return;

            AdLoader.Builder builder = new AdLoader.Builder(appContext, adConfigs.get(0).getAdmobNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    // Each success adds to admobNativeAds2. After it, admobNativeLoaded2
                    // stops further calls.
                    admobNativeAds2.add(nativeAd);
                    admobNativeLoaded2 = true;
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Wortise fallback, run only while no Wortise native ad from this method is
                    // held.
                    if (wortiseNativeLoaded3) return;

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
                            wortiseNativeAds3.add(googleNativeAd);
                            wortiseInnerNativeAds3.add(nativeAd);
                            wortiseNativeLoaded3 = true;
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
     * Same Ad Manager, Facebook, dialog order as showAdManagerFacebookInterstitial, but with the separate Alt
     * counter and frequency. Two independent cadences therefore draw on the same loaded ads.
     */
    public void showAdManagerFacebookInterstitialAlt(final AdCallback callback) {
        pendingCallback = callback;

        // ---------------- ADMOB ad_manager : adCounterAlt ----------------
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // With getInterstitialIntervalAlt of 2, the stored Alt counts go 1 to 2 with no ad,
            // then an ad shows and the count resets to 1. Every second call shows an ad.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // Needs appContext to be an Activity, as in the other Ad Manager branches.
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (fbInterstitialLoaded) {
            // ---------------- FACEBOOK : adCounterAlt ----------------
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // A Facebook ad shown here clears fbInterstitialLoaded for the main-counter path as
            // well, since the flag is shared.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadAdManagerInterstitialWithFacebook();
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // ---------------- FALLBACK : adCounterAlt ----------------
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Fallback branch: showQurekaInterstitialDialog gets the caller's callback directly, and a
            // reload is still started.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadAdManagerInterstitialWithFacebook();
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

    // Shows the configured start ad type, then continues with openSkipActivity()
    public void showStartAd() {
        // With no config loaded nothing happens, and openSkipActivity is never reached.
        if (adConfigs != null && adConfigs.size() > 0) {
            // A case-insensitive match on "inter" picks the interstitial route. Any other value
            // goes to preloadInterstitial.
            if (adConfigs.get(0).getStartAdType().equalsIgnoreCase("inter")) {
                getInstance(appContext).showInterstitialAd(new AdCallback() {
                    @Override
                    public void onDismissed() {
                        // Showad_Manage.this makes openSkipActivity run on the instance
                        // showStartAd was called on, whichever instance getInstance returns.
                        Showad_Manage.this.openSkipActivity();
                    }
                });
            } else {
                getInstance(appContext).preloadInterstitial(new AdCallback() {
                    @Override
                    public void onDismissed() {
                        Showad_Manage.this.openSkipActivity();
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
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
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
                    com.google.android.gms.ads.AdSize adManagerAdSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
                    adManagerBanner.setAdSize(adManagerAdSize);
                    adManagerBanner.setAdUnitId(adConfigs.get(0).getAdManagerAdaptiveBannerId());
                    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                    adManagerBanner.loadAd(adManagerAdRequest);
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
     * then showQurekaInterstitialDialog. It uses the same stored counter and frequency as
     * showAdManagerFacebookInterstitial, but reloads through loadAdManagerInterstitialWithWortise.
     */
    public void showAdManagerWortiseInterstitial(final AdCallback callback) {
        pendingCallback = callback;
        if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // Same rule: the count must reach getInterstitialInterval, and then it is reset to 1.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            //wortise
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // wortiseInterstitial is an instance field, so this branch works only on the instance
            // that loaded it.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                wortiseInterstitial.showAd();
                // Clearing the instance flag stops the same Wortise ad from being shown again
                // before a reload.
                wortiseInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // show fallback
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // With neither interstitial loaded, a due count still triggers showQurekaInterstitialDialog
            // and a reload, while other counts just advance.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadAdManagerInterstitialWithWortise();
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

    /*
     * Loads banner and interstitial ads from several ad networks and later shows one of them. Each
     * loader asks one network first and, if that load fails, a second one. Results land in static
     * fields as an ad object plus a loaded flag, except the Wortise interstitial, which is kept per
     * instance. Show methods read those flags in a fixed order, show the first ready ad only on every
     * n-th call (counted in AdCounterPrefs), then clear the flag and start a reload. The caller's
     * AdCallback is parked in the shared pendingCallback and fired either at once when no ad is shown
     * or from a network's dismissal listener. Everything reads the first entry of adConfigs;
     * showAdForConfig fills that entry when it is empty and then dispatches on its interstitial type.
     */


    /**
     * Requests a Wortise interstitial. If that fails and no AdMob interstitial is waiting, it
     * requests an AdMob one instead. Either ad resumes the caller through pendingCallback when
     * dismissed.
     */
    public void loadWortiseInterstitialWithAdmobFallback() {
        // Returns before get(0) when there is no config. The loaded check keeps a ready Wortise ad
        // from being replaced by a new request.
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (wortiseInterstitialLoaded) {
            return;
        }

        com.wortise.ads.interstitial.InterstitialAd interstitialAd = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
        interstitialAd.loadAd();
        interstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd loadedAd) {
                // Keeps the ad created above on this instance, since wortiseInterstitial is not
                // static, and marks it loaded.
                wortiseInterstitial = interstitialAd;
                wortiseInterstitialLoaded = true;
            }

            @Override
            public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                // An AdMob interstitial that is already waiting covers the fallback, so no second
                // one is requested.
                if (admobInterstitialLoaded) {
                    return;
                }
                String adUnitId = adConfigs.get(0).getAdmobInterstitialId();

                AdRequest adRequest = new AdRequest.Builder().build();
                // Loads asynchronously. Only the success path sets admobInterstitial and its flag;
                // a failure leaves both networks empty until the next load call.
                InterstitialAd.load(appContext,
                        adUnitId,
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                admobInterstitial = ad;
                                admobInterstitialLoaded = true;
                                // The full-screen callback is attached at load time, so the
                                // dismissal resumes the caller through pendingCallback whichever
                                // show method later picks this ad.
                                ad.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Clearing the slot after the call stops a second
                                                // dismissal event, or a later skip path, from
                                                // running the same continuation again.
                                                if (pendingCallback != null) {
                                                    pendingCallback.onDismissed();
                                                    pendingCallback = null;
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(
                                                    com.google.android.gms.ads.AdError adError) {
                                                if (pendingCallback != null) {
                                                    pendingCallback.onDismissed();
                                                    pendingCallback = null;
                                                }
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            }
                        });

            }

            @Override
            public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                // Wortise dismissal resumes the caller the same way the AdMob path does.
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        });
    }

    /**
     * Requests a full-width adaptive AdMob banner. If that fails, it requests a 50-high Facebook
     * banner using the Facebook banner id from the same config.
     */
    public void loadAdmobBannerWithFacebookFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (admobBannerLoaded) {
            return;
        }
        AdView adView = new AdView(appContext);
        // The height is computed for the orientation current at this call and for the full screen
        // width.
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
        adView.setAdSize(adSize);
        adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The view is published only on success, so admobBannerView keeps its previous
                // value while a load is pending or after it fails.
                admobBannerView = adView;
                admobBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Facebook fallback. Its error callback does nothing, so if both networks fail no
                // banner is stored and nothing retries.
                com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbBanner = adViewFb;
                        fbBannerLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                // Facebook takes its listener through the load config built here; the load starts
                // on the next line.
                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewFb.buildLoadAdConfig().withAdListener(adListener).build();
                adViewFb.loadAd(loadAdConfig);
            }
        });
    }

    // Shows an ad only on every configured n-th call; otherwise counts up and continues at once.
    public void showAdManagerWortiseInterstitialAlt(AdCallback callback) {
        // Worked example with getInterstitialIntervalAlt at 3 and a stored count of 1. The first
        // call stores 2 and resumes at once, and the second stores 3 and resumes. The third call
        // matches 3, resets the count to 1, and shows the Ad Manager ad if ready, otherwise the
        // Wortise ad, otherwise the dialog.
        pendingCallback = callback;
        // Ad Manager is checked first and Wortise second. Only the first ready network is
        // considered, and each branch reads the persisted count itself.
        if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && adManagerInterstitial != null) {
                // Restarting at 1 means an interval of n leaves n minus 1 skipped calls between
                // shows.
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // pendingCallback stays set here, and the ad's full-screen callback fires it on
                // dismissal. The flag is cleared and a reload started at once, so the next
                // matching call can find a fresh ad.
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
                return;
            } else {
                // Skipped call: the count advances, is saved, and the caller resumes at once
                // without an ad.
                adCounterAlt = adCounterAlt + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // Wortise shows without an Activity argument; its onInterstitialDismissed listener
                // resumes the caller.
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadAdManagerInterstitialWithWortise();
                return;
            } else {
                adCounterAlt = adCounterAlt + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                // No network is ready, so the callback goes to showQurekaInterstitialDialog while
                // pendingCallback stays as set above.
                showQurekaInterstitialDialog(callback);
                loadAdManagerInterstitialWithWortise();
                return;
            } else {
                adCounterAlt = adCounterAlt + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Same Wortise load as loadWortiseInterstitialWithAdmobFallback, but the fallback is an Ad Manager
     * interstitial using the ADX interstitial id. This pairs the two sources that
     * showAdManagerWortiseInterstitialAlt checks.
     */
    public void loadWortiseInterstitialWithAdManagerFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (wortiseInterstitialLoaded) {
            return;
        }

        com.wortise.ads.interstitial.InterstitialAd interstitialAd = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
        interstitialAd.loadAd();
        interstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd loadedAd) {
                wortiseInterstitial = interstitialAd;
                wortiseInterstitialLoaded = true;
            }

            @Override
            public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                // An Ad Manager ad that is already waiting covers the fallback.
                if (adManagerInterstitialLoaded) {
                    return;
                }
                String adUnitId = adConfigs.get(0).getAdManagerInterstitialId();

                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                AdManagerInterstitialAd.load(appContext,
                        adUnitId,
                        adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd ad) {
                                super.onAdLoaded(ad);
                                // Replaces any earlier Ad Manager ad. The full-screen callback
                                // attached below resumes the caller through pendingCallback on
                                // dismissal.
                                adManagerInterstitial = ad;
                                adManagerInterstitialLoaded = true;
                                ad.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                if (pendingCallback != null) {
                                                    pendingCallback.onDismissed();
                                                    pendingCallback = null;
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(
                                                    com.google.android.gms.ads.AdError adError) {
                                                if (pendingCallback != null) {
                                                    pendingCallback.onDismissed();
                                                    pendingCallback = null;
                                                }
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            }
                        });


            }

            @Override
            public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        });
    }

    /**
     * Requests an AdMob banner first, then a 50-high Wortise banner on failure. The Wortise
     * fallback is skipped when a Wortise banner is already loaded.
     */
    public void loadAdmobBannerWithWortiseFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (admobBannerLoaded) {
            return;
        }
        AdView adView = new AdView(appContext);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
        adView.setAdSize(adSize);
        adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                admobBannerView = adView;
                admobBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (wortiseBannerLoaded) {
                    return;
                }
                // If the Wortise banner also fails, its failure callback stores nothing, so no
                // banner is kept from this call.
                BannerAd bannerAd = new BannerAd(appContext);
                bannerAd.setAdSize(AdSize.HEIGHT_50);
                bannerAd.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                bannerAd.loadAd();
                bannerAd.setListener(new BannerAd.Listener() {
                    @Override
                    public void onBannerFailed(BannerAd failedAd, AdError adError) {
                    }

                    @Override
                    public void onBannerLoaded(BannerAd loadedAd) {
                        wortiseBanner = bannerAd;
                        wortiseBannerLoaded = true;
                    }

                    @Override
                    public void onBannerClicked(BannerAd clickedAd) {

                    }
                });
            }
        });
    }

    /**
     * Entry point for interstitials. It makes sure a config exists, then picks the show method
     * from the config's interstitial type.
     */
    public void showAdForConfig(AdCallback callback) {
        pendingCallback = callback;
        // On first use the config is read through AdConfigProvider and also assigned to
        // jiotune_Splace_Activity.adResponse, even when it is null. Only a non-null config is added
        // to the list.
        if (adConfigs.size() == 0) {
            AdUnitConfig localConfig = AdConfigProvider.load(appContext);
            jiotune_Splace_Activity.adResponse = localConfig;
            if (localConfig != null) {
                adConfigs.add(localConfig);
            }
        }
        if (adConfigs == null || adConfigs.size() <= 0) {
            // With still no config there is no ad to show, so the caller resumes at once.
            if (pendingCallback != null) {
                pendingCallback.onDismissed();
                pendingCallback = null;
            }
            return;
        }

        // The type must be non-null because equalsIgnoreCase is called on it. Each name maps to
        // one show method; for example, wortise_fb goes to showWortiseFacebookInterstitialAlt and local goes to
        // showLocalInterstitialDialog.
        String key = adConfigs.get(0).getInterstitialType();
        if (key.equalsIgnoreCase(admobKey)) {
            showAdmobFirstInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(adxKey)) {
            showAdManagerFirstInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(fbKey)) {
            showAllInterstitialsPrimary(callback);
        } else if (key.equalsIgnoreCase(wortiseKey)) {
            showAllInterstitials(callback);
        } else if (key.equalsIgnoreCase(admobAdxKey)) {
            showInterstitialSecondary(callback);
        } else if (key.equalsIgnoreCase(admobFbKey)) {
            showAdmobFacebookInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(admobWortiseKey)) {
            showAdmobWortiseInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(adxAdmobKey)) {
            showAdManagerAdmobInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(adxFbKey)) {
            showAdManagerFacebookInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(adxWortiseKey)) {
            showAdManagerWortiseInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(fbAdmobKey)) {
            showFacebookOrAdmobInterstitialPrimary(callback);
        } else if (key.equalsIgnoreCase(fbAdxKey)) {
            showFacebookOrAdManagerPrimary(callback);
        } else if (key.equalsIgnoreCase(fbWortiseKey)) {
            showFacebookOrWortisePrimary(callback);
        } else if (key.equalsIgnoreCase(wortiseAdmobKey)) {
            showWortiseAdmobInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(wortiseAdxKey)) {
            showWortiseAdxInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(wortiseFbKey)) {
            showWortiseFacebookInterstitialAlt(callback);
        } else if (key.equalsIgnoreCase(appOpenKey)) {
            showCountedAppOpenAd(callback);
        } else if (key.equalsIgnoreCase(localKey)) {
            showLocalInterstitialDialog(callback);
        }else if (key.equalsIgnoreCase("off")) {
            if (pendingCallback != null) {
                pendingCallback.onDismissed();
                pendingCallback = null;
            }
        }
    }

    /**
     * Requests Wortise first, then a Facebook interstitial on failure unless one is already
     * waiting. The Facebook dismissal listener resumes the caller like the other networks.
     */
    public void loadWortiseInterstitialWithFacebookFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (wortiseInterstitialLoaded) {
            return;
        }
        com.wortise.ads.interstitial.InterstitialAd interstitialAd = new com.wortise.ads.interstitial.InterstitialAd(appContext, adConfigs.get(0).getWortiseInterstitialId());
        interstitialAd.loadAd();
        interstitialAd.setListener(new com.wortise.ads.interstitial.InterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd loadedAd) {
                wortiseInterstitial = interstitialAd;
                wortiseInterstitialLoaded = true;
            }

            @Override
            public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd interstitialAd, AdError adError) {
                if (fbInterstitialLoaded) {
                    return;
                }
                // The Facebook ad is published only in onAdLoaded, so a failed fallback leaves
                // fbInterstitialLoaded false.
                com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, adConfigs.get(0).getFbInterstitialId());

                InterstitialAdListener adListener = new InterstitialAdListener() {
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
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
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

                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
                fbInterstitialAd.loadAd(config);
            }

            @Override
            public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
            }

            @Override
            public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd interstitialAd) {
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        });
    }

    /**
     * Requests an Ad Manager banner with the ADX banner id and an AdManagerAdRequest, then an
     * AdMob banner on failure unless one is already loaded. Both use the same full-width adaptive
     * size.
     */
    public void loadAdManagerBannerWithAdmobFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (adManagerBannerLoaded) {
            return;
        }
        AdManagerAdView adManagerAdView = new AdManagerAdView(appContext);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
        adManagerAdView.setAdSize(adSize);
        adManagerAdView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
        adManagerAdView.loadAd(new AdManagerAdRequest.Builder().build());
        adManagerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adManagerBanner = adManagerAdView;
                adManagerBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // A ready AdMob banner counts as the fallback, so no new AdMob request is made.
                if (admobBannerLoaded) {
                    return;
                }
                // The fallback computes its own adaptive size. Its failure callback does nothing,
                // which ends the chain.
                AdView adView = new AdView(appContext);
                com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
                adView.setAdSize(adSize);
                adView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        admobBannerView = adView;
                        admobBannerLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                });
            }
        });
    }

    // Shows an ad only on every configured n-th call; otherwise counts up and continues at once.
    public void showInterstitialChain(AdCallback callback) {
        // One counter, getInterstitialCount against getInterstitialInterval, is shared by all five paths. The
        // first ready network wins in the order Facebook, AdMob, Ad Manager, Wortise, then the
        // dialog.
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && fbInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // The Facebook show takes no Activity. After any show in this chain,
                // loadFbInterstitialWithAllFallbacks starts the reload, whichever network was shown.
                fbInterstitial.show();
                fbInterstitialLoaded = false;
                loadFbInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && admobInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // Casting appContext to Activity throws if it holds a plain Context.
                admobInterstitial.show((Activity) appContext);
                admobInterstitialLoaded = false;
                loadFbInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && adManagerInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                adManagerInterstitial.show((Activity) appContext);
                adManagerInterstitialLoaded = false;
                loadFbInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval() && wortiseInterstitial != null) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                wortiseInterstitial.showAd();
                wortiseInterstitialLoaded = false;
                loadFbInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                // With nothing loaded but the count matching, the dialog is shown instead, and the
                // count still resets to 1.
                showQurekaInterstitialDialog(callback);
                loadFbInterstitialWithAllFallbacks();
                return;
            } else {
                adCounter = adCounter + 1;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * Requests an Ad Manager banner, then a 50-high Facebook banner on failure. It writes the same
     * fbBanner fields as loadAdmobBannerWithFacebookFallback and does not check fbBannerLoaded
     * first.
     */
    public void loadAdManagerBannerWithFacebookFallback() {
        if (adConfigs == null || adConfigs.size() <= 0) return;
        if (adManagerBannerLoaded) {
            return;
        }
        AdManagerAdView adManagerAdView = new AdManagerAdView(appContext);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp());
        adManagerAdView.setAdSize(adSize);
        adManagerAdView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
        adManagerAdView.loadAd(new AdManagerAdRequest.Builder().build());
        adManagerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adManagerBanner = adManagerAdView;
                adManagerBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbBanner = adViewFb;
                        fbBannerLoaded = true;
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewFb.buildLoadAdConfig().withAdListener(adListener).build();
                adViewFb.loadAd(loadAdConfig);
            }
        });
    }

    /*
     * Decides when to show full-screen interstitial ads from Facebook Audience Network, Google AdMob,
     * Google Ad Manager and Wortise, and loads banner ads with a single fallback network. Almost all
     * state is in static fields. Load callbacks set the loaded flags and store the ad objects, and the
     * show methods read those flags, show one ad, clear its flag and start a reload. The exceptions
     * are the Wortise interstitial, its flag and the two counters, which belong to each instance.
     * Every show method follows the same gate. It reads a counter persisted in AdCounterPrefs and
     * shows an ad only when that counter reaches an interval taken from the first AdUnitConfig.
     * Otherwise it advances the counter and runs the caller's callback at once. appContext and
     * adConfigs must be set before any method here is called.
     */


    // Shows the first loaded interstitial once the primary counter reaches its interval;
    // otherwise advances the counter and runs the callback.
    public void showAllInterstitialsPrimary(AdCallback callback) {
        pendingCallback = callback;
        // Networks are tried in a fixed order: Facebook, AdMob, Ad Manager, then Wortise. Only the
        // first one whose flag is set is considered, even when its stored reference is null and
        // another network has an ad ready.
        if (fbInterstitialLoaded) {
            // Worked example with a primary interval of 3. After a reset the counter is 1, so the
            // next call stores 2 and runs the callback, and the call after that stores 3 and runs
            // it. The third call sees 3 == 3, stores 1 and shows the ad, so one call in three
            // shows an ad.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (fbInterstitial != null) {
                    // The counter is written back to 1 before the ad is shown, so the next cycle
                    // restarts whatever happens during show.
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    fbInterstitial.show();
                    // Clearing the flag stops the same ad from being offered twice.
                    // loadFbInterstitialWithAllFallbacks then asks every network for a fresh ad. The callback is
                    // not run here; it stays in pendingCallback.
                    fbInterstitialLoaded = false;
                    loadFbInterstitialWithAllFallbacks();
                } else {
                    // The flag was set but no ad object exists. This case is handled exactly like
                    // a miss: the count goes up and the caller is released at once.
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                // Below the interval: the incremented count is persisted so the cycle survives
                // restarts, and the caller continues without an ad.
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (admobInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    // The Google interstitial show call needs an Activity, so appContext must be
                    // one when this branch runs. Any other Context type fails the cast with
                    // ClassCastException before the flag is cleared.
                    admobInterstitial.show((Activity) appContext);
                    admobInterstitialLoaded = false;
                    loadFbInterstitialWithAllFallbacks();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (adManagerInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    // Same Activity cast as the AdMob branch. Ad Manager is reached only when
                    // neither Facebook nor AdMob reports a loaded ad.
                    adManagerInterstitial.show((Activity) appContext);
                    adManagerInterstitialLoaded = false;
                    loadFbInterstitialWithAllFallbacks();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }

        } else if (wortiseInterstitialLoaded) {
            // Wortise comes last and reads this instance's own fields, so it is chosen only on the
            // object that loaded it.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (wortiseInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    // Wortise's showAd takes no Activity, unlike the two Google show calls, so
                    // this branch does not depend on what kind of Context appContext is.
                    wortiseInterstitial.showAd();
                    wortiseInterstitialLoaded = false;
                    loadFbInterstitialWithAllFallbacks();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // No network reports a loaded ad. The counter logic still runs. At the interval, the
            // counter resets and the callback is handed to showQurekaInterstitialDialog instead of
            // being run here, and then a full reload is requested.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadFbInterstitialWithAllFallbacks();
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

    // Ad Manager banner, falling back to a Wortise banner when it fails
    public void loadAdManagerBannerWithWortiseFallback() {

        // Returns silently while adConfigs is null or empty, so it is safe to call before the
        // configuration arrives.
        if (adConfigs != null && adConfigs.size() > 0) {
            // Once an Ad Manager banner has loaded, later calls start no request at all.
            if (!adManagerBannerLoaded) {
                AdManagerAdView adManagerView = new AdManagerAdView(appContext);
                AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                // The adaptive anchored size is computed from appContext for the orientation
                // current at this call. The width passed in is the screen's width in dp.
                adManagerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp()));
                adManagerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                adManagerView.loadAd(adManagerAdRequest);
                adManagerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Wortise is requested only after an Ad Manager failure, and only if no
                        // Wortise banner is already held. A Wortise failure ends the chain with no
                        // banner stored.
                        if (!wortiseBannerLoaded) {
                            BannerAd wortiseView = new BannerAd(appContext);
                            wortiseView.setAdSize(AdSize.HEIGHT_50);
                            wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                            wortiseView.loadAd();
                            wortiseView.setListener(new BannerAd.Listener() {
                                @Override
                                public void onBannerClicked(@NonNull BannerAd bannerAd) {

                                }

                                @Override
                                public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                                }

                                @Override
                                public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                                    // The view is published only on success, so wortiseBanner
                                    // never refers to a view that failed to load.
                                    wortiseBanner = wortiseView;
                                    wortiseBannerLoaded = true;
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // This anonymous listener captures the local view and stores it in the
                        // static field. From then on the guard above skips any new Ad Manager
                        // request.
                        adManagerBanner = adManagerView;
                        adManagerBannerLoaded = true;
                    }
                });
            }
        }
    }

    // Facebook or AdMob interstitial, gated by the secondary counter
    public void showAllInterstitialsSecondary(AdCallback callback) {
        // Follows the same flow as the primary methods, but against the secondary counter and
        // interval. Only Facebook and AdMob are considered, and only those two are reloaded,
        // through loadFbInterstitialAd.
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            // The secondary counter is separate from the primary one. Worked example with a
            // secondary interval of 2: a counter of 1 becomes 2 and the callback runs; on the next
            // call 2 == 2, so it resets to 1 and an ad is shown, which gives every second call an
            // ad. Every Secondary method shares this counter.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFbInterstitialAd();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                if (admobInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                    // This branch needs appContext to be an Activity, for the same cast as in the
                    // primary methods.
                    admobInterstitial.show((Activity) appContext);
                    admobInterstitialLoaded = false;
                    loadFbInterstitialAd();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // No Facebook or AdMob ad is flagged. The interval check still runs, and at the
            // interval the callback goes to showQurekaInterstitialDialog, followed by a reload of those
            // two networks.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadFbInterstitialAd();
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


    // Facebook banner, falling back to an AdMob banner when it fails
    public void loadFacebookBanner() {

        // There is no loaded-flag guard for Facebook. Every call builds and requests a new
        // Facebook view, and fbBanner ends up holding whichever view most recently reported
        // success.
        if (adConfigs != null && adConfigs.size() > 0) {
            // The Facebook banner uses the SDK's fixed 50-high size constant, while the AdMob
            // fallback below uses an adaptive anchored size.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // AdMob is tried only when the Facebook request errors and no AdMob banner is
                    // loaded yet. The AdMob failure callback is empty, so a double failure leaves
                    // both banner fields unchanged.
                    if (!admobBannerLoaded) {

                        AdView admobView = new AdView(appContext);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        admobView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp()));
                        admobView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                        admobView.loadAd(adRequest);
                        admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            }

                            @Override
                            public void onAdLoaded() {
                                // Stores the captured fallback view and sets the flag that stops
                                // later fallbacks from requesting AdMob again.
                                admobBannerView = admobView;
                                admobBannerLoaded = true;
                            }


                        });
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook view captured when this request was built is published on
                    // success.
                    fbBanner = adView;
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            };
            // The listener is attached through the load config, so it is in place before loadAd
            // starts the request.
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            adView.loadAd(loadAdConfig);
        }
    }


    // Facebook or AdMob interstitial, gated by the primary counter
    public void showFacebookOrAdmobInterstitialPrimary(AdCallback callback) {
        // Primary-counter version of the Facebook-then-AdMob choice, reloading through
        // loadFbInterstitialAd. It shares the persisted primary counter with every other
        // Primary method, so calls through any of them advance the same cycle.
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // Worked example with a primary interval of 4: counters 1, 2 and 3 each run the
            // callback and advance, and the fourth call finds 4 == 4, resets to 1 and shows
            // Facebook if it is flagged, otherwise AdMob.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFbInterstitialAd();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (admobInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (admobInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    // appContext must be an Activity here, or the cast throws before the flag is
                    // cleared.
                    admobInterstitial.show((Activity) appContext);
                    admobInterstitialLoaded = false;
                    loadFbInterstitialAd();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. At the interval, showQurekaInterstitialDialog receives the
            // callback and a Facebook/AdMob reload is started.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadFbInterstitialAd();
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
     * Loads a Facebook banner and falls back to Ad Manager when Facebook reports an error. It
     * works like loadFacebookBanner, but the fallback is skipped once an Ad Manager banner is
     * held. An Ad Manager failure only reaches the base listener, so nothing is stored, and there
     * is no Facebook guard, so each call issues a new Facebook request.
     */
    public void loadFacebookBannerWithAdManagerFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    if (!adManagerBannerLoaded) {
                        AdManagerAdView adManagerView = new AdManagerAdView(appContext);
                        AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                        // The Ad Manager fallback uses the same adaptive width and orientation as
                        // the other Google banners.
                        adManagerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp()));
                        adManagerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                        adManagerView.loadAd(adManagerAdRequest);
                        adManagerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // The Ad Manager view is published only after a successful load.
                                adManagerBanner = adManagerView;
                                adManagerBannerLoaded = true;
                            }
                        });
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook view is published on success, replacing any earlier fbBanner.
                    fbBanner = adView;
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            adView.loadAd(loadAdConfig);
        }
    }





    /**
     * Secondary-counter gate that chooses Facebook, then Ad Manager. After a show it reloads
     * through loadFbInterstitialWithAdxFallback. It advances the same persisted secondary counter
     * as every other Secondary method.
     */
    public void showFacebookOrAdManagerSecondary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // Worked example with a secondary interval of 3: calls at counters 1 and 2 only
            // advance the count, and the call that finds 3 resets the counter to 1 and shows
            // Facebook.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFbInterstitialWithAdxFallback();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                if (adManagerInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                    // Ad Manager's show call needs appContext to be an Activity; another Context
                    // type throws ClassCastException here.
                    adManagerInterstitial.show((Activity) appContext);
                    adManagerInterstitialLoaded = false;
                    loadFbInterstitialWithAdxFallback();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. The interval still governs whether
            // showQurekaInterstitialDialog receives the callback.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadFbInterstitialWithAdxFallback();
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
     * Loads a Facebook banner and falls back to Wortise when Facebook reports an error. The
     * fallback is skipped once a Wortise banner is held, and a Wortise failure leaves no banner.
     * There is no Facebook guard, so each call issues a new Facebook request.
     */
    public void loadFacebookBannerWithWortiseFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(appContext, adConfigs.get(0).getFbBannerId(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // This shares the wortiseBannerLoaded guard with the other Wortise loaders, so
                    // whichever loader succeeds first stops all of them from requesting Wortise
                    // again.
                    if (!wortiseBannerLoaded) {
                        BannerAd wortiseView = new BannerAd(appContext);
                        wortiseView.setAdSize(AdSize.HEIGHT_50);
                        wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                        wortiseView.loadAd();
                        wortiseView.setListener(new BannerAd.Listener() {
                            @Override
                            public void onBannerClicked(@NonNull BannerAd bannerAd) {

                            }

                            @Override
                            public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                            }

                            @Override
                            public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                                // The Wortise view is published only on load success.
                                wortiseBanner = wortiseView;
                                wortiseBannerLoaded = true;
                            }
                        });
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook view captured by this request is stored on success.
                    fbBanner = adView;
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            adView.loadAd(loadAdConfig);
        }
    }


    /**
     * Primary-counter gate that chooses Facebook, then Ad Manager. After a show it reloads only
     * those two networks, through loadFbInterstitialWithAdxFallback.
     */
    public void showFacebookOrAdManagerPrimary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // This reads the same primary counter as showAllInterstitialsPrimary, so alternating
            // between the two methods still completes one shared cycle.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFbInterstitialWithAdxFallback();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (adManagerInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (adManagerInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    // appContext must be an Activity for this cast.
                    adManagerInterstitial.show((Activity) appContext);
                    adManagerInterstitialLoaded = false;
                    loadFbInterstitialWithAdxFallback();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. At the interval, the reset still happens and
            // showQurekaInterstitialDialog receives the callback.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadFbInterstitialWithAdxFallback();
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
     * Returns a request from a fresh default builder with no targeting or extras. The lint
     * suppression silences the VisibleForTests warning for this builder use.
     */
    @SuppressLint("VisibleForTests")
    public final AdManagerAdRequest buildAdManagerRequest() {
        return new AdManagerAdRequest.Builder().build();
    }

    /**
     * Tries Wortise first and AdMob only after a Wortise failure, the reverse of the
     * Facebook-first loaders. The whole method returns early once a Wortise banner is held, so an
     * AdMob fallback is never attempted after a Wortise success.
     */
    public void loadWortiseBannerWithAdmobFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (!wortiseBannerLoaded) {
                BannerAd wortiseView = new BannerAd(appContext);
                wortiseView.setAdSize(AdSize.HEIGHT_50);
                wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                wortiseView.loadAd();
                wortiseView.setListener(new BannerAd.Listener() {
                    @Override
                    public void onBannerClicked(@NonNull BannerAd bannerAd) {

                    }

                    @Override
                    public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                        // AdMob is requested only if no AdMob banner is loaded yet. Its failure
                        // callback is empty, so a double failure stores nothing.
                        if (!admobBannerLoaded) {
                            AdView admobView = new AdView(appContext);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            admobView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp()));
                            admobView.setAdUnitId(adConfigs.get(0).getAdmobBannerId());
                            admobView.loadAd(adRequest);
                            admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                }

                                @Override
                                public void onAdLoaded() {
                                    // Publishes the fallback AdMob view and sets the flag that
                                    // blocks repeat AdMob requests.
                                    admobBannerView = admobView;
                                    admobBannerLoaded = true;
                                }
                            });
                        }
                    }

                    @Override
                    public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                        // Publishes the Wortise view and sets the flag that turns later calls into
                        // no-ops.
                        wortiseBanner = wortiseView;
                        wortiseBannerLoaded = true;
                    }
                });
            }
        }
    }


    /**
     * Secondary-counter gate that chooses Facebook, then this instance's Wortise interstitial,
     * reloading through loadFbInterstitial. The Wortise branch depends on fields of
     * this instance only, so it is taken only on the object that loaded that ad.
     */
    public void showFacebookOrWortiseSecondary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            // Worked example with a secondary interval of 2: a stored counter of 1 becomes 2 and
            // the callback runs; the next call matches 2, resets to 1 and shows an ad.
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFbInterstitial();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                if (wortiseInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                    // No Activity is needed here, because showAd is called with no arguments.
                    wortiseInterstitial.showAd();
                    wortiseInterstitialLoaded = false;
                    loadFbInterstitial();
                } else {
                    adCounter++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounter++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(adCounter);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. At the interval, the callback goes to
            // showQurekaInterstitialDialog and a Facebook/Wortise reload starts.
            adCounter = AdCounterPrefs.getInstance(appContext).getInterstitialCount();
            if (adCounter >= adConfigs.get(0).getInterstitialInterval()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCount(1);
                showQurekaInterstitialDialog(callback);
                loadFbInterstitial();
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
     * Primary-counter gate that chooses Facebook, then this instance's Wortise interstitial. It
     * shares the primary counter with the other Primary methods and reloads only Facebook and
     * Wortise.
     */
    public void showFacebookOrWortisePrimary(AdCallback callback) {
        pendingCallback = callback;
        if (fbInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            // When the counter is not at the interval, the count goes up by one, is persisted, and
            // the callback runs at once without any ad.
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (fbInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    fbInterstitial.show();
                    fbInterstitialLoaded = false;
                    loadFbInterstitial();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else if (wortiseInterstitialLoaded) {
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                if (wortiseInterstitial != null) {
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                    // After showAd, the instance flag is cleared so this ad cannot be offered
                    // again, and the reload that follows refills it.
                    wortiseInterstitial.showAd();
                    wortiseInterstitialLoaded = false;
                    loadFbInterstitial();
                } else {
                    adCounterAlt++;
                    AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                    if (pendingCallback != null) {
                        pendingCallback.onDismissed();
                        pendingCallback = null;
                    }
                }
            } else {
                adCounterAlt++;
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(adCounterAlt);
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }
            }
        } else {
            // Neither network is flagged. The counter still cycles, and at the interval
            // showQurekaInterstitialDialog receives the callback.
            adCounterAlt = AdCounterPrefs.getInstance(appContext).getInterstitialCountAlt();
            if (adCounterAlt >= adConfigs.get(0).getInterstitialIntervalAlt()) {
                AdCounterPrefs.getInstance(appContext).setInterstitialCountAlt(1);
                showQurekaInterstitialDialog(callback);
                loadFbInterstitial();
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
     * Tries Wortise first and Ad Manager only after a Wortise failure. The method returns early
     * once a Wortise banner is held, and an Ad Manager failure reaches only the base listener, so
     * nothing is stored.
     */
    public void loadWortiseBannerWithAdManagerFallback() {
        if (adConfigs != null && adConfigs.size() > 0) {
            if (!wortiseBannerLoaded) {
                BannerAd wortiseView = new BannerAd(appContext);
                wortiseView.setAdSize(AdSize.HEIGHT_50);
                wortiseView.setAdUnitId(adConfigs.get(0).getWortiseBannerId());
                wortiseView.loadAd();
                wortiseView.setListener(new BannerAd.Listener() {
                    @Override
                    public void onBannerClicked(@NonNull BannerAd bannerAd) {

                    }

                    @Override
                    public void onBannerFailed(@NonNull BannerAd bannerAd, AdError adError) {
                        // Ad Manager is requested only if no Ad Manager banner is already held.
                        // That flag is shared with loadAdManagerBannerWithWortiseFallback and the Facebook loader,
                        // so an Ad Manager success through any of them blocks this request.
                        if (!adManagerBannerLoaded) {
                            AdManagerAdView adManagerView = new AdManagerAdView(appContext);
                            AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                            adManagerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, bannerWidthDp()));
                            adManagerView.setAdUnitId(adConfigs.get(0).getAdManagerBannerId());
                            adManagerView.loadAd(adManagerAdRequest);
                            adManagerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // The Ad Manager view is published only after a successful
                                    // load.
                                    adManagerBanner = adManagerView;
                                    adManagerBannerLoaded = true;
                                }


                            });
                        }

                    }

                    @Override
                    public void onBannerLoaded(@NonNull BannerAd bannerAd) {
                        // The Wortise view is stored on success, and from then on calls to this
                        // method do nothing.
                        wortiseBanner = wortiseView;
                        wortiseBannerLoaded = true;
                    }
                });
            }
        }
    }
}
