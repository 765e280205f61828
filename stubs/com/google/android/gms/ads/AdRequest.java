// Stand-in for the Google Mobile Ads SDK: an ad request, built through its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
