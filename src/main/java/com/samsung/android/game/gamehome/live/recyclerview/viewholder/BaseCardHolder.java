/*
 * Base view holder whose subclasses can hide a card with GONE, which also removes its space from
 * the layout, or show it again.
 */
package com.samsung.android.game.gamehome.live.recyclerview.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseCardHolder extends RecyclerView.ViewHolder {

    public BaseCardHolder(View v) {
        super(v);
    }

    protected void hideItem() {
        itemView.setVisibility(View.GONE);
    }

    protected void showItem() {
        itemView.setVisibility(View.VISIBLE);
    }
}
