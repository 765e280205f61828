// Stand-in for the Wortise SDK: an app-open ad. Shown once loaded, it reports shown and then
// dismissed (the user closed it), each posted to the main looper.
package com.wortise.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wortise.ads.AdError;

public class AppOpenAd {
    private final String adUnitId;
    private Listener listener;
    private boolean available;

    public AppOpenAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper, to the listener set by then. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i("AdStandIn", "Wortise app-open '" + adUnitId + "' failed");
                if (listener != null) {
                    listener.onAppOpenFailed(this, new AdError("no fill for ad unit '" + adUnitId + "'"));
                }
                return;
            }
            available = true;
            Log.i("AdStandIn", "Wortise app-open " + adUnitId + " filled");
            if (listener != null) {
                listener.onAppOpenLoaded(this);
            }
        });
    }

    /** True from a filled load until the ad is shown. */
    public boolean isAvailable() {
        return available;
    }

    /** Does nothing unless the ad is available. */
    public void showAd(Activity activity) {
        if (!available) {
            return;
        }
        available = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            Log.i("AdStandIn", "Wortise app-open " + adUnitId + " shown");
            if (listener != null) {
                listener.onAppOpenShown(this);
            }
            main.post(() -> {
                Log.i("AdStandIn", "Wortise app-open " + adUnitId + " dismissed");
                if (listener != null) {
                    listener.onAppOpenDismissed(this);
                }
            });
        });
    }

    public interface Listener {
        void onAppOpenLoaded(AppOpenAd ad);

        void onAppOpenFailed(AppOpenAd ad, AdError error);

        void onAppOpenShown(AppOpenAd ad);

        void onAppOpenDismissed(AppOpenAd ad);

        void onAppOpenClicked(AppOpenAd ad);
    }
}
