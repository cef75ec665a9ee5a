/*
 * A list entry with type code 10 that marks a point where more results load, carrying which kind
 * of load it is as one of the TYPE_ constants, plus a previous page and count that can be changed
 * after creation.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class MoreLoadingItem extends Item {

    static final int TYPE_THEME = 0;
    static final int TYPE_TAG = 1;
    static final int TYPE_PRE_REGISTRATION = 2;
    private int mPrevPage;
    /**
     * Starts at 0, since neither constructor sets it; only setPrevCount changes it.
     */
    private int mPrevCount;
    private String mTagName;
    private GroupItem mGroupItem;
    private int mMoreLoadingType;
    private String mGroupId;

    /**
     * Tag-based form; the group item stays null until setGroupItem is called.
     */
    MoreLoadingItem(int moreLoadingType, String tagName, int prevPage) {
        super(10);
        mMoreLoadingType = moreLoadingType;
        mTagName = tagName;
        mPrevPage = prevPage;
    }

    /**
     * Group-based form; the tag name stays null and has no setter.
     */
    MoreLoadingItem(int moreLoadingType, GroupItem groupItem, int prevPage) {
        super(10);

        mMoreLoadingType = moreLoadingType;
        mGroupItem = groupItem;
        mPrevPage = prevPage;
    }

    void setPrevPage(int prevPage) {
        mPrevPage = prevPage;
    }

    int getPrevPage() {
        return mPrevPage;
    }

    void setPrevCount(int prevCount) {
        mPrevCount = prevCount;
    }

    int getPrevCount() {
        return mPrevCount;
    }

    void setGroupItem(GroupItem groupItem) {
        mGroupItem = groupItem;
    }

    GroupItem getGroupItem() {
        return mGroupItem;
    }

    String getTagName() {
        return mTagName;
    }

    int getMoreLoadingType() {
        return mMoreLoadingType;
    }
}
