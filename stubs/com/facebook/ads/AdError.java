// Stand-in for Facebook Audience Network (an ad service): a load error. The stand-in never fails,
// so none is made.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * Takes only a message; the real AdError also carries an error code, read through
     * getErrorCode.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
