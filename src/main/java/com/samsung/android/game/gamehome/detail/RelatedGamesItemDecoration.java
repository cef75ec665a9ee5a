/*
 * Adds equal padding on all four sides of every RecyclerView item except the one at adapter
 * position 0, which keeps zero offsets; the padding is fixed once in the constructor.
 */
package com.samsung.android.game.gamehome.detail;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RelatedGamesItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    public RelatedGamesItemDecoration(Context context) {
        // Converts 4 dp to pixels and truncates, so a density of 2.75 gives 11 px; both spacings
        // come out equal.
        horizontalSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
        verticalSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position returns -1, which is not 0, so it still gets the
        // spacing.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        }
    }
}
