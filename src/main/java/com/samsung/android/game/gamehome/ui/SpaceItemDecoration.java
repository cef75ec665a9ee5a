/*
 * Gives the first item, the last item and all middle items of a list their own start, end, top and
 * bottom offsets. Each group is set through setFirst, setLast or setMiddle, and a group that is
 * never set keeps zero. getItemOffsets classifies the item by its adapter position. apply then
 * writes the chosen group into the Rect, mapping start and end to left and right from the view's
 * layout direction.
 */
package com.samsung.android.game.gamehome.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int firstStart;
    private int firstEnd;
    private int firstBottom;
    private int firstTop;
    private int middleStart;
    private int middleEnd;
    private int middleTop;
    private int middleBottom;
    private int lastStart;
    private int lastEnd;
    private int lastTop;
    private int lastBottom;

    public void setFirst(int start, int end, int top, int bottom) {
        this.firstStart = start;
        this.firstEnd = end;
        this.firstTop = top;
        this.firstBottom = bottom;
    }

    public void setMiddle(int start, int end, int top, int bottom) {
        this.middleStart = start;
        this.middleEnd = end;
        this.middleTop = top;
        this.middleBottom = bottom;
    }

    public void setLast(int start, int end, int top, int bottom) {
        this.lastStart = start;
        this.lastEnd = end;
        this.lastTop = top;
        this.lastBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int current = parent.getChildAdapterPosition(view);
        // The parent must have an adapter, since its item count decides which item is last.
        int last = parent.getAdapter().getItemCount() - 1;

        // A list of one item is both first and last; apply checks first before last, so the
        // first-item values win.
        boolean isFirst = (current == 0);
        boolean isLast = (current == last);
        apply(outRect, isFirst, isLast, isRtl(view.getContext()));
    }

    private boolean isRtl(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void apply(Rect outRect, boolean isFirst, boolean isLast, boolean isRtl) {
        if (isFirst) {
            // Under right-to-left the start edge is the right one, so the values swap sides; for
            // example, setFirst(16, 8, ...) gives left 8 and right 16.
            if (isRtl) {
                outRect.left = firstEnd;
                outRect.right = firstStart;
            } else {
                outRect.left = firstStart;
                outRect.right = firstEnd;
            }
            outRect.top = firstTop;
            outRect.bottom = firstBottom;
        } else if (isLast) {
            if (isRtl) {
                outRect.left = lastEnd;
                outRect.right = lastStart;
            } else {
                outRect.left = lastStart;
                outRect.right = lastEnd;
            }
            outRect.top = lastTop;
            outRect.bottom = lastBottom;
        } else {
            if (isRtl) {
                outRect.left = middleEnd;
                outRect.right = middleStart;
            } else {
                outRect.left = middleStart;
                outRect.right = middleEnd;
            }
            outRect.top = middleTop;
            outRect.bottom = middleBottom;
        }
    }

}
