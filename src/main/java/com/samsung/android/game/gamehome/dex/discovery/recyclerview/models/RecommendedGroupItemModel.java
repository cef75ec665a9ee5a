/*
 * Group model that, besides the inherited item models and header fields, keeps the full list of
 * recommended items from a discovery response. The list is stored as given and is null until
 * setAllItems is called.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;

import java.util.List;

public class RecommendedGroupItemModel extends CategoryGroupItemModel {
    private List<DexDiscoveryResult.DexRecommendItem> mAllItems;
    public RecommendedGroupItemModel(BaseRowModel.RowType rowType, BaseRowModel.ItemType itemType) {
        super(rowType, itemType);
    }

    public List<DexDiscoveryResult.DexRecommendItem> getAllItems() {
        return mAllItems;
    }

    public void setAllItems(List<DexDiscoveryResult.DexRecommendItem> allItems) {
        this.mAllItems = allItems;
    }
}
