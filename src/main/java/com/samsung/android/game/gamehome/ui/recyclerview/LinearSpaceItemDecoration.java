/*
 * Adds empty space around the items of a linear RecyclerView: a header gap before the first item,
 * a middle gap before every later item, and a footer gap after the last item. Vertical lists get
 * the gaps on top and bottom, and horizontal lists get them on left and right, swapped when the
 * layout runs right to left. The direction is read once, from the context, at construction.
 * Orientation and gap sizes start as vertical and zero and are changed by chained setters, which
 * getItemOffsets reads on every layout pass.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.util.ViewUtil;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fixed at construction, so a later change of layout direction is not picked up by this
     * instance.
     */
    private final boolean IS_RTL;

    public LinearSpaceItemDecoration(@NonNull Context context) {
        IS_RTL = ViewUtil.isRtl(context);
    }

    /**
     * Depending on the number of items in the Recycler View
     * (returns early if there are none, or if the position cannot be retrieved)
     * the offset is set in each part as follows
     * case 1
     *  0 - header and footer
     * case 2+
     *  start - header
     *  . - middle
     *  end - middle and footer
     * only first item uses header
     * only last item uses footer
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the adapter's item count rather than the number of attached children, so which item
        // is first or last follows the data, not what is on screen.
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount == 0) return;
        // A single item is both first and last, so it takes the header and the footer and no
        // middle gap.
        if (itemCount == 1) {
            if (mOrientation == Orientation.VERTICAL) {
                outRect.top = mHeader;
                outRect.bottom = mFooter;
            } else {
                // In right-to-left layouts the start edge is on the right, so the header goes
                // there and the footer goes on the left.
                if (IS_RTL) {
                    outRect.right = mHeader;
                    outRect.left = mFooter;
                } else {
                    outRect.left = mHeader;
                    outRect.right = mFooter;
                }
            }
            return;
        }
        int offsetIndex = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets; outRect is left as it was passed in.
        if (offsetIndex == RecyclerView.NO_POSITION) return;

        int maxIndex = itemCount - 1;
        if (mOrientation == Orientation.VERTICAL) {
            // The middle gap sits before each non-first item, so adjacent items are one middle gap
            // apart. With spaces (8, 4, 16) and three vertical items: item 0 gets top 8, item 1
            // gets top 4, and item 2 gets top 4 and bottom 16.
            if (offsetIndex == 0) {
                outRect.top = mHeader;
            } else if (offsetIndex != maxIndex) {
                outRect.top = mMiddle;
            } else {
                outRect.top = mMiddle;
                outRect.bottom = mFooter;
            }
        } else {
            if (IS_RTL) {
                if (offsetIndex == 0) {
                    outRect.right = mHeader;
                } else if (offsetIndex != maxIndex) {
                    outRect.right = mMiddle;
                } else {
                    outRect.right = mMiddle;
                    outRect.left = mFooter;
                }
            } else {
                if (offsetIndex == 0) {
                    outRect.left = mHeader;
                } else if (offsetIndex != maxIndex) {
                    outRect.left = mMiddle;
                } else {
                    outRect.left = mMiddle;
                    outRect.right = mFooter;
                }
            }
        }
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    private Orientation mOrientation;
    private int mHeader;
    private int mMiddle;
    private int mFooter;

    @SuppressWarnings("UnusedReturnValue")
    public LinearSpaceItemDecoration setOrientation(Orientation orientation) {
        this.mOrientation = orientation;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public LinearSpaceItemDecoration setSpace(int space) {
        // Uses one size for the header, the middle and the footer.
        mFooter = mMiddle = mHeader = space;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public LinearSpaceItemDecoration setSpaces(int start, int middle, int end) {
        mHeader = start;
        mMiddle = middle;
        mFooter = end;
        return this;
    }

    {
        // The instance initializer runs before the constructor body and gives a vertical list with
        // no spacing until a setter is called.
        mOrientation = Orientation.VERTICAL;
        mHeader = mMiddle = mFooter = 0;
    }
}
