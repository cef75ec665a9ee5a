package com.samsung.android.game.gamehome.main;

import android.view.View;

/**
 * The live tab's "try again" on the no-network view: with a connection, the channels load again.
 */
class NetworkRetryClickListener implements View.OnClickListener {
    private final LiveFragment fragment;

    NetworkRetryClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.checkNetwork()) {
            fragment.refreshChannel(false);
        }
    }
}
