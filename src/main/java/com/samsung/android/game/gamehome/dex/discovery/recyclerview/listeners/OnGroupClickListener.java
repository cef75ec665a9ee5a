package com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners;

/**
 * flatPos is a position in the flattened list; the return value reports whether the click was
 * handled.
 */
public interface OnGroupClickListener {

    /**
     * Called when a group in the list view is clicked.
     *
     * @param flatPos the position of the group that was clicked
     * @return true if the click action has been handled
     */
    boolean onGroupClick(int flatPos);
}
