package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp ad service, which is not rebuilt here: told when a rewarded video ends.
 */
public interface VideoListener {
    void onVideoCompleted();
}
