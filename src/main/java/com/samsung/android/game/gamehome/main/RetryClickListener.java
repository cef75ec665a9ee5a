package com.samsung.android.game.gamehome.main;

import android.view.View;

/**
 * The no-network view's "try again": loads the categories again.
 */
class RetryClickListener implements View.OnClickListener {
    private final GameCategoryFragment fragment;

    RetryClickListener(GameCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
