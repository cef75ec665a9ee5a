package com.samsung.android.game.gamehome.main;

import android.view.View;

import com.samsung.android.game.gamehome.glserver.GameAdvertisementItemInfo;

/** A tap on a game ad page (or on its download button) opens the ad's link as its jump type says. */
class GameAdClickListener implements View.OnClickListener {
    private final GameAdPagerAdapter adapter;
    private final GameAdvertisementItemInfo item;

    GameAdClickListener(GameAdPagerAdapter adapter, GameAdvertisementItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.openUrl(item.getJump_link(), item.getJump_type());
    }
}
