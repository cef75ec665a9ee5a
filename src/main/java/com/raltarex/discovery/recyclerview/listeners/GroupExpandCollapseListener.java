package com.raltarex.discovery.recyclerview.listeners;

import com.raltarex.discovery.recyclerview.metadata.ExpandableGroup;

/**
 * Carries the same events as ExpandCollapseListener but passes the group itself.
 */
public interface GroupExpandCollapseListener {

    /**
     * Called when a group has been expanded
     */
    public void onGroupExpanded(ExpandableGroup group);

    /**
     * Called when a group has been collapsed
     */
    public void onGroupCollapsed(ExpandableGroup group);

}
