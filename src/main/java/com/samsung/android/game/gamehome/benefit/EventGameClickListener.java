/*
 * Maps a row position of the event's game list to its EventGame in activity.gameAppList, so the
 * rows must follow that list's order. A row tap opens the game's detail page. The button starts an
 * installed game or begins a direct install with the game's name and icon URL.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;

import com.samsung.android.game.gamehome.glserver.EventGame;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

/**
 * An event's game rows: a row opens the game's detail page, its button opens the installed game or
 * starts the download.
 */
class EventGameClickListener implements BenefitBaseAdapter.ItemClickListener {
    private final BenefitEventDetailActivity activity;

    EventGameClickListener(BenefitEventDetailActivity activity) {
        this.activity = activity;
    }

    private EventGame game(int position) {
        // The cast assumes every entry of gameAppList is an EventGame, and the position is not
        // range-checked here.
        return (EventGame) activity.gameAppList.get(position);
    }

    @Override
    public void onClick(int position) {
        GameLauncherUtil.jumpToGameDetailPage(activity, game(position).getApp_package());
    }

    @Override
    public void onButtonClick(int position) {
        EventGame game = game(position);
        if (PackageUtil.isAppInstalled(activity, game.getApp_package())) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(game.getApp_package());
            // With no launch intent nothing opens, and the return keeps an installed game off the
            // install path.
            if (launch != null) {
                activity.startActivity(launch);
            }
            return;
        }
        GameLauncherUtil.installDirectly(activity, game.getApp_package(), game.getApp_name(), game.getApp_icon_url());
    }
}
