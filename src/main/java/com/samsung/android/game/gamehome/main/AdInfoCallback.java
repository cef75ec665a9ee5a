package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.GameAdvertisementInfo;

import java.util.ArrayList;

/**
 * The game tab's ads from the server. Each enabled ad group keeps its reshow interval (a group with
 * one can be closed, see shouldShowBanner) and, unless the banner was closed within it, its games go
 * into the tab's ad list; the banner then shows them.
 */
class AdInfoCallback implements GLServerAPICallback {
    private final GameFragment fragment;

    AdInfoCallback(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetAdvertisementInfo(ArrayList<GameAdvertisementInfo> infos) {
        HandlerUtil.post(() -> {
            if (infos == null || fragment.rootView == null) {
                return;
            }
            // A new answer replaces the ads of an earlier request; its groups are then appended.
            GameFragment.advertisementList.clear();
            for (GameAdvertisementInfo info : infos) {
                if (info == null || info.getEnabled() == 0) {
                    continue;
                }
                SettingData.setGameBannerReshowInterval(fragment.appContext, info.getReshow_interval());
                fragment.bannerCloseState = info.getReshow_interval();
                if (fragment.shouldShowBanner()) {
                    fragment.handleAdvertisementInfo(info);
                }
            }
            fragment.updateBanner();
            fragment.updateBannerSpace();
        });
    }

    @Override
    public void onAPIFailed(int reason) {
        LogUtil.w("game advertisement failed: " + reason);
    }
}
