/*
 * Adds spacing between product cards in a grid. Each card gets half the margin on the side facing
 * the other column, and first-row cards also get the full margin below them when there is more
 * than one row.
 */
package com.samsung.android.game.gamehome.accelerator.product;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.R;

public class ProductDecoration extends RecyclerView.ItemDecoration{
    private static int R_ID_SPACE_SIZE = R.dimen.xunyou_product_card_margin;
    private int space = 0;

    public ProductDecoration(Context context) {
        space = ResourceUtil.getDimension(context, R_ID_SPACE_SIZE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildLayoutPosition(view);

        int topSpace = 0;
        if (itemCount > spanCount) {
            if (position < spanCount) {
                topSpace = space;
            }
        }

        // With 2 spans and a margin of 20: position 0 gets right 10 and position 1 gets left 10, a
        // 20 gap between columns. With 3 or more items, both also get 20 at the bottom, because
        // topSpace is passed as the bottom inset.
        if ((position + 1) % spanCount != 0) {
            outRect.set(0, 0, space/2, topSpace);
        } else {
            outRect.set(space/2, 0, 0, topSpace);
        }
    }
}
