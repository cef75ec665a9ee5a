package com.samsung.android.game.gamehome.main;

import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;

/**
 * The banner's close icon: the close time is stored (shouldShowBanner keeps the banner away for the
 * server's reshow interval from then) and the ads leave the tab.
 */
class BannerCloseListener implements View.OnClickListener {
    private final GameFragment fragment;

    BannerCloseListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BigData.sendFBLog(FirebaseKey.Main.BannerRemove);
        SettingData.setGameBannerClosedTimestamp(fragment.appContext, System.currentTimeMillis());
        fragment.cancelAutoScroll();
        fragment.clearAdvertisementList();
    }
}
