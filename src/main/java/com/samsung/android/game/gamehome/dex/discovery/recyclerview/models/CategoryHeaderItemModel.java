/*
 * Header row model that carries a description string and is fixed to the HEADER row type and
 * DISCOVERY_CATEGORY item type; the description stays null until set.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

public class CategoryHeaderItemModel extends BaseRowModel {
    private String mDescription;

    /** The category page's header row (DiscoveryCategoryViewHolder builds it so). */
    public CategoryHeaderItemModel() {
        super(RowType.HEADER, ItemType.DISCOVERY_CATEGORY);
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(final String description) {
        mDescription = description;
    }
}
