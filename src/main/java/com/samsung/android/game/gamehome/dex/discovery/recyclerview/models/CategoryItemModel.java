/*
 * Row model for one game in a category list. It wraps a VideoGameItem together with a rank and an
 * optional group id and name, and reads the title, package and icon address from the wrapped item.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

public class CategoryItemModel extends BaseRowModel {
    private VideoGameItem mVideoGameItem;
    private int mRank;
    private String mGroupId;
    private String mGroupName;

    public CategoryItemModel(VideoGameItem gameItem, int rank) {
        // Creates an item with no group: the group id and name are null.
        this(gameItem, rank, null, null);
    }
    public CategoryItemModel(final VideoGameItem gameItem, final int rank, String groupId, String groupName) {
        this.mRank = rank;
        this.mGroupId = groupId;
        this.mGroupName = groupName;
        this.mVideoGameItem = gameItem;
        // Every instance is typed as an ITEM row with item type CATEGORY, whichever constructor is
        // used.
        setItemType(ItemType.CATEGORY);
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

    /**
     * These getters read the wrapped item on each call, so a null game item makes them throw
     * NullPointerException.
     */
    public String getPackageName() {
        return mVideoGameItem.getPackageName();
    }

    public String getIconPath() {
        return mVideoGameItem.getIconUrl();
    }

    @Override
    public String getTitle() {
        return mVideoGameItem.getGameName();
    }

    @Override
    public String toString() {
        // Produces "[title, package, icon]", for example "[Chess, com.example.chess, null]" when
        // the icon URL is null.
        return "[" + getTitle() + ", " + getPackageName() + ", " + getIconPath() + "]";
    }
}
