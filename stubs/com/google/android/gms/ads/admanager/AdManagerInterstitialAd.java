// Stand-in for the Google Mobile Ads SDK: an Ad Manager interstitial. Shown, it reports shown and
// then dismissed (the user closed it), each posted to the main looper; over a finishing or
// destroyed Activity it reports a failed show.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private AdManagerInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers later on the main looper. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i("AdStandIn", "Ad Manager interstitial '" + adUnitId + "' failed");
                loadCallback.onAdFailedToLoad(new LoadAdError("no fill for ad unit '" + adUnitId + "'"));
            } else {
                Log.i("AdStandIn", "Ad Manager interstitial " + adUnitId + " filled");
                loadCallback.onAdLoaded(new AdManagerInterstitialAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenShow.play(activity, "Ad Manager interstitial " + adUnitId, () -> callback);
    }
}
