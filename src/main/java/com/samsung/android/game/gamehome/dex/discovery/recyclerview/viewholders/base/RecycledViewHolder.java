/*
 * View holder with an onRecycled hook that subclasses can override; by default the hook does
 * nothing.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base;

import android.view.View;

public class RecycledViewHolder extends ChildViewHolder {

    public RecycledViewHolder(View itemView) {
        super(itemView);
    }

    public void onRecycled() {
        // No-op by default.
    }
}
