/*
 * Stand-in for the expandable RecyclerView library's list model (the library is served by no
 * registry): the groups with their expanded flags, and the mapping between flat adapter positions
 * and group/child positions. Every group starts expanded (the screens show their groups open).
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata;

import java.util.Arrays;
import java.util.List;

public class ExpandableList {

    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expandedGroupIndexes = new boolean[groups.size()];
        Arrays.fill(expandedGroupIndexes, true);
    }

    private int numberOfVisibleItemsInGroup(int group) {
        if (group >= expandedGroupIndexes.length) {
            // a group added after the list was made shows expanded
            expandedGroupIndexes = Arrays.copyOf(expandedGroupIndexes, groups.size());
            Arrays.fill(expandedGroupIndexes, group, expandedGroupIndexes.length, true);
        }
        return expandedGroupIndexes[group] ? groups.get(group).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += numberOfVisibleItemsInGroup(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatListPos) {
        int remaining = flatListPos;
        for (int i = 0; i < groups.size(); i++) {
            int visible = numberOfVisibleItemsInGroup(i);
            if (remaining == 0) {
                return ExpandableListPosition.obtain(ExpandableListPosition.GROUP, i, -1, flatListPos);
            } else if (remaining < visible) {
                return ExpandableListPosition.obtain(ExpandableListPosition.CHILD, i, remaining - 1, flatListPos);
            }
            remaining -= visible;
        }
        throw new IllegalArgumentException("Unknown state: flat position " + flatListPos);
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition listPosition) {
        return groups.get(listPosition.groupPos);
    }

    /** The flat position of the group row of the given position's group. */
    public int getFlattenedGroupIndex(ExpandableListPosition listPosition) {
        return getFlattenedGroupIndex(listPosition.groupPos);
    }

    public int getFlattenedGroupIndex(ExpandableGroup group) {
        return getFlattenedGroupIndex(groups.indexOf(group));
    }

    private int getFlattenedGroupIndex(int groupIndex) {
        int index = 0;
        for (int i = 0; i < groupIndex; i++) {
            index += numberOfVisibleItemsInGroup(i);
        }
        return index;
    }
}
