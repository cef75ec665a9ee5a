/*
 * Puts an 8 dp gap on the right of each popular game except the last, converting it to pixels with
 * the display density on every call.
 */
package com.samsung.android.game.gamehome.main;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The popular games row: the same gap after every game but the last. */
class PopularItemDecoration extends RecyclerView.ItemDecoration {
    private final GameFragment fragment;

    PopularItemDecoration(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int gap = Math.round(8 * fragment.appContext.getResources().getDisplayMetrics().density);
        // At density 2.75, for example, the gap is 8 × 2.75 = 22 px. Position -1, for a view not
        // bound to the adapter, and the last index both get 0.
        outRect.set(0, 0, position >= 0 && position < count - 1 ? gap : 0, 0);
    }
}
