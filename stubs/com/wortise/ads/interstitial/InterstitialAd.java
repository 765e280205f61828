// Stand-in for the Wortise SDK: an interstitial. Shown once loaded, it reports shown and then
// dismissed (the user closed it), each posted to the main looper.
package com.wortise.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wortise.ads.AdError;

public class InterstitialAd {
    private final String adUnitId;
    private Listener listener;
    private boolean available;

    public InterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper, to the listener set by then. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i("AdStandIn", "Wortise interstitial '" + adUnitId + "' failed");
                if (listener != null) {
                    listener.onInterstitialFailed(this, new AdError("no fill for ad unit '" + adUnitId + "'"));
                }
                return;
            }
            available = true;
            Log.i("AdStandIn", "Wortise interstitial " + adUnitId + " filled");
            if (listener != null) {
                listener.onInterstitialLoaded(this);
            }
        });
    }

    /** Does nothing unless a load has filled and the ad is not shown yet. */
    public void showAd() {
        if (!available) {
            return;
        }
        available = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            Log.i("AdStandIn", "Wortise interstitial " + adUnitId + " shown");
            if (listener != null) {
                listener.onInterstitialShown(this);
            }
            main.post(() -> {
                Log.i("AdStandIn", "Wortise interstitial " + adUnitId + " dismissed");
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        });
    }

    public interface Listener {
        void onInterstitialLoaded(InterstitialAd ad);

        void onInterstitialFailed(InterstitialAd ad, AdError error);

        void onInterstitialShown(InterstitialAd ad);

        void onInterstitialDismissed(InterstitialAd ad);

        void onInterstitialClicked(InterstitialAd ad);
    }
}
