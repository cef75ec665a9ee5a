package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

/**
 * Row model carrying a description text on top of BaseRowModel.
 */
public class CategoryHeaderItemModel extends BaseRowModel {
    private String mDescription;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(final String description) {
        mDescription = description;
    }
}
