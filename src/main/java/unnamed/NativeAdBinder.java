/*
 * Chooses which cached ad to draw into a caller's container. Most show methods walk a fixed chain
 * of static ready flags on Showad_Manage, draw entry 0 of the list paired with the first true flag
 * through a new NativeAdRenderer, clear that flag, and ask the Showad_Manage singleton to load
 * more. When no flag in a chain is true, a house layout is appended instead. The banner-style
 * methods request their refill only after a cached ad is drawn and otherwise request backup ads
 * and return, while the small and full native methods call their refill on every path.
 * showCachedBanner does the same for medium rectangle views and remembers the last container so
 * the view can be detached before it is placed again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.adsevent.App;
import com.facebook.adsevent.Showad_Manage;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.setjiotunescall.latestmusictunes2023.callertunespro.R;
import com.setjiotunescall.latestmusictunes2023.callertunespro.StartAppActivity.jiotune_Splace_Activity;
import com.squareup.picasso.Picasso;
import com.wortise.ads.banner.BannerAd;

/**
 * Puts the first ready cached ad into a container, in a fixed order per method,
 * and falls back to a house ad when none is ready.
 */
public class NativeAdBinder {
    /**
     * Used for every renderer, the layout inflater and each Showad_Manage.getInstance lookup. The
     * house-ad click handlers also cast it to Activity, so a context that is not an Activity fails
     * with ClassCastException, and only when a house ad is tapped.
     */
    public Context context;
    /**
     * Only stores the context. Each show method builds its own NativeAdRenderer from it, so no
     * renderer state carries over between calls.
     */
    public NativeAdBinder(Context context) {
        this.context = context;
    }


    /**
     * These four views are static and shared by every NativeAdBinder instance. showCachedBanner
     * copies the matching Showad_Manage view here just before adding it, and nothing resets them
     * afterwards, so each keeps the last view of its kind that was placed.
     */
    public static AdView adMobBanner;
    public static AdManagerAdView adManagerBanner;
    public static BannerAd wortiseBanner;
    /**
     * Written with its full package because the simple name AdView already refers to the imported
     * Google type.
     */
    public static com.facebook.ads.AdView facebookBanner;


    /**
     * SuppressLint only silences a build-time lint check; it changes nothing at run time. Order:
     * AdMob fallback list, then the list guarded by admobNativeLoaded, then the small house ad. A
     * shown ad triggers loadNativeAdWithWortiseFallback rather than a load.
     */
    @SuppressLint("MissingPermission")
    public void showTopBannerAd(ViewGroup view) {
        // A true flag is the only sign that the paired list has an entry, since get(0) on an empty
        // list throws IndexOutOfBoundsException. The entry is read, not removed, so clearing the
        // flag right after is what marks it as used.
        if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            // Cleared only after the renderer returns. If drawing throws, the flag stays true and
            // the same entry is offered again on the next call.
            Showad_Manage.admobFallbackNativeLoaded = false;
        }

        else if (Showad_Manage.admobNativeLoaded) {
            // Reached only when the fallback flag is false. With both flags true the fallback list
            // wins, and admobNativeAds keeps its ready entry for a later call.
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else {
            // Nothing ready: show the house ad and request backup ads
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            // Worked trace: with both flags false, the house layout is appended, backup ads are
            // requested, and this return skips loadNativeAdWithWortiseFallback. With
            // admobNativeLoaded true instead, admobNativeAds.get(0) is drawn, its flag is cleared,
            // and control falls through to that refill.
            return;
        }
        // Reached from either drawn branch, so each shown cached ad leads to one refill request
        // from this method.
        Showad_Manage.getInstance(context).loadNativeAdWithWortiseFallback();
    }

    /**
     * Order: AdMob fallback list, then Facebook native banner, then the house ad. A shown ad
     * triggers loadAdxThirdNativeWithFbFallback.
     */
    @SuppressLint("MissingPermission")
    public void showMidBannerAd(ViewGroup view) {
        // Same first source as showTopBannerAd. The two methods compete for one AdMob fallback
        // entry, and whichever runs first clears the shared static flag.
        if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }

