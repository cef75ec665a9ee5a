/*
 * Reuses the recorded-videos screen for launches from game tools and refreshes an already running
 * instance when a new intent arrives. A differing gameName extra clears the shown videos, replaces
 * the held name, and the held name's videos are then shown.
 */
package com.samsung.android.game.gamehome.mypage.videos;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.activity.RecordedVideosActivity;

public class RecordedFromToolsActivity extends RecordedVideosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("Start Recorded from GameTools");
        if (mGameName == null) {
            LogUtil.e("GameName from Tools is null");
            onBackPressed();
        } else {
            // Switch to the requested game when it differs from the one shown
            String gameName = intent.getStringExtra("gameName");
            // The comparison ignores case, so "Game" and "game" count as the same game and keep
            // the current list.
            if (!gameName.equalsIgnoreCase(mGameName)) {
                clearVideos();
                mGameName = gameName;
                super.onStop();
            }
        }
        showVideos(mGameName);
    }
}
