/*
 * Holds video skip delays, 5,000 ms for interstitial and 30,000 ms for rewarded video by default,
 * read through ServerConfiguration.
 */
package com.samsung.android.mas.internal.configuration.model;

class VideoSkipDuration {

    private long interstitialVideo = 5000L;
    private long rewardedVideo = 30000L;

    public VideoSkipDuration() {}

    public long getInterstitialVideo() {
        return interstitialVideo;
    }

    public long getRewardedVideo() {
        return rewardedVideo;
    }
}
