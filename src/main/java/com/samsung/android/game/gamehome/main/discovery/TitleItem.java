/*
 * Wraps a GroupItem as a list entry with type code 1 and reads its id, title and description from
 * it on each call.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class TitleItem extends Item {

    private GroupItem mGroupItem;

    /**
     * The group must be non-null, because every getter except getGroupItem dereferences it.
     */
    TitleItem(GroupItem groupItem) {
        super(1);

        mGroupItem = groupItem;
    }

    GroupItem getGroupItem() {
        return mGroupItem;
    }

    String getGroupId() {
        return mGroupItem.getId();
    }

    String getTitle() {
        return mGroupItem.getTitle();
    }

    String getDescription() {
        return mGroupItem.getDescription();
    }
}
