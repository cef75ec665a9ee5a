/*
 * Reacts to a tap on a video row's download progress by asking DownloadInstallService about the
 * row's game package. A completed download is installed; an unfinished one brings up the dialog
 * for deleting the download.
 */
package com.samsung.android.game.gamehome.main.video;

import android.view.View;

import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * A video row's download progress: installs a finished download, else asks to stop it.
 */
class DownloadPercentClickListener implements View.OnClickListener {
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;
    /**
     * Fixed at construction. At click time it indexes the adapter's videoInfos, so it must still
     * point at this row's entry.
     */
    private final int position;

    DownloadPercentClickListener(VideoRecyclerViewAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VideoRecyclerViewAdapter adapter = (VideoRecyclerViewAdapter) holder.getBindingAdapter();
        String packageName = adapter.videoInfos.get(position).getGamePackage();
        if (DownloadInstallService.isDownloadCompleted(packageName)) {
            DownloadInstallService.installPackage(adapter.context, packageName);
        } else {
            GameLauncherUtil.showDeleteDownloadDialog(adapter.context, packageName);
        }
    }
}
