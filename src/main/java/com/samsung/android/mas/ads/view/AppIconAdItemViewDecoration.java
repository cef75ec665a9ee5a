/*
 * Sets item spacing for the app-icon row of the top app-icon ad. Each item's top offset places it
 * vertically by a resource bias. With more than two items, the spacing is computed so four items
 * fit across the width. With two or fewer, a fixed gap resource is used. The first item gets the
 * left padding and the last gets the right padding.
 */
package com.samsung.android.mas.ads.view;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;

class AppIconAdItemViewDecoration extends RecyclerView.ItemDecoration {

    public AppIconAdItemViewDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = state.getItemCount();
        final int itemPos = parent.getChildAdapterPosition(view);
        final int parentH = parent.getHeight();
        final int itemH = view.getLayoutParams().height;

        TypedValue typedValue = new TypedValue();
        // More than two items use the narrow bias resource, and two or fewer use the wide one.
        if (itemCount > 2) {
            parent.getResources()
                    .getValue(R.integer.appIconAdTopItem_narrow_recycler_view_vertical_bias,
                            typedValue, true);
        } else {
            parent.getResources()
                    .getValue(R.integer.appIconAdTopItem_wide_recycler_view_vertical_bias,
                            typedValue, true);
        }

        // Example: bias 0.5, parent height 200 and item height 100 give a top offset of 50.
        outRect.top = (int) (typedValue.getFloat() * (parentH - itemH));

        final int recyclerW = parent.getMeasuredWidth();
        final int itemW = view.getLayoutParams().width;

        int hPadding = (int) parent.getResources()
                .getDimension(R.dimen.appIconAdTop_paddingHorizontal);

        // Example: width 1000, padding 50 and item width 200 give (1000 - 100 - 800) / 3 = 33,
        // with the remainder dropped by integer division.
        final int gap = itemCount > 2
                ? (recyclerW - hPadding * 2 - itemW * 4) / 3
                : (int) view.getContext().getResources()
                        .getDimension(R.dimen.appIconAdTopItem_wide_gap_max);

        if (itemPos == 0) {
            outRect.left = hPadding;
        }

        // The last item gets the padding instead of a gap, so the row ends at the padding edge.
        if (itemPos == itemCount - 1) {
            outRect.right = hPadding;
        } else {
            outRect.right = gap;
        }

        // Every offset pass makes the item visible.
        view.setVisibility(View.VISIBLE);
    }
}
