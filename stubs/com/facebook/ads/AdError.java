// Stand-in for the Facebook Audience Network SDK: the error of a failed load.
package com.facebook.ads;

public class AdError {
    // The code of a request that had no ad to fill it.
    static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
