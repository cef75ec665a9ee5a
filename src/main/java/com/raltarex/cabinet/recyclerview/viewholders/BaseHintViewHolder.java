/*
 * Child row view holder for hint rows that binds a title and a progress bar through ButterKnife
 * and lets callers set the text and show or hide the bar.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.R;

public class BaseHintViewHolder extends ChildViewHolder {
    @BindView(R.id.dex_cabinet_no_item_row_title)
    TextView mTitleView;
    @BindView(R.id.dex_cabinet_no_item_row_progress)
    ProgressBar mProgressView;

    public BaseHintViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setTitleText(String text){
        mTitleView.setText(text);
    }

    public void showProgress(boolean show){
        // Uses GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
