/*
 * Stand-in for the expandable RecyclerView library's group row holder (the library is served by
 * no registry): a click on the row goes to the adapter's OnGroupClickListener; subclasses show the
 * expanded or collapsed state in expand() and collapse().
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners.OnGroupClickListener;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    protected void expand() {
    }

    protected void collapse() {
    }
}
