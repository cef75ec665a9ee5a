package com.samsung.android.game.gamehome.rewards;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key on a rewards page steps back through the page's history while there is one.
 */
class BackKeyListener implements View.OnKeyListener {
    private final RewardsSDKPageActivity activity;

    BackKeyListener(RewardsSDKPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView != null && activity.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
