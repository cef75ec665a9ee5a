/*
 * Holds a row type and a list of items that callers can add to, remove from, clear and count; each
 * of these calls does nothing or returns a default when the list is null.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.List;

public class ExpandableGroup<T> {

    private BaseRowModel.ItemType mGroupType;
    private List<T> mItems;

    public ExpandableGroup(BaseRowModel.ItemType groupType, List<T> items) {
        mGroupType = groupType;
        mItems = items;
    }

    /**
     * Leaves the group type null.
     */
    public ExpandableGroup(List<T> items) {
        mItems = items;
    }

    public int addNewItem(T item) {
        if (mItems != null) {
            mItems.add(item);
            // Index of the appended item, e.g. 3 after adding to a list of three; -1 below means
            // no list is set.
            return mItems.size() - 1;
        }
        return -1;
    }

    public boolean remove(T item) {
        if (mItems != null) {
            return mItems.remove(item);
        }
        return false;
    }

    public void clear() {
        if (mItems != null) {
            mItems.clear();
        }
    }

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> mItems) {
        this.mItems = mItems;
    }

    public int getItemCount() {
        // A missing list counts as zero items.
        return mItems == null ? 0 : mItems.size();
    }

    public BaseRowModel.ItemType getGroupType() {
        return mGroupType;
    }
}
