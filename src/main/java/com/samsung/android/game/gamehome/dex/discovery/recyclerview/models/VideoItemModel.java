/*
 * Wraps a video game item with its rank and an optional group, and picks a vertical or horizontal
 * video item type from the item's own orientation; the title, package name and icon path are read
 * from the wrapped item on each call.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

public class VideoItemModel extends BaseRowModel {

    private VideoGameItem mVideoGameItem;
    private int mRank;
    private String mGroupId;
    private String mGroupName;

    public VideoItemModel(VideoGameItem videoGameItem, int rank) {
        // Leaves the group id and name null for items that belong to no group.
        this(videoGameItem, rank, null, null);
    }

    public VideoItemModel(VideoGameItem videoGameItem, int rank, String groupId, String groupName) {
        mRank = rank;
        mGroupId = groupId;
        mGroupName = groupName;
        mVideoGameItem = videoGameItem;
        // videoGameItem must be non-null, because it is queried here during construction.
        if (videoGameItem.isVertical()) {
            setItemType(ItemType.VIDEO_VERTICAL);
        } else {
            setItemType(ItemType.VIDEO_HORIZONTAL);
        }
        setRowType(RowType.ITEM);
    }

    public VideoGameItem getVideoGameItem() {
        return mVideoGameItem;
    }

    public int getRank() {
        return mRank;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getPackageName() {
        return mVideoGameItem.pkg_name;
    }

    public String getIconPath() {
        return mVideoGameItem.getIconUrl();
    }

    /**
     * Replaces the base title with the wrapped item's name, which toString also uses.
     */
    @Override
    public String getTitle() {
        return mVideoGameItem.getName();
    }

    @Override
    public String toString() {
        return "[" + getTitle() + ", " + getPackageName() + ", " + getIconPath() + "]";
    }
}
