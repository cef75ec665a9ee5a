/*
 * View holder for a cabinet list row that shows a hint title with an optional progress spinner. It
 * reports its inner container as the item view, so width changes from the base video holder's API
 * resize that container rather than the holder's root view.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders;

import com.samsung.android.game.gamehome.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video.BaseVideoViewHolder;

public class BaseHintViewHolder extends BaseVideoViewHolder {

    @BindView(R.id.cabinet_noitem_container)
    View mLayout;

    @BindView(R.id.dex_cabinet_no_item_row_title)
    TextView mTitleView;

    @BindView(R.id.dex_cabinet_no_item_row_progress)
    ProgressBar mProgressView;

    public BaseHintViewHolder(View itemView) {
        super(itemView);
        // Binding after super() fills the fields that getItemView and the setters read.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItemWidth(int curWidth, int maxWidth, int intervalWidth) {
        final View itemView = getItemView();
        if (itemView != null && itemView.getLayoutParams()
            .width != maxWidth) {
            itemView.getLayoutParams().width = maxWidth;
            itemView.requestLayout();
        }
    }

    @Override
    public View getItemView() {
        return mLayout;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setProgressVisible(boolean visibility) {
        // GONE removes the spinner's space entirely when hidden.
        mProgressView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
