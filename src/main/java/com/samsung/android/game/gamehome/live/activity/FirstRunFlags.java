package com.samsung.android.game.gamehome.live.activity;

import android.content.Context;

import com.samsung.android.game.gamehome.R;

/**
 * The live page's one-time follow guides: their texts (0, on entering a page; 1, after the first
 * follow) and the time each was shown, in the page's "GameLiveH5" preferences (0 while unshown).
 */
final class FirstRunFlags {
    static final int[] bubbleIds = {
            R.string.DREAM_FOLLOW_THIS_STREAMER_FOR_QUICK_ACCESS_TO_THEIR_LIVE_BROADCASTS_CHN,
            R.string.DREAM_NOW_YOU_CAN_GET_QUICK_ACCESS_TO_THIS_STREAMERS_LIVE_BROADCASTS_ON_THE_LIVE_PAGE_CHN
    };

    private FirstRunFlags() {
    }

    static void markShown(Context context, String key) {
        context.getSharedPreferences("GameLiveH5", Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).apply();
    }
}
