/*
 * A grid layout manager that runs the normal layout pass but catches an IndexOutOfBoundsException
 * thrown during it and logs a warning instead of crashing.
 */
package com.samsung.android.game.gamehome.app.home.mygames.layoutmanager;

import logging.Logger;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LibraryGridLayoutManager extends GridLayoutManager {

    public LibraryGridLayoutManager(int spanCount, int orientation, boolean reverseLayout) {
        super(spanCount, orientation, reverseLayout);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        try {
            super.onLayoutChildren(recycler, state);
        }
          catch (IndexOutOfBoundsException e) {
            Logger.warn("meet a IndexOutOfBoundsException in RecyclerView");
        }
    }
}
