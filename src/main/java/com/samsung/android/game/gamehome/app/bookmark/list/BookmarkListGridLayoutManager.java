/*
 * Grid layout manager for the bookmark list that wraps the superclass q0 call and logs an
 * IndexOutOfBoundsException instead of rethrowing it.
 */
package com.samsung.android.game.gamehome.app.bookmark.list;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.i2_2;

import app.logging.Forest;

public final class BookmarkListGridLayoutManager extends GridLayoutManager {
    public BookmarkListGridLayoutManager(int i) {
        super(i);
    }

    @Override
    public final void q0(b2_2 recycler, i2_2 state) {
        try {
            // If the superclass throws partway through, the exception is swallowed, and the call
            // returns normally after logging.
            super.q0(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
            Forest.error("meet a IndexOutOfBoundsException in RecyclerView");
        }
    }
}
