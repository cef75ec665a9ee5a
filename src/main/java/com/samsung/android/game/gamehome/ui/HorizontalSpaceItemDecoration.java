/*
 * Adds horizontal gaps to the items of a single-row list. The first item gets the start gap on its
 * leading side, each later item gets the middle gap on its leading side, and the last item also
 * gets the end gap on its trailing side. Leading and trailing switch between left and right when
 * CommonUiUtil.isGameLauncherRTL reports right-to-left. The top and bottom values apply to every
 * item.
 */
package com.samsung.android.game.gamehome.ui;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int start;
    private final int middle;
    private final int end;
    private final int top;
    private final int bottom;

    public HorizontalSpaceItemDecoration(int start, int middle, int end, int top, int bottom) {
        this.start = start;
        this.middle = middle;
        this.end = end;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        // These locals are adapter positions and hide the fields of the same names, which hold gap
        // sizes.
        int start = 0;
        int end = parent.getAdapter().getItemCount() - 1;
        applyHorizontalOffsets(parent, outRect, start, adapterPosition, end);
    }

    private void applyHorizontalOffsets(RecyclerView recyclerView, Rect outRect, int start, int itemPosition, int end) {
        if (!CommonUiUtil.isGameLauncherRTL(recyclerView.getContext())) {
            // A single item matches this branch first, so it receives no end gap.
            if (itemPosition == start) {
                outRect.left = this.start;
            } else if (itemPosition == end) {
                outRect.left = this.middle;
                outRect.right = this.end;
            } else {
                outRect.left = this.middle;
            }
        } else {
            if (itemPosition == start) {
                outRect.right = this.start;
            } else if (itemPosition == end) {
                outRect.right = this.middle;
                outRect.left = this.end;
            } else {
                outRect.right = this.middle;
            }
        }
        outRect.top = top;
        outRect.bottom = bottom;
    }

}
