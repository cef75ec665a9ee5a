package com.samsung.android.game.gamehome.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.SearchIconInfo;

/**
 * The linked icon beside the games tab's search box: jump type 2 names a game (its detail page),
 * the others a web page.
 */
class SearchLinkClickListener implements View.OnClickListener {
    private final GameFragment fragment;

    SearchLinkClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchIconInfo info = fragment.searchIconInfo;
        if (info == null || info.getIcon_jump_link() == null) {
            return;
        }
        if (info.getIcon_jump_type() == 2) {
            GameLauncherUtil.jumpToGameDetailPage(view.getContext(), info.getIcon_jump_link());
            return;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getIcon_jump_link())));
        } catch (Exception e) {
            LogUtil.e("search link: " + e.getMessage());
        }
    }
}
