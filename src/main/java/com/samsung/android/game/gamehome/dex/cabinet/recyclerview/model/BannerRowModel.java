/*
 * A row that is always of row type ITEM and item type BANNER_GROUP, fixed by its constructor.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

/**
 * Banner row model
 */
public class BannerRowModel extends BaseRowModel {
    public BannerRowModel() {
        super(RowType.ITEM, ItemType.BANNER_GROUP);
    }
}
