/*
 * Each selected page position is used directly as an index into GameFragment's shared static
 * advertisementList, so the banner's pages must follow that list's order.
 */
package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.glserver.GameAdvertisementItemInfo;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

/** Each ad page the game tab's banner shows is logged with its game (Main.BannerShow). */
class BannerPageChangeListener implements CircleIndicator.OnPageChangeListener {
    private final GameFragment fragment;

    BannerPageChangeListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // AdInfoCallback and a banner close clear or refill that list, so a position with no
        // matching ad (such as 3 in a list of 2) logs nothing.
        if (position >= 0 && position < GameFragment.advertisementList.size()) {
            GameAdvertisementItemInfo info = GameFragment.advertisementList.get(position);
            BigData.sendFBLog(FirebaseKey.Main.BannerShow, info.getPkg());
        }
    }
}
