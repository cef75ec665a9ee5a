/*
 * Holds skip delays for playable end cards, 5,000 ms for both interstitial and rewarded video by
 * default, read through ServerConfiguration.
 */
package com.samsung.android.mas.internal.configuration.model;

class PlayableEndcardSkipDuration {
    private long interstitialVideo = 5000L;
    private long rewardedVideo = 5000L;

    public PlayableEndcardSkipDuration() {}

    public long getInterstitialVideo() {
        return interstitialVideo;
    }

    public long getRewardedVideo() {
        return rewardedVideo;
    }
}
