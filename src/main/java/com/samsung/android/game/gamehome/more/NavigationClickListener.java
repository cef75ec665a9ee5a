package com.samsung.android.game.gamehome.more;

import android.view.View;

/**
 * The More pages' toolbar up button: closes the page with its transition.
 */
class NavigationClickListener implements View.OnClickListener {
    private final MoreBaseActivity activity;

    NavigationClickListener(MoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithTransition();
    }
}
