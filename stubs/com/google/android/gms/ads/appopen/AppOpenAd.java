// Stand-in for the Google Mobile Ads SDK: an app-open ad (AdMob, or Ad Manager when loaded with an
// AdManagerAdRequest). Shown, it reports shown and then dismissed (the user closed it), each
// posted to the main looper; over a finishing or destroyed Activity it reports a failed show.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String network;
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private AppOpenAd(String network, String adUnitId) {
        this.network = network;
        this.adUnitId = adUnitId;
    }

    /** Answers later on the main looper. An AdManagerAdRequest asks Ad Manager, any other AdMob. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        final String network = request instanceof AdManagerAdRequest ? "Ad Manager" : "AdMob";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i("AdStandIn", network + " app-open '" + adUnitId + "' failed");
                loadCallback.onAdFailedToLoad(new LoadAdError("no fill for ad unit '" + adUnitId + "'"));
            } else {
                Log.i("AdStandIn", network + " app-open " + adUnitId + " filled");
                loadCallback.onAdLoaded(new AppOpenAd(network, adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenShow.play(activity, network + " app-open " + adUnitId, () -> callback);
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
