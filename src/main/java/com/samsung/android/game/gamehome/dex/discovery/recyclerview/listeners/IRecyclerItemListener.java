/*
 * Callback that reports a clicked list position together with a drawable.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners;

import android.graphics.drawable.Drawable;

public interface IRecyclerItemListener {
    void onItemClick(int position, Drawable drawable);
}
