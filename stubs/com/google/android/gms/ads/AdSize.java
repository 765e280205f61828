// Stand-in for the Google Mobile Ads SDK: the size of a banner or MREC ad, in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** Width value meaning "as wide as the screen". */
    public static final int FULL_WIDTH = -1;
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner of the given width (FULL_WIDTH: the screen's), 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (width == FULL_WIDTH) {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = (int) (metrics.widthPixels / metrics.density);
        }
        return new AdSize(width, 50);
    }
}
