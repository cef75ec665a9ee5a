package com.samsung.android.game.gamehome.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** When the list comes to rest, the adapter picks which videos play and pauses a hidden preview. */
class ScrollListener extends RecyclerView.OnScrollListener {
    private final DetailAdapter adapter;

    ScrollListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.managePlayList(recyclerView);
        }
    }
}
