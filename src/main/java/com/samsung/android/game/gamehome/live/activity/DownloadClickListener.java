package com.samsung.android.game.gamehome.live.activity;

import android.view.View;

import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * The live page's game button while the game is not installed: records the jump to the store for
 * the live page, starts the game's download and shows its progress.
 */
class DownloadClickListener implements View.OnClickListener {
    private final LiveDetailH5Activity activity;

    DownloadClickListener(LiveDetailH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.gamePackageName;
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        UserHistory.addJumpToStoreList(activity, UserHistoryKey.KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_LIVEH5PAGE,
                packageName, null);
        GameLauncherUtil.installDirectly(activity, packageName, "", "");
        activity.updateDownloadButton(packageName, 0L, 0L);
    }
}
