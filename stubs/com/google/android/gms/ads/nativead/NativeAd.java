// Stand-in for the Google Mobile Ads SDK: a loaded native ad. Its texts are made from the network
// and the ad unit id that filled it; its icon is a plain coloured square.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;

    /** network: "AdMob", "Ad Manager" or, for a Google native ad served through Wortise, "Wortise". */
    public NativeAd(String network, String adUnitId) {
        this.headline = network + " native " + adUnitId;
        this.body = network + " ad unit " + adUnitId;
        this.callToAction = "Open " + adUnitId;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF1A73E8);
        drawable.setSize(96, 96);
        this.icon = new Image(drawable);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
