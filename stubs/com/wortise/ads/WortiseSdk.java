// Stand-in for the Wortise SDK: the SDK's start. Ads here need nothing from it.
package com.wortise.ads;

import android.content.Context;

public final class WortiseSdk {

    private WortiseSdk() {
    }

    public static void initialize(Context context, String appKey) {
    }
}
