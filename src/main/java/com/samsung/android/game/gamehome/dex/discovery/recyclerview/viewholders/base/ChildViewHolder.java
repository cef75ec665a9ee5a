/*
 * Plain RecyclerView view holder that keeps the given item view and adds no behaviour of its own.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
