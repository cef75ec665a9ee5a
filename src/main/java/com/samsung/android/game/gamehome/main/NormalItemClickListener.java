/*
 * Forwards a tap on a game folder row to its adapter's item listener, using the position fixed
 * when this listener was made rather than one read at tap time.
 */
package com.samsung.android.game.gamehome.main;

import android.view.View;

/** A game of the game folder: the folder's item listener hears of the tap. */
class NormalItemClickListener implements View.OnClickListener {
    private final GameFolderRecyclerViewAdapter.NormalViewHolder holder;
    private final int position;

    NormalItemClickListener(GameFolderRecyclerViewAdapter.NormalViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter is looked up at tap time and can be null, so the tap is dropped
        // then, and also while no item listener is set.
        GameFolderRecyclerViewAdapter adapter = (GameFolderRecyclerViewAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
