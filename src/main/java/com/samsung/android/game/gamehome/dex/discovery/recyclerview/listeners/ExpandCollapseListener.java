package com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners;

/**
 * Position-and-count variant of GroupExpandCollapseListener, which receives the group object
 * instead.
 */
public interface ExpandCollapseListener {
    /**
     * Called when a group is expanded.
     *
     * @param position        the data set index of the item that was expanded
     * @param groupChildCount number of child list items in the group
     */
    void onGroupExpanded(int position, int groupChildCount);

    /**
     * Called when a group is collapsed.
     *
     * @param position        the data set index of the item that was collapsed
     * @param groupChildCount number of child list items in the group
     */
    void onGroupCollapsed(int position, int groupChildCount);
}
