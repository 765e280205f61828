// Stand-in for the Wortise SDK: a banner or MREC view. A real View that, once filled, holds a
// TextView naming the ad unit id.
package com.wortise.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wortise.ads.AdError;
import com.wortise.ads.AdSize;

/**
 * Posts each load to the main looper: a null or empty ad unit id, read at call time, reports
 * failure; any other gets a centred label, a 250 or 50 dp minimum height, then loaded.
 */
public class BannerAd extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private Listener listener;

    public BannerAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper, to the listener set by then. */
    public void loadAd() {
        final String id = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) {
                Log.i("AdStandIn", "Wortise banner '" + id + "' failed");
                if (listener != null) {
                    listener.onBannerFailed(this, new AdError("no fill for ad unit '" + id + "'"));
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Wortise banner " + id);
            label.setGravity(Gravity.CENTER);
            int heightDp = adSize == AdSize.HEIGHT_250 ? 250 : 50;
            setMinimumHeight((int) (heightDp * getResources().getDisplayMetrics().density));
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Log.i("AdStandIn", "Wortise banner " + id + " filled");
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        });
    }

    public interface Listener {
        void onBannerLoaded(BannerAd ad);

        void onBannerFailed(BannerAd ad, AdError error);

        void onBannerClicked(BannerAd ad);
    }
}
