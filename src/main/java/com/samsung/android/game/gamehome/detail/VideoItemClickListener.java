/*
 * Sends one analytics event, then opens the tapped game's detail page by its package name.
 */
package com.samsung.android.game.gamehome.detail;

import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/** A related or category game's video card: opens that game's detail page. */
class VideoItemClickListener implements View.OnClickListener {
    private final DetailAdapter adapter;
    private final VideoGameItem item;
    private final boolean isCategoryGame;

    VideoItemClickListener(DetailAdapter adapter, VideoGameItem item, boolean isCategoryGame) {
        this.adapter = adapter;
        this.item = item;
        this.isCategoryGame = isCategoryGame;
    }

    @Override
    public void onClick(View v) {
        // isCategoryGame only picks which event key is logged: a category game logs
        // ThemeGameDetails and a related game RelatedGameDetails. The page opened depends solely
        // on item.pkg_name.
        BigData.sendFBLog(isCategoryGame ? FirebaseKey.GameDetails.ThemeGameDetails : FirebaseKey.GameDetails.RelatedGameDetails);
        GameLauncherUtil.jumpToGameDetailPage(adapter.context, item.pkg_name);
    }
}
