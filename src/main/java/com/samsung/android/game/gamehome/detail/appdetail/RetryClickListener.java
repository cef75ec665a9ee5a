package com.samsung.android.game.gamehome.detail.appdetail;

import android.view.View;

/**
 * The error view's retry button: loads the page again.
 */
class RetryClickListener implements View.OnClickListener {
    private final GameDetailLoading loading;

    RetryClickListener(GameDetailLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(View view) {
        loading.load();
    }
}
