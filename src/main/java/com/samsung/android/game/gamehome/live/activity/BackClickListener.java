package com.samsung.android.game.gamehome.live.activity;

import android.view.View;

/**
 * The live page's back arrow: leaves the page as the back key does.
 */
class BackClickListener implements View.OnClickListener {
    private final LiveDetailH5Activity activity;

    BackClickListener(LiveDetailH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
