/*
 * Holds one history row's item type, fixed at construction and only read afterwards.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

public class DexBaseHistoryModel {
    public DexBaseHistoryModel(BaseRowModel.ItemType itemType){
        this.itemType = itemType;
    }

    /**
     * Assigned only in the constructor, with no setter, so it never changes.
     */
    private BaseRowModel.ItemType itemType;

    public BaseRowModel.ItemType getItemType() {
        return itemType;
    }

}
