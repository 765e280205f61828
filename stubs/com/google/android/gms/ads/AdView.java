// Stand-in for the Google Mobile Ads SDK: an AdMob banner or MREC view.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context, "AdMob");
    }
}
