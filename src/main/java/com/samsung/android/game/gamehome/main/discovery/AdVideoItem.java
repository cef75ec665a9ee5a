/*
 * Card item that carries one VideoAd and passes code 19 to Item; it is the only public item class
 * among these.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.mas.ads.VideoAd;

/**
 * It contains a VideoAd
 */
public class AdVideoItem extends Item {
    private VideoAd mVideoAd;

    AdVideoItem(VideoAd videoAd, int themeIndex, int i) {
        super(19);
        setThemeIndexAndItemPositionForLog(themeIndex, i);
        mVideoAd = videoAd;
    }
    public VideoAd getVideoAd() {
        return mVideoAd;
    }
}
