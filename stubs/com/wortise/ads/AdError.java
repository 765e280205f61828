// Stand-in for the Wortise SDK: the error of a failed load.
package com.wortise.ads;

public final class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
