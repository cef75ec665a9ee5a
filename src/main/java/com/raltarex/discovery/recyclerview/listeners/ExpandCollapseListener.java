package com.raltarex.discovery.recyclerview.listeners;

/**
 * Reports an expand or a collapse by group index and child count.
 */
public interface ExpandCollapseListener {

    /**
     * Called when a group has been expanded
     */
    public void onGroupExpanded(int groupIndex, int children);

    /**
     * Called when a group has been collapsed
     */
    public void onGroupCollapsed(int groupIndex, int children);

}
