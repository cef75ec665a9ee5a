/*
 * Holds one loaded video ad and the listener used to hide it, as a TYPE_AD_VIDEO entry in the
 * common list.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.mas.ads.VideoAd;

public class CommonAdVideoItem extends CommonItem {
    private VideoAd mVideoAd;
    private CommonViewBinder.OnAdVideoHideClickListener mOnAdVideoHideClickListener;

    /**
     * Built by convertAdVideoToItem, which passes both values in unchanged.
     */
    CommonAdVideoItem(VideoAd videoAd, CommonViewBinder.OnAdVideoHideClickListener onAdVideoHideClickListener) {
        super(TYPE_AD_VIDEO);
        mVideoAd = videoAd;
        mOnAdVideoHideClickListener = onAdVideoHideClickListener;
    }

    VideoAd getVideoAd() {
        return mVideoAd;
    }

    CommonViewBinder.OnAdVideoHideClickListener getOnAdHideClickListener() {
        return mOnAdVideoHideClickListener;
    }
}
