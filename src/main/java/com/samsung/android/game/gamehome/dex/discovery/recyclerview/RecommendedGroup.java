/*
 * Holds recommended discovery items under a row type, keeping a typed recommendation list in its
 * own field, apart from the list passed to the parent constructor.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview;

import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.List;

public class RecommendedGroup extends DiscoveryGroup {

    /**
     * Stays null until setAllItems is called; the constructor never fills it.
     */
    private List<DexDiscoveryResult.DexRecommendItem> mAllItems;

    public RecommendedGroup(final BaseRowModel.ItemType groupType, final List allItems) {
        super(groupType, allItems);
    }

    public void setAllItems(final List<DexDiscoveryResult.DexRecommendItem> allItems) {
        mAllItems = allItems;
    }

    public List<DexDiscoveryResult.DexRecommendItem> getAllItems() {
        return mAllItems;
    }
}
