/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

/** Why a load failed: a code and a message. */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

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
