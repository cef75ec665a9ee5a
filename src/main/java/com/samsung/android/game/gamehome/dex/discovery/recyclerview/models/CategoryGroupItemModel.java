/*
 * Header row model that also collects the item models of one group, plus a string id for the
 * group. Items are kept in insertion order in a list created on the first add, so getItemModels
 * returns null for a group that never received one.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroupItemModel extends CategoryHeaderItemModel {
    protected List<CategoryItemModel> mItemModels;
    /**
     * Empty string, not null, until setId is called.
     */
    private String id = "";

    public CategoryGroupItemModel() {

    }
    /**
     * Runs after the header constructor, so these setters replace its HEADER and
     * DISCOVERY_CATEGORY defaults.
     */
    public CategoryGroupItemModel(RowType rowType, ItemType itemType) {
        setItemType(itemType);
        setRowType(rowType);
    }

    public void addItemModel(final CategoryItemModel categoryGroupItemModel) {
        if(mItemModels == null) {
            mItemModels = new ArrayList<>();
        }
        mItemModels.add(categoryGroupItemModel);
    }

    public List<CategoryItemModel> getItemModels() {
        return mItemModels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
