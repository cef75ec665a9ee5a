/*
 * Reads the package when it is clicked from recommendGift, which the package-info answer sets, and
 * opens that package's detail page.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.View;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * The gift list's game row: opens the game's detail page.
 */
class RelatedGameClickListener implements View.OnClickListener {
    private final BenefitGiftListActivity activity;

    RelatedGameClickListener(BenefitGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameLauncherUtil.jumpToGameDetailPage(activity, activity.recommendGift.getApp_pkg());
    }
}
