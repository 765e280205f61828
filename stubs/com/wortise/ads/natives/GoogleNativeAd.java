// Stand-in for the Wortise SDK: a native ad that Wortise serves as a Google NativeAd, handed to
// the listener given at construction.
package com.wortise.ads.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.AdError;

public class GoogleNativeAd {
    private final String adUnitId;
    private final Listener listener;

    public GoogleNativeAd(Context context, String adUnitId, Listener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Answers later on the main looper. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i("AdStandIn", "Wortise native '" + adUnitId + "' failed");
                listener.onNativeFailed(this, new AdError("no fill for ad unit '" + adUnitId + "'"));
            } else {
                Log.i("AdStandIn", "Wortise native " + adUnitId + " filled");
                listener.onNativeLoaded(this, new NativeAd("Wortise", adUnitId));
            }
        });
    }

    public interface Listener {
        void onNativeLoaded(GoogleNativeAd ad, NativeAd nativeAd);

        void onNativeFailed(GoogleNativeAd ad, AdError error);

        void onNativeClicked(GoogleNativeAd ad);

        void onNativeImpression(GoogleNativeAd ad);
    }
}
