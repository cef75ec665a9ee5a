/*
 * Draws a horizontal divider drawable under RecyclerView rows, inset from the list's padding by
 * two dimension-resource margins. onDraw walks the attached children and asks isSkip whether each
 * row gets a divider. In plain mode only the adapter's final item is skipped. In group mode,
 * switched on through setIsGroupAdapter, header rows and rows that DexAddAppAdapterGroup reports
 * as last in their group are skipped. The setters only store state that the next draw pass reads.
 */
package com.raltarex.addapp.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.raltarex.addapp.adapter.DexAddAppAdapterGroup;
import com.samsung.android.game.gamehome.R;

/*
 * Add app list divider
 */
public class DexAddAppDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
        android.R.attr.listDivider
    };
    private Drawable divider;
    private final int margin_left;
    private final int margin_right;
    private boolean isGroupAdapter;
    private DexAddAppAdapterGroup addAppAdapterGroup;

    /**
     * resId names the divider drawable; both margins are read as pixel dimensions and truncated to
     * int.
     */
    public DexAddAppDecoration(Context context, int resId) {
        divider = ContextCompat.getDrawable(context, resId);
        margin_left = (int) context.getResources().getDimension(R.dimen.dex_add_app_divider_margin_left);
        margin_right = (int) context.getResources().getDimension(R.dimen.dex_add_app_divider_margin_right);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Example: width 1000, padding 16 on each side and margins 24 and 8 give every divider the
        // span x = 40 to 976.
        int left = parent.getPaddingLeft() + margin_left;
        int right = parent.getWidth() - parent.getPaddingRight() - margin_right;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            if (isSkip(parent, child)) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // getItemOffsets is not overridden, so no space is reserved: the divider starts just
            // under the child's bottom margin and is as tall as the drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private boolean isSkip(RecyclerView parent, View child) {
        return isGroupAdapter
            ? isSkipForGroupAdapter(parent, child)
            : isLastItem (parent, child);
    }

    private boolean isSkipForGroupAdapter(RecyclerView parent, View child) {
        if (isHeader(child)) {
            // Skip divider for header
            return true;
        } else if (addAppAdapterGroup == null) {
            return false;
        } else {
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            return addAppAdapterGroup.isLastItemInGroup(childAdapterPosition);
        }
    }

    private boolean isHeader(View child) {
        return child.getId() == R.id.view_app_item_header_layout;
    }

    private boolean isLastItem(RecyclerView parent, View child) {
        // Needs an attached adapter; with 5 items only position 4 is skipped.
        int itemCount = parent.getAdapter().getItemCount();
        return parent.getChildAdapterPosition(child) == itemCount - 1;
    }

    public void setIsGroupAdapter(boolean isGroupAdapter) {
        this.isGroupAdapter = isGroupAdapter;
    }

    public void setAddAppAdapterGroup(DexAddAppAdapterGroup addAppAdapterGroup) {
        this.addAppAdapterGroup = addAppAdapterGroup;
    }
}
