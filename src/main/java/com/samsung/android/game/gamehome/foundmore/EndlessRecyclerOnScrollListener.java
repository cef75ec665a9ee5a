package com.samsung.android.game.gamehome.foundmore;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled down shows its last item, while canLoadMore allows
 * it.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !canLoadMore()) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null || manager.getChildCount() == 0) {
            return;
        }
        View last = manager.getChildAt(manager.getChildCount() - 1);
        if (last != null && manager.getPosition(last) >= manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    public boolean canLoadMore() {
        return true;
    }

    /** The list reached its end: load the next page. */
    public void onLoadNextPage(View view) {
    }
}
