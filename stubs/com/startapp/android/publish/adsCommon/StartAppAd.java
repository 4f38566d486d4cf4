package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Stand-in for the StartApp ad service, which is not rebuilt here: no ad ever comes, so a load
 * tells its listener that it failed, with the reason.
 */
public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        errorMessage = "no ad: the ad service is not available";
        listener.onFailedToReceiveAd(this);
    }

    public boolean showAd() {
        return false;
    }
}
