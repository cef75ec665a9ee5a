/*
 * Styles popup rows by adapter position. The first row gets extra top padding and a top ripple,
 * the last gets extra bottom padding and a bottom ripple, and the rest get even padding and a
 * plain ripple. Dimensions are read once in the constructor. getItemOffsets sets each row's
 * padding and background and leaves outRect untouched, so no spacing is added between rows.
 */
package com.samsung.android.game.gamehome.ui.main.popup;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.ResourceUtil;

public class GameLauncherPopupMenuDecoration extends RecyclerView.ItemDecoration {

    private static final int FIRST_ITEM_INDEX = 0;
    private int mItemPaddingSide;
    private int mItemPaddingTop;
    private int mItemPaddingBottom;
    private int mFirstItemPaddingTop;
    private int mLastItemPaddingBottom;

    GameLauncherPopupMenuDecoration(View view) {
        mItemPaddingSide =
                ResourceUtil.getDimension(view, R.dimen.basic_quick_option_item_padding_side);
        mItemPaddingTop =
                ResourceUtil.getDimension(view, R.dimen.basic_quick_option_item_padding_top);
        mItemPaddingBottom =
                ResourceUtil.getDimension(view, R.dimen.basic_quick_option_item_padding_bottom);

        mFirstItemPaddingTop =
                ResourceUtil.getDimension(view, R.dimen.basic_quick_option_first_item_padding_top);
        mLastItemPaddingBottom =
                ResourceUtil.getDimension(view, R.dimen.basic_quick_option_last_item_padding_bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               RecyclerView parent, @NonNull RecyclerView.State state) {
        // Assumes an adapter is attached whenever rows are laid out.
        int rvItemCount = parent.getAdapter().getItemCount();
        if (rvItemCount == 0) {
            return;
        }

        // A row that reports NO_POSITION is left unchanged.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Checked before the last-row case, so a list with a single row gets the first-row style.
        if (adapterPosition == FIRST_ITEM_INDEX) {
            view.setPadding(mItemPaddingSide, mFirstItemPaddingTop, mItemPaddingSide,
                    mItemPaddingBottom);

            view.setBackground(
                    ResourceUtil.getDrawable(view, R.drawable.quick_option_top_item_ripple));

        } else if (adapterPosition == --rvItemCount) {
            // The decrement above turns the count into the last index. With three rows, position 2
            // is last and position 1 takes the middle style.
            view.setPadding(mItemPaddingSide, mItemPaddingTop, mItemPaddingSide,
                    mLastItemPaddingBottom);

            view.setBackground(
                    ResourceUtil.getDrawable(view, R.drawable.quick_option_bottom_item_ripple));

        } else {
            view.setPadding(mItemPaddingSide, mItemPaddingTop, mItemPaddingSide,
                    mItemPaddingBottom);

            view.setBackground(ResourceUtil.getDrawable(view, R.drawable.quick_option_item_ripple));
        }
    }
}
