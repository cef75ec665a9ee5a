/*
 * Gives RecyclerView items start, end, top and bottom insets from three configurable sets: one for
 * the first adapter position, one for the last, and one for every other item. Each setter stores
 * one set, and values never set stay 0. On every layout, getItemOffsets picks a set from the
 * current position and item count, and swaps left and right under right-to-left layout.
 */
package com.samsung.android.game.gamehome.live.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private int firstLeft;
    private int firstTop;
    private int firstRight;
    private int firstBottom;
    private int middleLeft;
    private int middleTop;
    private int middleRight;
    private int middleBottom;
    private int lastLeft;
    private int lastTop;
    private int lastRight;
    private int lastBottom;

    /**
     * Arguments come in left, right, top, bottom order, which differs from Rect's left, top,
     * right, bottom order.
     */
    public void setFirst(int left, int right, int top, int bottom) {
        this.firstLeft = left;
        this.firstRight = right;
        this.firstTop = top;
        this.firstBottom = bottom;
    }

    public void setMiddle(int left, int right, int top, int bottom) {
        this.middleLeft = left;
        this.middleRight = right;
        this.middleTop = top;
        this.middleBottom = bottom;
    }

    public void setLast(int left, int right, int top, int bottom) {
        this.lastLeft = left;
        this.lastRight = right;
        this.lastTop = top;
        this.lastBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Read on every call so that appended or removed items change which item counts as last;
        // an adapter must be attached.
        int dataLength = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);

        // With a single item both flags are true, and the first-item insets win because
        // applyOffsets tests first before last.
        applyOffsets(outRect,
                position == 0,
                position == dataLength - 1,
                isRtl(view.getContext()));
    }

    private void applyOffsets(Rect outRect, boolean first, boolean last, boolean isRtl) {
        if (first) {
            // Example: firstLeft 24 and firstRight 8 under right-to-left give outRect.left 8 and
            // outRect.right 24, so the "left" values act as start-side insets.
            if (isRtl) {
                outRect.left = firstRight;
                outRect.right = firstLeft;
            } else {
                outRect.left = firstLeft;
                outRect.right = firstRight;
            }
            outRect.top = firstTop;
            outRect.bottom = firstBottom;
        } else if (last) {
            if (isRtl) {
                outRect.left = lastRight;
                outRect.right = lastLeft;
            } else {
                outRect.left = lastLeft;
                outRect.right = lastRight;
            }
            outRect.top = lastTop;
            outRect.bottom = lastBottom;
        } else {
            if (isRtl) {
                outRect.left = middleRight;
                outRect.right = middleLeft;
            } else {
                outRect.left = middleLeft;
                outRect.right = middleRight;
            }
            outRect.top = middleTop;
            outRect.bottom = middleBottom;
        }
    }
}
