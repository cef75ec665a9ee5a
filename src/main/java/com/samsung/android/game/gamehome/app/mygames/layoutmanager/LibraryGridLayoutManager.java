/*
 * Grid layout manager that logs and discards an IndexOutOfBoundsException thrown during layout;
 * all other behaviour comes from GridLayoutManager.
 */
package com.samsung.android.game.gamehome.app.mygames.layoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.i2_2;

import logging.LogUtil;

public final class LibraryGridLayoutManager extends GridLayoutManager {

    public LibraryGridLayoutManager(int count, int orientation, boolean reverse) {
        super(count, orientation, reverse);
    }

    // Lays out children, swallowing RecyclerView's index inconsistency crash
    @Override
    public final void q0(b2_2 recycler, i2_2 state) {
        try {
            super.q0(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
            LogUtil.error("meet a IndexOutOfBoundsException in RecyclerView");
        }
    }
}
