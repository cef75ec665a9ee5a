/*
 * Handles a tap on a video row's game button by checking whether the game's package is installed.
 * An installed game is started through its launch intent. Otherwise a direct install is requested
 * with the game's name and icon URL, and the row switches to its waiting look.
 */
package com.samsung.android.game.gamehome.main.video;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.live.recyclerview.model.VideoItemInfo;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

/**
 * A video row's game button: opens the installed game, else starts its download and shows the
 * row as waiting.
 */
class DownloadButtonClickListener implements View.OnClickListener {
    /**
     * The holder supplies the adapter, and through it the context, at click time rather than at
     * construction.
     */
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;
    private final VideoItemInfo item;

    DownloadButtonClickListener(VideoRecyclerViewAdapter.VideoViewHolder holder, VideoItemInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        VideoRecyclerViewAdapter adapter = (VideoRecyclerViewAdapter) holder.getBindingAdapter();
        String packageName = item.getGamePackage();
        if (PackageUtil.isAppInstalled(adapter.context, packageName)) {
            Intent launch = adapter.context.getPackageManager().getLaunchIntentForPackage(packageName);
            // An installed package can have no launch intent; the tap then does nothing, and no
            // install is started either.
            if (launch != null) {
                adapter.context.startActivity(launch);
            }
            return;
        }
        GameLauncherUtil.installDirectly(adapter.context, packageName, item.getGameName(), item.getGameIconUrl());
        // The holder's position is read at click time rather than stored, so it follows a row that
        // moved after binding.
        holder.showWaitingState(holder.getBindingAdapterPosition());
    }
}
