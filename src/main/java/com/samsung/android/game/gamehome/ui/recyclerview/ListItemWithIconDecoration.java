/*
 * Draws a thin colored line under each visible row of a RecyclerView, inset from both sides, with
 * a wider inset on the side where the row icon sits. The constructor reads the sizes and color
 * once and picks which side gets the extra icon padding from the layout direction. onDraw then
 * reuses those margins for every child on every frame.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;

public class ListItemWithIconDecoration extends RecyclerView.ItemDecoration {
    private final int DIVIDER_HEIGHT;
    private final Drawable DIVIDER;

    private int dividerLeftMargin;
    private int dividerRightMargin;

    public ListItemWithIconDecoration(@NonNull Context context) {
        final Resources res = context.getResources();
        DIVIDER_HEIGHT = res.getDimensionPixelSize(R.dimen.basic_divider_height);
        DIVIDER = new ColorDrawable(ContextCompat.getColor(context, R.color.basic_list_divider));
        final int DIVIDER_WITH_ICON_PADDING = res.getDimensionPixelSize(R.dimen.tune_performance_each_app_divider_with_icon_margin);
        final int DIVIDER_BASIC_PADDING = res.getDimensionPixelSize(R.dimen.tune_performance_each_app_divider_basic_margin);
        // Both margins start at the basic padding, and only the start side gets the icon padding
        // added, so the line begins past the icon; for example, basic 16 and icon 56 in
        // left-to-right gives left 72 and right 16, while right-to-left gives left 16 and right
        // 72.
        dividerRightMargin = dividerLeftMargin = DIVIDER_BASIC_PADDING;
        if (ViewUtil.isRtl(context)) {
            dividerRightMargin += DIVIDER_WITH_ICON_PADDING;
        } else {
            dividerLeftMargin += DIVIDER_WITH_ICON_PADDING;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no children there is nothing to draw under, and the width lookup below would have
        // no first child to read.
        if (parent.getChildCount() == 0) {
            return;
        }

        int left = dividerLeftMargin;
        // The right edge comes from the first child's width and is used for every row; a 1080-wide
        // child with a right margin of 16 ends each line at 1064.
        int right = parent.getChildAt(0).getWidth() - dividerRightMargin;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each line starts just past the child's bottom margin and is DIVIDER_HEIGHT tall, and
            // the last visible child gets one too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + DIVIDER_HEIGHT;

            DIVIDER.setBounds(left, top, right, bottom);
            DIVIDER.draw(c);
        }
    }

}