        else if (Showad_Manage.fbNativeBannerLoaded) {
            // fbNativeBannerAds entries go through the Facebook-specific banner renderer, while
            // the AdMob and Wortise lists use showNativeBannerAd.
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }

        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            // With no cached ad drawn, only the backup request above runs and
            // loadAdxThirdNativeWithFbFallback is skipped.
            return;
        }
        Showad_Manage.getInstance(context).loadAdxThirdNativeWithFbFallback();
    }

    /**
     * Chain: the AdMob fallback list, then the list guarded by wortiseNativeLoaded, then the small
     * house ad with a backup request and an early return. After a drawn ad the refill is
     * loadNativeAds.
     */
    @SuppressLint("MissingPermission")
    public void showBottomBannerAd(ViewGroup view) {
        if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded) {
            // wortiseNativeLoaded guards wortiseInnerNativeAds, whose first entry is drawn as a
            // native banner. Change the flag and the list together.
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        // Only the two drawn branches get here, because the house-ad branch has already returned.
        Showad_Manage.getInstance(context).loadNativeAds();
    }

    /**
     * Tries four sources: Facebook, the admobNativeLoaded list, the AdMob fallback list, then the
     * wortiseNativeLoaded list. Only one is consumed per call.
     */
    @SuppressLint("MissingPermission")
    public void showPriorityBannerAd(ViewGroup view) {
        // Facebook is tried before any AdMob or Wortise list, so a ready Facebook banner is used
        // even when the other flags are also true. Only that one flag is cleared.
        if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        // The refill is loadNativeAd, a different Showad_Manage method from the loadNativeAds that
        // showBottomBannerAd calls.
        Showad_Manage.getInstance(context).loadNativeAd();
    }


    /**
     * Facebook first, then the list guarded by admobNativeLoaded. The refill is loadFbNativeBanner.
     */
    @SuppressLint("MissingPermission")
    public void showLowBannerAd(ViewGroup view) {
        // When fbNativeBannerLoaded and admobNativeLoaded are both true, only the Facebook flag is
        // cleared and the admobNativeAds entry stays ready for another caller.
        if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            // This return keeps loadFbNativeBanner from running when nothing cached was drawn.
            return;
        }
        Showad_Manage.getInstance(context).loadFbNativeBanner();
    }


    /**
     * Facebook first, then the AdMob fallback list. The refill is loadFbThirdNativeWithAdxFallback.
     */
    @SuppressLint("MissingPermission")
    public void showFallbackBannerAd(ViewGroup view) {
        // Same Facebook list and flag as the other banner methods. The branch below reads
        // admobFallbackNativeAds, which showTopBannerAd and showMidBannerAd try first.
        if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        Showad_Manage.getInstance(context).loadFbThirdNativeWithAdxFallback();
    }


    /**
     * Facebook first, then the wortiseNativeLoaded list. The refill is loadFbThirdNativeWithWortiseFallback.
     */
    @SuppressLint("MissingPermission")
    public void showSecondBannerAd(ViewGroup view) {
        // Both flags are shared statics. If an earlier call, such as showBottomBannerAd, already
        // cleared wortiseNativeLoaded, this call can only draw Facebook or fall back to the house
        // ad.
        if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        Showad_Manage.getInstance(context).loadFbThirdNativeWithWortiseFallback();
    }

    /**
     * The wortiseNativeLoaded list first, then the list guarded by admobNativeLoaded. The refill is
     * loadSmallNativeAds.
     */
    @SuppressLint("MissingPermission")
    public void showThirdBannerAd(ViewGroup view) {
        // With wortiseNativeLoaded false and admobNativeLoaded true, admobNativeAds.get(0) is
        // drawn and the refill loadSmallNativeAds follows.
        if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        Showad_Manage.getInstance(context).loadSmallNativeAds();
    }


    /**
     * The wortiseNativeLoaded list first, then the AdMob fallback list. The refill is
     * loadWortiseThirdNativeWithAdxFallback.
     */
    @SuppressLint("MissingPermission")
    public void showFourthBannerAd(ViewGroup view) {
        // The house-ad branch below returns before loadWortiseThirdNativeWithAdxFallback is
        // called.
        if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        Showad_Manage.getInstance(context).loadWortiseThirdNativeWithAdxFallback();
    }

    /**
     * Chain: the wortiseNativeLoaded list, then the Facebook native banner, then the small house
     * ad with a backup request and an early return. After a drawn ad the refill is
     * loadWortiseSmallNativeBanner.
     */
    @SuppressLint("MissingPermission")
    public void showSplashBannerAd(ViewGroup view) {
        if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }

        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        Showad_Manage.getInstance(context).loadWortiseSmallNativeBanner();
    }

    /**
     * Four sources in the order wortiseNativeLoaded, admobNativeLoaded, AdMob fallback, Facebook.
     */
    @SuppressLint("MissingPermission")
    public void showExitBannerAd(ViewGroup view) {
        // Same four sources as showPriorityBannerAd but in a different order, with Wortise first
        // and Facebook last. Only the first true flag of the four is cleared per call.
        if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        // The refill is loadWortiseSmallNativeChain. The return above skips it on the house-ad
        // path.
        Showad_Manage.getInstance(context).loadWortiseSmallNativeChain();
    }

    /**
     * This group draws small native layouts. Order: adxNativeAds, admobNativeAds2,
     * wortiseInnerNativeAds3, Facebook native banner, then the small house ad.
     */
    @SuppressLint("MissingPermission")
    public void showBannerQueueAd(ViewGroup view){
        if(Showad_Manage.adxNativeLoaded){
            // adxNativeLoaded guards adxNativeAds in every method of this class.
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), view);
            // Cleared after drawing, as in the banner group. adxNativeAds is read only by this
            // small-native group and by no banner method.
            Showad_Manage.adxNativeLoaded = false;
        }

        else if (Showad_Manage.admobNativeLoaded2) {
            // admobNativeLoaded2 guards admobNativeAds2.
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), view);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded3) {
            // wortiseNativeLoaded3 guards wortiseInnerNativeAds3, drawn as small native ads.
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), view);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }

        else if (Showad_Manage.fbNativeBannerLoaded) {
            // This is the same fbNativeBannerAds list and flag that the banner methods draw with
            // showFacebookNativeBannerAd, here drawn in the small layout. A small-native call and
            // a banner call therefore compete for one Facebook entry.
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }

        else {
            // Unlike the banner group there is no return here: the house ad is appended and
            // execution continues to the refill.
            inflateQurekaSmallNativeAd(view);
        }
        // Runs on every path, whether an ad or the house layout was drawn, so each call sends one
        // loadAdmobBackupNativeAds request. This is the same request the banner methods make only
        // when nothing is ready.
        Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
    }

    /**
     * adxNativeAds, then admobNativeAds2. loadAdmobNativeSecondary runs on every path.
     */
    @SuppressLint("MissingPermission")
    public void showAdmobBannerQueue(ViewGroup view){
        // When both flags are true, admobNativeAds2 keeps its ready entry for the next
        // small-native call.
        if(Showad_Manage.adxNativeLoaded){
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), view);
            Showad_Manage.adxNativeLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), view);
            Showad_Manage.admobNativeLoaded2 = false;
        }

        else {
            inflateQurekaSmallNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadAdmobNativeSecondary();
    }

    /**
     * adxNativeAds, then Facebook. loadAdmobNativeBanner runs on every path.
     */
    @SuppressLint("MissingPermission")
    public void showFacebookBannerQueue(ViewGroup view){
        if(Showad_Manage.adxNativeLoaded){
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), view);
            Showad_Manage.adxNativeLoaded = false;
        }

        else if (Showad_Manage.fbNativeBannerLoaded) {
            // The small Facebook renderer is used, and fbNativeBannerLoaded is cleared here just
            // as in the banner methods.
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }

        else {
            inflateQurekaSmallNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadAdmobNativeBanner();
    }

    /**
     * adxNativeAds, then wortiseInnerNativeAds3. loadAdmobSecondNativeWithWortiseFallback runs even when only the house
     * ad was shown.
     */
    @SuppressLint("MissingPermission")
    public void showWortiseBannerQueue(ViewGroup view){
        if(Showad_Manage.adxNativeLoaded){
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), view);
            Showad_Manage.adxNativeLoaded = false;
        }

        else if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), view);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }

        else {
            inflateQurekaSmallNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadAdmobSecondNativeWithWortiseFallback();
    }

    /**
     * Small-native chain: admobNativeAds2, adxNativeAds, wortiseInnerNativeAds3, then Facebook in
     * the small layout, then the small house ad. loadNativeAdChain runs on every path, including
     * after the house ad.
     */
    @SuppressLint("MissingPermission")
    public void showMixedBannerQueue(ViewGroup adContainer) {
        if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), adContainer);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else if (Showad_Manage.adxNativeLoaded) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), adContainer);
            Showad_Manage.adxNativeLoaded = false;
        }

        else if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), adContainer);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }

        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), adContainer);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            // The house layout is added with addView, so anything already in adContainer stays
            // beside it.
            inflateQurekaSmallNativeAd(adContainer);
        }
        Showad_Manage.getInstance(context).loadNativeAdChain();
    }

    /**
     * Two sources: admobNativeAds2, then adxNativeAds, the reverse of showAdmobBannerQueue, then
     * the small house ad. loadNativeAdWithFallback runs on every path.
     */
    @SuppressLint("MissingPermission")
    public void showAdmobPreferredBanner(ViewGroup viewGroup) {
        if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), viewGroup);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else if (Showad_Manage.adxNativeLoaded) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), viewGroup);
            Showad_Manage.adxNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(viewGroup);
        }
        Showad_Manage.getInstance(context).loadNativeAdWithFallback();
    }

    /**
     * Two sources: admobNativeAds2, then Facebook in the small layout, then the small house ad.
     * loadAdxSecondNativeWithFbFallback runs on every path.
     */
    @SuppressLint("MissingPermission")
    public void showWortisePreferredBanner(ViewGroup adContainer) {
        if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), adContainer);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), adContainer);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(adContainer);
        }
        Showad_Manage.getInstance(context).loadAdxSecondNativeWithFbFallback();
    }

    /**
     * admobNativeAds2, then wortiseInnerNativeAds3.
     */
    @SuppressLint("MissingPermission")
    public void showHomeBannerAd(ViewGroup view) {
        // With both flags true only admobNativeAds2 is used, and wortiseInnerNativeAds3 stays
        // ready.
        if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), view);
            Showad_Manage.admobNativeLoaded2 = false;
        }

        else if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), view);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
        }
        // loadSecondaryNativeAds runs whether or not a cached ad was drawn.
        Showad_Manage.getInstance(context).loadSecondaryNativeAds();
    }

    /**
     * Facebook first, then adxNativeAds, admobNativeAds2 and wortiseInnerNativeAds3.
     */
    @SuppressLint("MissingPermission")
    public void showResultBannerAd(ViewGroup viewGroup) {
        // A ready Facebook entry wins over the three lists behind it, and only
        // fbNativeBannerLoaded is cleared in that case.
        if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), viewGroup);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.adxNativeLoaded) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), viewGroup);
            Showad_Manage.adxNativeLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), viewGroup);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), viewGroup);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }
        else {
            inflateQurekaSmallNativeAd(viewGroup);
        }
        // loadSmallNativeBannerRetry is called on every path, including after the house layout.
        Showad_Manage.getInstance(context).loadSmallNativeBannerRetry();
    }

    /**
     * Two sources: Facebook in the small layout, then adxNativeAds, then the small house ad.
     * loadFbSmallNativeBanner runs on every path.
     */
    @SuppressLint("MissingPermission")
    public void showPlayBannerAd(ViewGroup view){
        if(Showad_Manage.fbNativeBannerLoaded){
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.adxNativeLoaded) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), view);
            Showad_Manage.adxNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadFbSmallNativeBanner();
    }

    /**
     * Two sources: Facebook in the small layout, then admobNativeAds2, then the small house ad.
     * loadSmallNativeBanner runs on every path.
     */
    @SuppressLint("MissingPermission")
    public void showFacebookAdmobBannerAd(ViewGroup view) {
        if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), view);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadSmallNativeBanner();
    }


    /**
     * Facebook, then wortiseInnerNativeAds3.
     */
    @SuppressLint("MissingPermission")
    public void showSettingsBannerAd(ViewGroup view) {
        if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), view);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
        }
        // Called whatever branch ran, so even a house-ad call asks for more ads.
        Showad_Manage.getInstance(context).loadFbSecondNativeWithWortiseFallback();
    }

    /**
     * wortiseInnerNativeAds3, then adxNativeAds.
     */
    @SuppressLint("MissingPermission")
    public void showDialogBannerAd(ViewGroup viewGroup) {
        if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), viewGroup);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }
        else if (Showad_Manage.adxNativeLoaded) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), viewGroup);
            Showad_Manage.adxNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(viewGroup);
        }
        // loadSecondNativeAds runs after every branch, including the house-ad one.
        Showad_Manage.getInstance(context).loadSecondNativeAds();
    }

    /**
     * Four sources starting with wortiseInnerNativeAds3, then adxNativeAds, admobNativeAds2 and
     * Facebook.
     */
    @SuppressLint("MissingPermission")
    public void showMenuBannerAd(ViewGroup view) {
        // wortiseNativeLoaded3 is also read by showBannerQueueAd, showWortiseBannerQueue,
        // showHomeBannerAd and several other small-native methods. The order of calls across them
        // decides which one draws the entry.
        if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), view);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }
        else if (Showad_Manage.adxNativeLoaded) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.adxNativeAds.get(0), view);
            Showad_Manage.adxNativeLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), view);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadWortiseNativeBanner();
    }

    /**
     * wortiseInnerNativeAds3, then admobNativeAds2.
     */
    @SuppressLint("MissingPermission")
    public void showRingtoneBannerAd(ViewGroup view) {
        if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), view);
            Showad_Manage.wortiseNativeLoaded3 = false;
        }
        else if (Showad_Manage.admobNativeLoaded2) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.admobNativeAds2.get(0), view);
            Showad_Manage.admobNativeLoaded2 = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
        }
        // loadWortiseNativeBackup runs on every path.
        Showad_Manage.getInstance(context).loadWortiseNativeBackup();
    }


    /**
     * Banner Ad in Priority load avail ad
     * */
    public ViewGroup bannerContainer;

    /**
     * Places a cached medium rectangle view rather than a native ad. Chain: the AdMob rectangle,
     * the Ad Manager rectangle, the Wortise rectangle, the Facebook rectangle, then the full-size
     * house layout. The bannerContainer field remembers where the last rectangle went so that
     * container can be emptied first. loadMediumRectangle runs on every path.
     */
    public void showCachedBanner(ViewGroup adContainer) {
        // admobMrecReady guards Showad_Manage.admobMrecView, and the next branch pairs
        // adManagerMrecReady with the AdManagerAdView. Keep each flag with the object it guards
        // when reordering branches.
        if (Showad_Manage.admobMrecReady) {
            adMobBanner = Showad_Manage.admobMrecView;
            try {
                // The previous container is emptied first because the same view object may still
                // be attached there, and ViewGroup.addView throws IllegalStateException for a
                // child that already has a parent. Example: a first call with container A adds the
                // view to A and sets bannerContainer to A; a second call with B clears A, then
                // adds to B.
                if (null != bannerContainer) {
                    bannerContainer.removeAllViews();
                }
                // Both must be non-null for anything to be placed. If either is null, the old
                // container has still been emptied, bannerContainer keeps its old value, and the
                // flag below is cleared anyway.
                if (adContainer != null && adMobBanner != null) {
                    // The target is cleared too, so the rectangle replaces any earlier child of
                    // adContainer instead of being added beside it.
                    adContainer.removeAllViews();
                    adContainer.addView(adMobBanner);
                    // Recorded only after the add. bannerContainer is an instance field while the
                    // banner views are static, so a different NativeAdBinder instance does not
                    // know about this container.
                    bannerContainer = adContainer;
                }
                // The flag is cleared before loadMediumRectangle is called. Swapping the two lines
                // would clear any ready state that call might set.
                Showad_Manage.admobMrecReady = false;
                Showad_Manage.getInstance(context).loadMediumRectangle();
            } catch (Exception e) {
                // Any exception from the view calls or from the reload is rethrown unchecked with
                // the original as its cause, so the failure still reaches the caller.
                throw new RuntimeException(e);
            }
        }

        else if (Showad_Manage.adManagerMrecReady) {
            adManagerBanner = Showad_Manage.adManagerMediumView;
            try {
                if (null != bannerContainer) {
                    bannerContainer.removeAllViews();
                }
                if (adContainer != null && adManagerBanner != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adManagerBanner);
                    bannerContainer = adContainer;
                }
                Showad_Manage.adManagerMrecReady = false;
                Showad_Manage.getInstance(context).loadMediumRectangle();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        else if (Showad_Manage.wortiseMediumLoaded) {
            // Third choice, the Wortise rectangle, placed with the same detach, replace and record
            // steps as the two Google branches above.
            wortiseBanner = Showad_Manage.wortiseMrecView;
            try {
                if (null != bannerContainer) {
                    bannerContainer.removeAllViews();
                }
                if (adContainer != null && wortiseBanner != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(wortiseBanner);
                    bannerContainer = adContainer;
                }
                Showad_Manage.wortiseMediumLoaded = false;
                Showad_Manage.getInstance(context).loadMediumRectangle();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        else if (Showad_Manage.fbMrecReady) {
            // fbMrecReady guards the Facebook rectangle view. No other method in this class
            // reads it.
            facebookBanner = Showad_Manage.fbMrecView;
            try {
                if (null != bannerContainer) {
                    bannerContainer.removeAllViews();
                }
                if (adContainer != null && facebookBanner != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(facebookBanner);
                    bannerContainer = adContainer;
                }
                Showad_Manage.fbMrecReady = false;
                Showad_Manage.getInstance(context).loadMediumRectangle();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        else {
            // The fallback appends the full-size house layout without clearing adContainer or
            // bannerContainer, so a rectangle placed earlier in either one stays where it is. The
            // reload still runs.
            inflateQurekaNativeAd(adContainer);
            Showad_Manage.getInstance(context).loadMediumRectangle();
        }
    }



    /**
     * wortiseInnerNativeAds3, then Facebook. loadWortiseSecondNativeWithFbFallback runs on every path.
     */
    @SuppressLint("MissingPermission")
    public void showNativeAdQueue(ViewGroup adContainer) {
        if (Showad_Manage.wortiseNativeLoaded3) {
            new NativeAdRenderer(context).showSmallNativeAd(Showad_Manage.wortiseInnerNativeAds3.get(0), adContainer);
            Showad_Manage.wortiseNativeLoaded3 = false;
        } else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showSmallFacebookNativeAd(Showad_Manage.fbNativeBannerAds.get(0), adContainer);
            Showad_Manage.fbNativeBannerLoaded = false;
        } else {
           inflateQurekaSmallNativeAd(adContainer);
        }
        Showad_Manage.getInstance(context).loadWortiseSecondNativeWithFbFallback();
    }

    /**
     * Builds the small house layout from the first promoted app in App.promotedApps, opens the
     * store when its background is tapped, and appends the result to adHolder.
     */
    public void inflateLocalSmallNativeAd(ViewGroup adHolder ){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the layout's own root layout parameters are not applied.
        // adHolder supplies default parameters when the view is added.
        ViewGroup native_ad = (ViewGroup) inflater.inflate(R.layout.jiotune_local_small_native_ad, null);

        RelativeLayout background = native_ad.findViewById(R.id.background);
        TextView ad_headline = native_ad.findViewById(R.id.ad_headline);
        ImageView ad_app_icon = native_ad.findViewById(R.id.ad_app_icon);

        try {
            // The null check and the size check both guard get(0). With a missing or empty list,
            // the headline and icon keep whatever the layout defines.
            if (App.promotedApps != null && App.promotedApps.size() > 0) {
                ad_headline.setText(App.promotedApps.get(0).getAppName());
                // Picasso loads the icon asynchronously, so the image can appear after the view
                // has already been added.
                Picasso.get().load(App.promotedApps.get(0).getAppIcon()).into(ad_app_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openStore is looked up on the singleton when the view is tapped, not when it is
                // built.
                Showad_Manage.getInstance(context).openStore();
            }
        });
        // Appended, not replacing: existing children of adHolder remain.
        adHolder.addView(native_ad);
    }

    /**
     * Small house layout with no text or image binding; only its tap target is wired. Every banner
     * and small-native chain in this class falls back to it.
     */
    public void inflateQurekaSmallNativeAd(ViewGroup adHolder ){
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup native_ad = (ViewGroup) inflater.inflate(R.layout.jiotune_qureka_small_native_ad, null);

        RelativeLayout background = native_ad.findViewById(R.id.background);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static adResponse is read when the view is tapped, so a link set after
                // inflation is still used, and a null link makes the tap do nothing. adResponse
                // itself must be set before any tap.
                if (jiotune_Splace_Activity.adResponse.getAdLink() != null) {
                  // The cast requires context to be an Activity. The link string is passed to
                  // AdClickHandler unchanged.
                  AdClickHandler.openUrl((Activity) context, jiotune_Splace_Activity.adResponse.getAdLink());
                }
            }
        });
       adHolder.addView(native_ad);
    }

    /**
     * Full-size counterpart of inflateLocalSmallNativeAd: the same first promoted app and store
     * tap, plus a banner image loaded into ad_banner.
     */
    public void inflateLocalNativeAd(ViewGroup adHolder ){
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup native_ad = (ViewGroup) inflater.inflate(R.layout.jiotune_local_native_ad, null);

        RelativeLayout background = native_ad.findViewById(R.id.background);
        TextView ad_headline = native_ad.findViewById(R.id.ad_headline);
        ImageView ad_app_icon = native_ad.findViewById(R.id.ad_app_icon);
        ImageView ad_banner = native_ad.findViewById(R.id.ad_banner);

        try {
            if (App.promotedApps != null && App.promotedApps.size() > 0) {
                ad_headline.setText(App.promotedApps.get(0).getAppName());
                Picasso.get().load(App.promotedApps.get(0).getAppIcon()).into(ad_app_icon);
                // A third asynchronous Picasso load. An exception thrown by an earlier line in the
                // try skips this one, and the view is still added.
                Picasso.get().load(App.promotedApps.get(0).getAppBanner()).into(ad_banner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Showad_Manage.getInstance(context).openStore();
            }
        });
        adHolder.addView(native_ad);
    }

    /**
     * Full-size house layout used by showCachedBanner and by every full native chain. Like the
     * small one, it binds only the tap, which opens the adResponse link when one is set.
     */
    public void inflateQurekaNativeAd(ViewGroup adHolder) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup native_ad = (ViewGroup) inflater.inflate(R.layout.jiotune_qureka_native_ad, null);
        RelativeLayout background = native_ad.findViewById(R.id.background);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jiotune_Splace_Activity.adResponse.getAdLink() != null) {
                  AdClickHandler.openUrl((Activity) context, jiotune_Splace_Activity.adResponse.getAdLink());
                }
            }
        });
        adHolder.addView(native_ad);
    }

    /**
     * Full native chain: adxNativeAds2, admobFallbackNativeAds2, Facebook full native,
     * wortiseInnerNativeAds2, then the full-size house layout, with loadAdmobNativeCache on every
     * path. None of the four flags read by the full native methods is read by a banner or
     * small-native method, so this group never takes an entry from those groups.
     */
    @SuppressLint("MissingPermission")
    public void showNativeAdPrimary(ViewGroup view) {
        if (Showad_Manage.adxNativeLoaded2) {
            // adxNativeLoaded2 guards the adxNativeAds2 list, whose first entry is drawn as a
            // full native ad.
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else if (Showad_Manage.fbNativeLoaded) {
            // Facebook full native ads come from fbNativeAds under fbNativeLoaded, a different
            // list and flag from the fbNativeBannerAds used by the banner and small chains.
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else if (Showad_Manage.wortiseNativeLoaded2) {
            // wortiseNativeLoaded2 guards wortiseInnerNativeAds2. Its entries go through
            // showNativeAd, not the Facebook renderer.
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else {
            // There is no return here: the house layout is appended and the refill below still
            // runs.
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadAdmobNativeCache();
    }

    /**
     * The adxNativeAds2 list, then admobFallbackNativeAds2.
     */
    public void showAdxAdmobNativeAd(ViewGroup view) {
        if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        // loadAdxNativeWithFallback runs after a drawn ad or after the house layout.
        Showad_Manage.getInstance(context).loadAdxNativeWithFallback();
    }

    /**
     * The adxNativeAds2 list, then Facebook native.
     */
    public void showAdxFacebookNativeAd(ViewGroup view) {
        if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        // loadAdxFbNative runs on every path.
        Showad_Manage.getInstance(context).loadAdxFbNative();
    }

    /**
     * The adxNativeAds2 list, then wortiseInnerNativeAds2.
     */
    public void showAdxWortiseNativeAd(ViewGroup view) {
        if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        // loadAdxWortiseNative runs on every path.
        Showad_Manage.getInstance(context).loadAdxWortiseNative();
    }

    /**
     * admobFallbackNativeAds2 first, then adxNativeAds2, Facebook and wortiseNativeLoaded2.
     */
    @SuppressLint("MissingPermission")
    public void showAdmobFirstNativeAd(ViewGroup view) {
        if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        // loadNativeWithFallback runs on every path, including after the house layout.
        Showad_Manage.getInstance(context).loadNativeWithFallback();
    }

    /**
     * Full native pair: admobFallbackNativeAds2, then adxNativeAds2, then the full-size house
     * layout. loadAdmobAdxNative runs on every path.
     */
    public void showAdmobAdxNativeAd(ViewGroup view) {
        if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadAdmobAdxNative();
    }

    /**
     * Full native pair: admobFallbackNativeAds2, then Facebook full native from fbNativeAds, then
     * the full-size house layout. loadAdmobNativeWithFbFallback runs on every path.
     */
    public void showAdmobFacebookNativeAd(ViewGroup view) {
        if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadAdmobNativeWithFbFallback();
    }

    /**
     * Full native pair: admobFallbackNativeAds2, then wortiseInnerNativeAds2, then the full-size
     * house layout. loadNativeAdWithWortise runs on every path.
     */
    public void showAdmobWortiseNativeAd(ViewGroup view) {
        if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadNativeAdWithWortise();
    }

    /**
     * Facebook first, then adxNativeAds2, admobFallbackNativeAds2 and wortiseInnerNativeAds2.
     */
    @SuppressLint("MissingPermission")
    public void showFacebookFirstNativeAd(ViewGroup view) {
        // When fbNativeLoaded is true, the three lists behind it keep their ready entries for
        // later calls.
        if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadFbNative();
    }

    /**
     * Full native pair: Facebook full native, then adxNativeAds2, then the full-size house layout.
     * loadFbAdxNative runs on every path.
     */
    public void showFacebookAdxNativeAd(ViewGroup view) {
        if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadFbAdxNative();
    }

    /**
     * Full native pair: Facebook full native, then admobFallbackNativeAds2, then the full-size
     * house layout. loadFbAdmobNative runs on every path.
     */
    public void showFacebookAdmobNativeAd(ViewGroup view) {
        if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadFbAdmobNative();
    }

    /**
     * Full native pair: Facebook full native, then wortiseInnerNativeAds2, then the full-size
     * house layout. loadFbWortiseNative runs on every path.
     */
    public void showFacebookWortiseNativeAd(ViewGroup view) {
        if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadFbWortiseNative();
    }

    /**
     * wortiseInnerNativeAds2 first, then adxNativeAds2, admobFallbackNativeAds2 and Facebook.
     */
    @SuppressLint("MissingPermission")
    public void showWortiseFirstNativeAd(ViewGroup view) {
        if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadWortiseNativeChain();
    }

    /**
     * Full native pair: wortiseInnerNativeAds2, then adxNativeAds2, then the full-size house
     * layout. loadFirstNativeAds runs on every path.
     */
    public void showWortiseAdxNativeAd(ViewGroup view) {
        if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else if (Showad_Manage.adxNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.adxNativeAds2.get(0), view);
            Showad_Manage.adxNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadFirstNativeAds();
    }

    /**
     * Full native pair: wortiseInnerNativeAds2, then admobFallbackNativeAds2, then the full-size
     * house layout. loadWortiseAdxNative runs on every path.
     */
    public void showWortiseAdmobNativeAd(ViewGroup view) {
        if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else if (Showad_Manage.admobFallbackNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.admobFallbackNativeAds2.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded2 = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadWortiseAdxNative();
    }

    /**
     * Full native pair: wortiseInnerNativeAds2, then Facebook full native, then the full-size
     * house layout. loadWortiseNativeWithFbFallback runs on every path.
     */
    public void showWortiseFacebookNativeAd(ViewGroup view) {
        if (Showad_Manage.wortiseNativeLoaded2) {
            new NativeAdRenderer(context).showNativeAd(Showad_Manage.wortiseInnerNativeAds2.get(0), view);
            Showad_Manage.wortiseNativeLoaded2 = false;
        } else if (Showad_Manage.fbNativeLoaded) {
            new NativeAdRenderer(context).showFacebookNativeAd(Showad_Manage.fbNativeAds.get(0), view);
            Showad_Manage.fbNativeLoaded = false;
        } else {
            inflateQurekaNativeAd(view);
        }
        Showad_Manage.getInstance(context).loadWortiseNativeWithFbFallback();
    }

    /**
     * Banner group again: the refill runs only after a cached ad is shown. Order: admobNativeLoaded,
     * AdMob fallback, wortiseNativeLoaded, Facebook.
     */
    @SuppressLint("MissingPermission")
    public void showAdxFirstBannerAd(ViewGroup view) {
        // admobNativeAds is tried first here, whereas showTopBannerAd tries admobFallbackNativeAds
        // first. With both flags true, this call clears admobNativeLoaded and leaves the fallback
        // entry ready.
        if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            // This is the same backup request each banner method makes when nothing is ready.
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            // The house-ad path returns before loadAdmobNativeAds, as in the other banner methods.
            return;
        }
        Showad_Manage.getInstance(context).loadAdmobNativeAds();
    }

    /**
     * admobNativeLoaded, then the AdMob fallback list.
     */
    @SuppressLint("MissingPermission")
    public void showAdxAdmobBannerAd(ViewGroup view) {
        if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        // Reached only after a cached ad is drawn. The refill is loadAdxNativeSecondary.
        Showad_Manage.getInstance(context).loadAdxNativeSecondary();
    }

    /**
     * admobNativeLoaded, then Facebook native banner.
     */
    @SuppressLint("MissingPermission")
    public void showAdxFacebookBannerAd(ViewGroup view) {
        if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        // Reached only after a cached ad is drawn. The refill is loadAdmobNativeAlt.
        Showad_Manage.getInstance(context).loadAdmobNativeAlt();
    }

    /**
     * admobNativeLoaded, then the wortiseNativeLoaded list.
     */
    @SuppressLint("MissingPermission")
    public void showAdxWortiseBannerAd(ViewGroup view) {
        if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        // Reached only after a cached ad is drawn. The refill is loadNativeBanner.
        Showad_Manage.getInstance(context).loadNativeBanner();
    }

    /**
     * Banner chain: the AdMob fallback list, admobNativeAds, the wortiseNativeLoaded list, the
     * Facebook native banner, then the small house ad with a backup request and an early return.
     * After a drawn ad the refill is loadNativeBannerWithFallback.
     */
    @SuppressLint("MissingPermission")
    public void showAdmobFirstBannerAd(ViewGroup view) {
        if (Showad_Manage.admobFallbackNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobFallbackNativeAds.get(0), view);
            Showad_Manage.admobFallbackNativeLoaded = false;
        }
        else if (Showad_Manage.admobNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.admobNativeAds.get(0), view);
            Showad_Manage.admobNativeLoaded = false;
        }
        else if (Showad_Manage.wortiseNativeLoaded) {
            new NativeAdRenderer(context).showNativeBannerAd(Showad_Manage.wortiseInnerNativeAds.get(0), view);
            Showad_Manage.wortiseNativeLoaded = false;
        }
        else if (Showad_Manage.fbNativeBannerLoaded) {
            new NativeAdRenderer(context).showFacebookNativeBannerAd(Showad_Manage.fbNativeBannerAds.get(0), view);
            Showad_Manage.fbNativeBannerLoaded = false;
        }
        else {
            inflateQurekaSmallNativeAd(view);
            Showad_Manage.getInstance(context).loadAdmobBackupNativeAds();
            return;
        }
        Showad_Manage.getInstance(context).loadNativeBannerWithFallback();
    }
}
