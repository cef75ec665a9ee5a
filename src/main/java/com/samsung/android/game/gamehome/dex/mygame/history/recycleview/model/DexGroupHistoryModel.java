/*
 * Groups history entries under a title string resource. The item type and entry list are handed to
 * ExpandableGroup, and the title id is kept for display.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.model;

import androidx.annotation.StringRes;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.List;

public class DexGroupHistoryModel extends ExpandableGroup<DexBaseHistoryModel> {
    @StringRes
    private int titleResId;

    public DexGroupHistoryModel(BaseRowModel.ItemType itemType, List<DexBaseHistoryModel> items, @StringRes int titleResId){
        super(itemType, items);
        this.titleResId = titleResId;
    }

    /**
     * This constructor never sets titleResId, so it keeps the int default of 0 and getTitleResId
     * returns 0 for groups built this way.
     */
    @Deprecated
    public DexGroupHistoryModel(List<DexBaseHistoryModel> items) {
        super(items);
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }
}
