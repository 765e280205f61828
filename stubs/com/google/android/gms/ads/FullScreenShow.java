// Stand-in helper, not part of the Google Mobile Ads SDK: how a shown interstitial or app-open ad
// of the stand-ins plays out, each step posted to the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

public final class FullScreenShow {

    private FullScreenShow() {
    }

    /**
     * Over a finishing or destroyed Activity the show fails (the SDK shows nothing over a screen
     * that is closing or gone); otherwise the ad reports shown, then dismissed (the user closed
     * it). The callback is read at each step, so one set just after show() is the one told.
     */
    public static void play(Activity activity, String ad, Supplier<FullScreenContentCallback> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                Log.i("AdStandIn", ad + " failed to show");
                if (callback.get() != null) {
                    callback.get().onAdFailedToShowFullScreenContent(new AdError("the activity is finishing"));
                }
                return;
            }
            Log.i("AdStandIn", ad + " shown");
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
            main.post(() -> {
                Log.i("AdStandIn", ad + " dismissed");
                if (callback.get() != null) {
                    callback.get().onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
