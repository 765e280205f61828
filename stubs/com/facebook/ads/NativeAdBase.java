// Stand-in for the Facebook Audience Network SDK: what NativeAd and NativeBannerAd share. Once
// filled, its texts are made from its kind and placement id, and registerViewForInteraction puts
// its icon (a plain coloured square) into the given ImageView.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private final String kind;
    private String headline;
    private String bodyText;
    private String callToAction;

    NativeAdBase(Context context, String placementId, String kind) {
        this.placementId = placementId;
        this.kind = kind;
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    /** Answers later on the main looper, to the listener in the config. */
    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener listener = config.listener;
            if (placementId == null || placementId.isEmpty()) {
                Log.i("AdStandIn", "Facebook " + kind + " '" + placementId + "' failed");
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE,
                            "no fill for ad unit '" + placementId + "'"));
                }
                return;
            }
            headline = "Facebook " + kind + " " + placementId;
            bodyText = "Facebook ad unit " + placementId;
            callToAction = "Open " + placementId;
            Log.i("AdStandIn", "Facebook " + kind + " " + placementId + " filled");
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Null until a load fills. */
    public String getAdHeadline() {
        return headline;
    }

    /** Null until a load fills. */
    public String getAdBodyText() {
        return bodyText;
    }

    /** Null until a load fills. */
    public String getAdCallToAction() {
        return callToAction;
    }

    /** Ties the ad to the view that shows it and draws the ad's icon into iconView. */
    public void registerViewForInteraction(View view, ImageView iconView) {
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(0xFF1877F2);
        icon.setSize(96, 96);
        iconView.setImageDrawable(icon);
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        private NativeLoadAdConfigBuilder() {
        }

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** Media come with the ad here, so the flag changes nothing. */
        public NativeLoadAdConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
