package unnamed;

/**
 * One entry of the configuration list the config server sends (AdConfigApi.getConfig): the
 * network keys that route each placement, the interstitial intervals and the ad unit ids of every
 * network. Gson fills it field by field, so each JSON key is the field's name; a key missing from
 * the JSON leaves its field null (0 for the intervals). Showad_Manage reads the first entry of
 * its adConfigs list, and AdConfigProvider stores that entry as JSON.
 */
public class AdUnitConfig {
    /** Slot 1 of loadAllAds: the network key of the main native loader, or "mrec". */
    private String firstNetwork;
    /** Slot 2: the network key of an interstitial loader, or "appopen". */
    private String secondNetwork;
    /** Slot 3: the network key of a banner loader. */
    private String thirdNetwork;
    /** Slot 4: the network key of the second native loader (and of showSecondNative). */
    private String fourthNetwork;
    /** Slot 5: the network key of the third native loader. */
    private String fifthNetwork;
    /** Slot 6: like slot 2, an interstitial key or "appopen". */
    private String sixthNetwork;
    /** Slot 7: the network of the app-open loader (admob, adx or wortise). */
    private String seventhNetwork;
    /** The app-open network (admob, adx or wortise) for "appopen" slots and app-open shows. */
    private String appOpenNetwork;
    /** The key showAd picks its interstitial show method by. */
    private String interstitialNetwork;
    /** The key showAdForConfig picks its interstitial show method by. */
    private String interstitialType;
    /** The key showInterstitialAd dispatches on (a network, "local" or "off"). */
    private String interstitialAdType;
    /** The start ad: "inter" for an interstitial, any other value for the app-open path. */
    private String startAdType;
    /** The network key showMediatedAd and showNativeAd pick their NativeAdBinder method by. */
    private String nativeAdType;
    /** Counter A's interval: an interstitial shows on every Nth call. */
    private int interstitialInterval;
    /** Counter B's interval: an interstitial shows on every Nth call. */
    private int interstitialIntervalAlt;
    /** The AdMob native unit. */
    private String admobNativeId;
    /** The second native unit, requested through Ad Manager. */
    private String backupNativeId;
    /** The Facebook native unit. */
    private String fbNativeId;
    /** The Facebook native banner unit. */
    private String fbNativeBannerId;
    /** The Wortise (Google native) unit. */
    private String wortiseNativeId;
    /** The AdMob interstitial unit. */
    private String admobInterstitialId;
    /** The Ad Manager interstitial unit. */
    private String adManagerInterstitialId;
    /** The Facebook interstitial unit. */
    private String fbInterstitialId;
    /** The Wortise interstitial unit. */
    private String wortiseInterstitialId;
    /** The AdMob banner unit. */
    private String admobBannerId;
    /** The Ad Manager banner unit. */
    private String adManagerBannerId;
    /** The Facebook banner unit. */
    private String fbBannerId;
    /** The Wortise banner unit. */
    private String wortiseBannerId;
    /** The AdMob adaptive banner unit. */
    private String admobAdaptiveBannerId;
    /** The Ad Manager adaptive banner unit. */
    private String adManagerAdaptiveBannerId;
    /** The AdMob medium rectangle (MREC) unit. */
    private String admobMediumId;
    /** The Ad Manager medium rectangle unit. */
    private String adManagerMediumId;
    /** The Facebook medium rectangle unit. */
    private String fbMediumId;
    /** The Wortise medium rectangle unit. */
    private String wortiseMediumId;
    /** The AdMob app-open unit. */
    private String admobAppOpenId;
    /** The Ad Manager (AdX) app-open unit. */
    private String adxAppOpenId;
    /** The Wortise app-open unit. */
    private String wortiseAppOpenId;
    /** The app id Wortise is initialised with. */
    private String wortiseAppId;
    /** A package whose store page opens instead of loading ads; empty for none. */
    private String moreAppsPackage;
    /** The link a click on a house (qureka) ad opens. */
    private String adLink;

    /**
     * Returns the slot 1 key of loadAllAds: the network key of the main native loader, or "mrec".
     */
    public String getFirstNetwork() {
        return firstNetwork;
    }

    /**
     * Returns the slot 2 key: the network key of an interstitial loader, or "appopen".
     */
    public String getSecondNetwork() {
        return secondNetwork;
    }

    /**
     * Returns the slot 3 key: the network key of a banner loader.
     */
    public String getThirdNetwork() {
        return thirdNetwork;
    }

    /**
     * Returns the slot 4 key: the second native loader's network, read by showSecondNative too.
     */
    public String getFourthNetwork() {
        return fourthNetwork;
    }

    /**
     * Returns the slot 5 key: the network key of the third native loader.
     */
    public String getFifthNetwork() {
        return fifthNetwork;
    }

    /**
     * Returns the slot 6 key: like slot 2, an interstitial key or "appopen".
     */
    public String getSixthNetwork() {
        return sixthNetwork;
    }

