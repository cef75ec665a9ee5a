/*
 * Callbacks marking the start and end of dragging a RecyclerView item's view holder.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

import androidx.recyclerview.widget.RecyclerView;

public interface IDragStateListener {
    void onDragStarted(RecyclerView.ViewHolder src);
    void onDragFinish(RecyclerView.ViewHolder src);
}
