package com.samsung.android.game.gamehome.live.activity;

import android.view.View;

/**
 * The more-options screen's "try again": with a connection, the progress shows and the anchors
 * load again.
 */
class RetryClickListener implements View.OnClickListener {
    private final LiveMoreOptionActivity activity;

    RetryClickListener(LiveMoreOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkNetwork()) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.requestData();
        }
    }
}
