/*
 * Reuses the recorded videos screen when a new intent arrives. With no current game name it logs
 * and goes back. When the intent carries a different game name, compared ignoring case, it resets
 * action mode and dialogs, takes the new name and runs the inherited stop step. The action bar is
 * then retitled.
 */
package com.samsung.android.game.gamehome.mygames;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.ui.history.videos.RecordedVideosActivity;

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
            String mNewGameName = intent.getStringExtra("gameName");
            if (mNewGameName != null && !mNewGameName.equalsIgnoreCase(mGameName)) {
                initializeActionModeAndDialog();
                mGameName = mNewGameName;
                super.onStop();
            }
        }

        initActionBar(mGameName);
    }

}
