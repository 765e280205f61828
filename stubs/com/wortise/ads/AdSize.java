// Stand-in for the Wortise SDK: the height of a banner (50 dp) or MREC (250 dp) view.
package com.wortise.ads;

public final class AdSize {
    public static final AdSize HEIGHT_50 = new AdSize();
    public static final AdSize HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
