package com.raltarex.discovery.recyclerview.viewholders;

import android.view.View;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;

/**
 * View holder class for each header item of the list of the RecyclerView
 */
public class HeaderViewHolder extends GroupViewHolder {

    /**
     * Both overrides below are empty, so header rows never change on expand or collapse.
     */
    public HeaderViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    protected void expand() {
    }

    @Override
    protected void collapse() {
    }
}
