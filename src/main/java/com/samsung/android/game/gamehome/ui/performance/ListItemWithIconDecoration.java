/*
 * Draws a thin colored divider along the bottom edge of each attached RecyclerView child except
 * the one at index 0, inset on the icon side so the line starts after the item icon. The margins
 * are computed once in the constructor from dimension resources and the layout direction. onDraw
 * reuses a single ColorDrawable, moving its bounds for each child before drawing it.
 */
package com.samsung.android.game.gamehome.ui.performance;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.util.ViewUtil;

public class ListItemWithIconDecoration extends RecyclerView.ItemDecoration {
    private final int DIVIDER_HEIGHT;
    private final Drawable DIVIDER;

    private int dividerLeftMargin;
    private int dividerRightMargin;

    public ListItemWithIconDecoration(Context context) {
        Resources resources = context.getResources();
        DIVIDER_HEIGHT = resources.getDimensionPixelSize(R.dimen.performance_basic_divider_height);
        DIVIDER = new ColorDrawable(ContextCompat.getColor(context, R.color.performance_list_divider));

        // Both sides always get the basic margin. In right-to-left layouts the icon sits on the
        // right, so the extra icon width goes to the right margin instead of the left.
        int width = resources.getDimensionPixelSize(R.dimen.performance_each_app_divider_with_icon_margin);
        int defaultMargin = resources.getDimensionPixelSize(R.dimen.performance_each_app_divider_basic_margin);
        dividerLeftMargin = dividerRightMargin = defaultMargin;
        if (ViewUtil.isRtl(context)) {
            dividerRightMargin += width;
        } else {
            dividerLeftMargin += width;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // With fewer than two children there is no child from index 1 on, so nothing is drawn.
        if (childCount < 2) {
            return;
        }

        int left = dividerLeftMargin;
        // The right edge comes from the width of the child at index 1 and is used for every
        // divider, so all rows are assumed to share that width.
        int right = parent.getChildAt(1).getWidth() - dividerRightMargin;

        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider fills the last DIVIDER_HEIGHT pixels up to the edge of the bottom
            // margin; for example, a bottom of 200, a margin of 0 and a height of 2 give bounds
            // from 198 to 200.
            int bottom = child.getBottom() + params.bottomMargin;
            int top = bottom - DIVIDER_HEIGHT;
            DIVIDER.setBounds(left, top, right, bottom);
            DIVIDER.draw(c);
        }
    }
}
