// Stand-in for the Facebook Audience Network SDK: an interstitial. Shown once loaded, it reports
// displayed and then dismissed (the user closed it), each posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Answers later on the main looper, to the listener in the config. */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        // In this stub any non-empty placement id fills at once, unlike the SDK, which requests
        // the ad over the network and may answer with no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                Log.i("AdStandIn", "Facebook interstitial '" + placementId + "' failed");
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE,
                            "no fill for ad unit '" + placementId + "'"));
                }
                return;
            }
            loaded = true;
            Log.i("AdStandIn", "Facebook interstitial " + placementId + " filled");
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Does nothing unless a load has filled and the ad is not shown yet. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Handler main = new Handler(Looper.getMainLooper());
        // Nothing is drawn in this stub: dismissed follows displayed at once, unlike the SDK,
        // which opens a full-screen ad and reports dismissed only when the user closes it.
        main.post(() -> {
            Log.i("AdStandIn", "Facebook interstitial " + placementId + " shown");
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
            main.post(() -> {
                Log.i("AdStandIn", "Facebook interstitial " + placementId + " dismissed");
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        });
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