    /**
     * Returns the slot 7 key: the network of the app-open loader (admob, adx or wortise).
     */
    public String getSeventhNetwork() {
        return seventhNetwork;
    }

    /**
     * Returns the app-open network (admob, adx or wortise) for "appopen" slots and app-open shows.
     */
    public String getAppOpenNetwork() {
        return appOpenNetwork;
    }

    /**
     * Returns the key showAd picks its interstitial show method by.
     */
    public String getInterstitialNetwork() {
        return interstitialNetwork;
    }

    /**
     * Returns the key showAdForConfig picks its interstitial show method by.
     */
    public String getInterstitialType() {
        return interstitialType;
    }

    /**
     * Returns the key showInterstitialAd dispatches on (a network, "local" or "off").
     */
    public String getInterstitialAdType() {
        return interstitialAdType;
    }

    /**
     * Returns the start ad: "inter" for an interstitial, any other value for the app-open path.
     */
    public String getStartAdType() {
        return startAdType;
    }

    /**
     * Returns the network key showMediatedAd and showNativeAd pick their NativeAdBinder method by.
     */
    public String getNativeAdType() {
        return nativeAdType;
    }

    /**
     * Returns counter A's interval: an interstitial shows on every Nth call.
     */
    public int getInterstitialInterval() {
        return interstitialInterval;
    }

    /**
     * Returns counter B's interval: an interstitial shows on every Nth call.
     */
    public int getInterstitialIntervalAlt() {
        return interstitialIntervalAlt;
    }

    /**
     * Returns the AdMob native unit.
     */
    public String getAdmobNativeId() {
        return admobNativeId;
    }

    /**
     * Returns the second native unit, requested through Ad Manager.
     */
    public String getBackupNativeId() {
        return backupNativeId;
    }

    /**
     * Returns the Facebook native unit.
     */
    public String getFbNativeId() {
        return fbNativeId;
    }

    /**
     * Returns the Facebook native banner unit.
     */
    public String getFbNativeBannerId() {
        return fbNativeBannerId;
    }

    /**
     * Returns the Wortise (Google native) unit.
     */
    public String getWortiseNativeId() {
        return wortiseNativeId;
    }

    /**
     * Returns the AdMob interstitial unit.
     */
    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    /**
     * Returns the Ad Manager interstitial unit.
     */
    public String getAdManagerInterstitialId() {
        return adManagerInterstitialId;
    }

    /**
     * Returns the Facebook interstitial unit.
     */
    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    /**
     * Returns the Wortise interstitial unit.
     */
    public String getWortiseInterstitialId() {
        return wortiseInterstitialId;
    }

    /**
     * Returns the AdMob banner unit.
     */
    public String getAdmobBannerId() {
        return admobBannerId;
    }

    /**
     * Returns the Ad Manager banner unit.
     */
    public String getAdManagerBannerId() {
        return adManagerBannerId;
    }

    /**
     * Returns the Facebook banner unit.
     */
    public String getFbBannerId() {
        return fbBannerId;
    }

    /**
     * Returns the Wortise banner unit.
     */
    public String getWortiseBannerId() {
        return wortiseBannerId;
    }

    /**
     * Returns the AdMob adaptive banner unit.
     */
    public String getAdmobAdaptiveBannerId() {
        return admobAdaptiveBannerId;
    }

    /**
     * Returns the Ad Manager adaptive banner unit.
     */
    public String getAdManagerAdaptiveBannerId() {
        return adManagerAdaptiveBannerId;
    }

    /**
     * Returns the AdMob medium rectangle (MREC) unit.
     */
    public String getAdmobMediumId() {
        return admobMediumId;
    }

    /**
     * Returns the Ad Manager medium rectangle unit.
     */
    public String getAdManagerMediumId() {
        return adManagerMediumId;
    }

    /**
     * Returns the Facebook medium rectangle unit.
     */
    public String getFbMediumId() {
        return fbMediumId;
    }

    /**
     * Returns the Wortise medium rectangle unit.
     */
    public String getWortiseMediumId() {
        return wortiseMediumId;
    }

    /**
     * Returns the AdMob app-open unit.
     */
    public String getAdmobAppOpenId() {
        return admobAppOpenId;
    }

    /**
     * Returns the Ad Manager (AdX) app-open unit.
     */
    public String getAdxAppOpenId() {
        return adxAppOpenId;
    }

    /**
     * Returns the Wortise app-open unit.
     */
    public String getWortiseAppOpenId() {
        return wortiseAppOpenId;
    }

    /**
     * Returns the app id Wortise is initialised with.
     */
    public String getWortiseAppId() {
        return wortiseAppId;
    }

    /**
     * Returns a package whose store page opens instead of loading ads; empty for none.
     */
    public String getMoreAppsPackage() {
        return moreAppsPackage;
    }

    /**
     * Returns the link a click on a house (qureka) ad opens.
     */
    public String getAdLink() {
        return adLink;
    }
}
