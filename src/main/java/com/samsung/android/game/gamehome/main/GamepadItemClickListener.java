package com.samsung.android.game.gamehome.main;

import android.view.View;

/** A game row of the gamepad layout (outside its switch): the folder's item listener hears of the tap. */
class GamepadItemClickListener implements View.OnClickListener {
    private final GameFolderRecyclerViewAdapter.GamepadViewHolder holder;
    private final int position;

    GamepadItemClickListener(GameFolderRecyclerViewAdapter.GamepadViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GameFolderRecyclerViewAdapter adapter = (GameFolderRecyclerViewAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
