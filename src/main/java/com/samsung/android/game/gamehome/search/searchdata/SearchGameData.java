/*
 * Wraps a search-result game item as a search entry created with type TYPE_GAME. It copies the
 * item's icon_image and game_name into the base fields and keeps the item for later access.
 */
package com.samsung.android.game.gamehome.search.searchdata;

import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult.SearchGameItem;

public class SearchGameData extends SearchData {
    private SearchGameItem mSearchGameItem;

    public SearchGameData(SearchGameItem searchGameItem, String qStr) {
        super(TYPE_GAME, searchGameItem.icon_image, searchGameItem.game_name, qStr);
        mSearchGameItem = searchGameItem;
    }

    public SearchGameItem getSearchGameItem() {
        return mSearchGameItem;
    }

    public void setSearchGameItem(SearchGameItem searchGameItem) {
        this.mSearchGameItem = searchGameItem;
    }

}
