/*
 * A group view holder that binds its item view with ButterKnife and does nothing else: the model,
 * host, bind and recycle calls are all accepted and ignored, so it fills a header slot with no
 * content.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.core.action.ActionDispatcher;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.model.type.ItemType;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;

public class EmptyHeaderViewHolder extends GroupViewHolder {
    public EmptyHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setItemModel(ItemType itemModel) {

    }

    @Override
    protected void onBindView() {
    }

    @Override
    protected void onRecycleView() {

    }

    public void setHost(ActionDispatcher host) {
    }
}
