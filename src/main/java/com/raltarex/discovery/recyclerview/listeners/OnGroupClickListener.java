package com.raltarex.discovery.recyclerview.listeners;

/**
 * MultiTypeExpandableRecyclerViewAdapter sets itself as this listener on every group holder it
 * creates.
 */
public interface OnGroupClickListener {

    /**
     * Called when a group in the list is clicked, and returns whether the
     * click has been handled and expanding or collapsing should not happen
     *
     * @param flatPos the flat position of the group
     * @return whether the group click has been handled
     */
    boolean onGroupClick(int flatPos);

}
