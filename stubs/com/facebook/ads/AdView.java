// Stand-in for the Facebook Audience Network SDK: a banner or MREC view. A real View that, once
// filled, holds a TextView naming the placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** Answers later on the main looper, to the listener in the config. */
    public void loadAd(AdViewLoadConfig config) {
        // In this stub a load fills whenever the placement id is non-empty, with no network
        // request, and onAdClicked and onLoggingImpression are never called; the SDK requests the
        // ad from Audience Network and can fail for other reasons.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = config.listener;
            if (placementId == null || placementId.isEmpty()) {
                Log.i("AdStandIn", "Facebook banner '" + placementId + "' failed");
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE,
                            "no fill for ad unit '" + placementId + "'"));
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Facebook banner " + placementId);
            label.setGravity(Gravity.CENTER);
            setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Log.i("AdStandIn", "Facebook banner " + placementId + " filled");
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public static class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        private AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
