/*
 * Header row of the cabinet list whose height and content gravity depend on the chosen alignment.
 * setAlignment picks one of two bound dimensions for the row height and sets the container's
 * gravity. The title is set from a resource or a string, and setItemWidth resizes only the inner
 * container to the given maximum width.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders;

import com.samsung.android.game.gamehome.R;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.samsung.android.game.gamehome.dex.view.cabinet.header.CabinetHeader;

public class HeaderViewHolder extends ItemViewHolder implements CabinetHeader {

    private final static String TAG = HeaderViewHolder.class.getSimpleName();

    @BindView(R.id.cabinet_header_span_container)
    LinearLayout mLayout;

    @BindView(R.id.cabinet_list_header_title)
    TextView mTitle;

    /**
     * mLarge and mNormal are pixel sizes read from dimension resources and used only as row
     * heights.
     */
    @BindDimen(R.dimen.dex_cabinet_list_row_header_height)
    int mLarge;

    @BindDimen(R.dimen.dex_cabinet_list_statistic_header_height)
    int mNormal;

    public enum ItemAlignment {
        None, Center, Bottom
    }

    public HeaderViewHolder(View view) {
        super(view);
    }

    public void setAlignment(ItemAlignment alignment) {
        // A null alignment throws when the switch reads it.
        switch (alignment) {
        case None:
            // None sets only the height and leaves the container's gravity as a previous call set
            // it.
            itemView.getLayoutParams().height = mLarge;
            break;
        case Center:
            itemView.getLayoutParams().height = mNormal;
            mLayout.setGravity(Gravity.CENTER_VERTICAL);
            break;
        case Bottom:
            itemView.getLayoutParams().height = mLarge;
            mLayout.setGravity(Gravity.BOTTOM);
            break;
        }

        // The layout pass is requested after every alignment, even if the height is unchanged.
        itemView.requestLayout();
    }

    public void setTitleRes(int resId) {
        mTitle.setText(resId);
    }

    public void setTitleText(String titleText) {
        mTitle.setText(titleText);
    }

    @Override
    public void setItemWidth(final int curWidth, int maxWidth, int intervalWidth) {
        // The width is taken from maxWidth alone, and a layout pass is requested only when it
        // differs; for example, a width of 300 changes to a maxWidth of 480.
        if (mLayout.getLayoutParams().width != maxWidth) {
            mLayout.getLayoutParams().width = maxWidth;
            mLayout.requestLayout();
        }
    }
}
