package com.raltarex.discovery.recyclerview.metadata;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.List;

/**
 * A header row plus a list of children. The list is kept as given, so edits made through getItems
 * change what the adapter shows.
 */
public class ExpandableGroup<T> {

    private List<T> mItems;

    private BaseRowModel.ItemType mItemType;

    /**
     * @param itemType the item type of the group
     * @param items the data in each of the children of the group
     */
    public ExpandableGroup(BaseRowModel.ItemType itemType, List<T> items) {
        mItemType = itemType;
        mItems = items;
    }

    /**
     * The view for the group does not have an item type
     *
     * @param items the data in each of the children of the group
     */
    public ExpandableGroup(List<T> items) {
        // The item type stays null, so getGroup matches this group only when searching for null.
        mItems = items;
    }


    public int addNewItem(T t){
        // Returns -1 and adds nothing when the list is null. Otherwise it returns the index of the
        // new last item.
        int newItemPos = -1;
        if(mItems != null) {
            mItems.add(t);
            newItemPos = mItems.size() - 1;
        }
        return newItemPos;
    }

    public void clear(){
        if(mItems != null) {
            mItems.clear();
        }
    }

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        this.mItems = items;
    }

    public int getItemCount() {
        // A null list counts as zero children.
        return mItems == null ? 0 : mItems.size();
    }

    public BaseRowModel.ItemType getItemType() {
        return mItemType;
    }

}
