/*
 * Tracks whether each group of an ExpandableList is expanded by changing that list's shared
 * expandedGroupIndexes array. Callers pass a flat adapter position or a group. The position is
 * mapped back to a group index and the flag for that group is flipped. The listener then gets the
 * flat position just after the group's header row and the group's item count, so it can insert or
 * remove that range.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners.ExpandCollapseListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableList;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableListPosition;

public class ExpandCollapseController {

    private ExpandableList expandableList;
    private ExpandCollapseListener listener;

    public ExpandCollapseController(ExpandableList expandableList,
                              ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    /**
     * The flag is cleared before the listener runs, so the listener sees the new state. Example: a
     * header at flat position 3 with 4 items reports (4, 4), the range of its child rows.
     */
    private void collapseGroup(ExpandableListPosition elg) {
        this.expandableList.expandedGroupIndexes[elg.groupPos] = false;

        ExpandableGroup group = this.expandableList.groups.get(elg.groupPos);

        if (this.listener != null) {
            int flatGroupPos = this.expandableList.getFlattenedGroupIndex(elg) + 1;
            this.listener.onGroupCollapsed(flatGroupPos, group.getItemCount());
        }
    }

    private void expandGroup(ExpandableListPosition elg) {
        this.expandableList.expandedGroupIndexes[elg.groupPos] = true;

        ExpandableGroup group = this.expandableList.groups.get(elg.groupPos);

        if (this.listener != null) {
            int flatGroupPos = this.expandableList.getFlattenedGroupIndex(elg) + 1;
            this.listener.onGroupExpanded(flatGroupPos, group.getItemCount());
        }
    }

    /**
     * Reports the state of the group that contains the given flat position.
     */
    public boolean isGroupExpanded(int groupFlatPosition) {
        ExpandableListPosition listPosition =
                this.expandableList.getUnflattenedPosition(groupFlatPosition);

        return this.expandableList.expandedGroupIndexes[listPosition.groupPos];
    }

    public boolean toggleGroup(int groupFlatPosition) {
        ExpandableListPosition listPosition =
                this.expandableList.getUnflattenedPosition(groupFlatPosition);

        boolean expanded = this.expandableList.expandedGroupIndexes[listPosition.groupPos];

        if (expanded) {
            collapseGroup(listPosition);
        } else {
            expandGroup(listPosition);
        }

        // Returns the state before the toggle, so true means the group has just been collapsed.
        return expanded;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return true;
    }

    /**
     * Maps the group to its flat index and back to an unflattened position to get its group index,
     * then toggles it as the flat-position overload does.
     */
    public boolean toggleGroup(ExpandableGroup group) {
        int flatPos =
                this.expandableList.getFlattenedGroupIndex(group);

        ExpandableListPosition listPosition =
                this.expandableList.getUnflattenedPosition(flatPos);

        boolean expanded = this.expandableList.expandedGroupIndexes[listPosition.groupPos];

        if (expanded) {
            collapseGroup(listPosition);
        } else {
            expandGroup(listPosition);
        }

        return expanded;
    }
}
