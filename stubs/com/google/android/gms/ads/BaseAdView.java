// Stand-in for the Google Mobile Ads SDK: what AdView and AdManagerAdView share. A real View
// that, once filled, holds a TextView naming the network and the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private final String network;
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    protected BaseAdView(Context context, String network) {
        super(context);
        this.network = network;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main looper, to the listener set by then. */
    public void loadAd(AdRequest request) {
        final String id = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean noUnit = id == null || id.isEmpty();
            // A null ad unit id is reported here as a failed load, and a null ad size is ignored,
            // unlike the SDK, where loadAd throws IllegalStateException if either is unset.
            if (noUnit || (adSize != null && adSize.width <= 0)) {
                Log.i("AdStandIn", network + " banner '" + id + "' failed");
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(noUnit
                            ? "no fill for ad unit '" + id + "'" : "invalid ad size"));
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText(network + " banner " + id);
            label.setGravity(Gravity.CENTER);
            if (adSize != null) {
                float density = getResources().getDisplayMetrics().density;
                setMinimumHeight((int) (adSize.height * density));
            }
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Log.i("AdStandIn", network + " banner " + id + " filled");
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
