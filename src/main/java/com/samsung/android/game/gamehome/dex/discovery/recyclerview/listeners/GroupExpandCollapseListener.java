package com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;

/**
 * Group-object variant of ExpandCollapseListener, which receives a position and child count
 * instead.
 */
public interface GroupExpandCollapseListener {

    /**
     * Called when a group is expanded.
     *
     * @param group the group that was expanded
     */
    void onGroupExpanded(ExpandableGroup group);

    /**
     * Called when a group is collapsed.
     *
     * @param group the group that was collapsed
     */
    void onGroupCollapsed(ExpandableGroup group);
}
