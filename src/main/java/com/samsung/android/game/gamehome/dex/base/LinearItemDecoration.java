/*
 * Adds spacing around RecyclerView items in a linear list: a start gap before the first item, a
 * middle gap after each item but the last, and an end gap after the last. The builder-style
 * setters return the instance for chaining, and getItemOffsets reads the stored values each time
 * offsets are computed.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.samsung.android.game.gamehome.util.ViewUtil;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Read once in the constructor, so a later change of layout direction is not picked up; in RTL
     * horizontal lists the start gap goes on the right edge.
     */
    private final boolean IS_RTL;

    private Orientation mOrientation = Orientation.VERTICAL;
    private int         mStart      = 0;
    private int         mMiddle     = 0;
    private int         mEnd        = 0;

    public LinearItemDecoration(@NonNull Context context) {
        IS_RTL = ViewUtil.isRtl(context);
    }

    public LinearItemDecoration setOrientation(Orientation orientation) {
        mOrientation = orientation;
        return this;
    }

    // set same spaces for all items
    public LinearItemDecoration setSpace(int space) {
        mEnd = space;
        mMiddle = space;
        mStart = space;
        return this;
    }

    public LinearItemDecoration setSpaces(int start, int middle, int end) {
        mStart = start;
        mMiddle = middle;
        mEnd = end;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }

        // A single item is both first and last, so it gets the start and end gaps and no middle
        // gap.
        if (itemCount == 1) {
            if (mOrientation == Orientation.VERTICAL) {
                outRect.top = mStart;
                outRect.bottom = mEnd;
            } else if (IS_RTL) {
                outRect.right = mStart;
                outRect.left = mEnd;
            } else {
                outRect.left = mStart;
                outRect.right = mEnd;
            }
            return;
        }

        int currentPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position keeps the offsets it came in with.
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int lastPosition = itemCount - 1;
        if (mOrientation == Orientation.VERTICAL) {
            if (currentPosition == 0) {
                outRect.top = mStart;
                outRect.bottom = mMiddle;
            } else if (currentPosition != lastPosition) {
                outRect.bottom = mMiddle;
            } else {
                outRect.bottom = mEnd;
            }
        } else if (IS_RTL) {
            if (currentPosition == 0) {
                outRect.right = mStart;
                outRect.left = mMiddle;
            } else if (currentPosition != lastPosition) {
                outRect.left = mMiddle;
            } else {
                outRect.left = mEnd;
            }
        } else {
            if (currentPosition == 0) {
                outRect.left = mStart;
                outRect.right = mMiddle;
            } else if (currentPosition != lastPosition) {
                outRect.right = mMiddle;
            } else {
                outRect.right = mEnd;
            }
        }
    }
}
