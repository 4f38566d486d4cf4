package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google rewarded video ad, which is not rebuilt here: the apps only name the
 * type.
 */
public interface RewardedVideoAd {
}
