package com.samsung.android.game.gamehome.benefit;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a header row of the coupon group list the whole width of the grid and a content cell one
 * span. The adapter reports headers as view type 1.
 */
class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final RecyclerView.Adapter<?> adapter;
    private final GridLayoutManager layoutManager;

    GridSpanSizeLookup(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = (GridLayoutManager) layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
    }
}
