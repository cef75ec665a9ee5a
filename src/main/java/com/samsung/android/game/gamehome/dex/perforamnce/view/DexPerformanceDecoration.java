/*
 * Draws a divider drawable under each visible RecyclerView row, inset beyond the list's padding by
 * two dimension resources. The constructor loads the drawable and margins once, and onDraw reuses
 * that single drawable, moving its bounds for each child before drawing.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class DexPerformanceDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final int margin_left;
    private final int margin_right;
    private Drawable divider;

    public DexPerformanceDecoration(Context context, int divider) {
        this.divider = ContextCompat.getDrawable(context, divider);
        // getDimension returns float pixels, and the cast truncates them, so 16.7 becomes 16.
        margin_left = (int) context.getResources().getDimension(R.dimen.dex_add_app_root_margin_start);
        margin_right = (int) context.getResources().getDimension(R.dimen.dex_add_app_root_margin_end);
    }

    /**
     * onDraw runs before the item views are drawn, so dividers paint underneath them.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal extent is the same for every row. For example, width 1000, no padding and
        // margins of 24 each give 24 to 976.
        int left = parent.getPaddingLeft() + margin_left;
        int right = parent.getWidth() - parent.getPaddingRight() - margin_right;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Adding bottomMargin places the divider below the child's margin rather than over it.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
