// Stand-in for the Google Mobile Ads SDK: loads a native ad for one ad unit and hands it to the
// builder's OnNativeAdLoadedListener, or reports the failure to its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /** Answers later on the main looper. An AdManagerAdRequest asks Ad Manager, any other AdMob. */
    public void loadAd(AdRequest request) {
        final String network = request instanceof AdManagerAdRequest ? "Ad Manager" : "AdMob";
        // In this stub any non-empty ad unit id fills with no network request, unlike the SDK,
        // which asks Google's ad servers and can fail with no fill or a network error.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i("AdStandIn", network + " native '" + adUnitId + "' failed");
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("no fill for ad unit '" + adUnitId + "'"));
                }
                return;
            }
            Log.i("AdStandIn", network + " native " + adUnitId + " filled");
            if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new NativeAd(network, adUnitId));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
