/*
 * Stand-in for the expandable RecyclerView library's position class (the library is served by no
 * registry; the project holds its other pieces under this package): a flat list position unfolded
 * into its group and child indexes.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata;

public class ExpandableListPosition {

    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    /** -1 for a group row. */
    public int childPos;
    public int flatListPos;
    /** CHILD or GROUP. */
    public int type;

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition position = new ExpandableListPosition();
        position.type = type;
        position.groupPos = groupPos;
        position.childPos = childPos;
        position.flatListPos = flatListPos;
        return position;
    }
}
