package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp ad service, which is not rebuilt here: an ad that holds why it did not
 * load.
 */
public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
