/*
 * Static helpers that build list rows for a category key (1, 2 or 3), where any other key falls
 * back to the key 3 variant, and map a row type to a category key.
 */
package com.samsung.android.game.gamehome.dex.search.layoutmanager;

import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager.ChildDeveloperItem;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager.ChildGameItem;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager.ChildTagItem;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager.HeaderItem;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager.MoreItem;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager.SearchItem;
import com.samsung.android.game.gamehome.search.searchdata.SearchData;
import com.samsung.android.game.gamehome.search.searchdata.SearchGameData;

public class SearchItemFactory {

    public static HeaderItem createHeaderItem(int type) {
        HeaderItem item;
        switch (type) {
            case 1:
                item = new HeaderItem(1, true);
                // Only the key 1 header gets TYPE_PARENT_FIRST and so the separate first-header
                // layout; every header starts expanded.
                item.setType(SearchItem.TYPE_PARENT_FIRST);
                break;
            case 2:
                item = new HeaderItem(2, true);
                break;
            case 3:
            default:
                item = new HeaderItem(3, true);
        }
        return item;
    }

    public static MoreItem createMoreItem(int type) {
        MoreItem item;
        switch (type) {
            case 1:
                item = new MoreItem(1);
                break;
            case 2:
                item = new MoreItem(2);
                break;
            case 3:
            default:
                item = new MoreItem(3);
        }
        return item;
    }

    public static SearchItem createChildSearchItem(int type, SearchData searchData) {
        SearchItem item;
        switch (type) {
            case 1:
                // For key 1 the data must be a SearchGameData, or the cast throws
                // ClassCastException.
                item = new ChildGameItem((SearchGameData)(searchData));
                break;
            case 2:
                item = new ChildDeveloperItem(searchData);
                break;
            case 3:
            default:
                item = new ChildTagItem(searchData);
                break;
        }
        return item;
    }

    /**
     * Keys 1 and 2 map to themselves and TYPE_TAG (7) maps to 3. Any other value, including 3,
     * gives -1.
     */
    public static int itemTypeToDataType(int itemType) {
        int dataType;
        switch (itemType) {
            case 1:
                dataType = 1;
                break;
            case 2:
                dataType = 2;
                break;
            case SearchItem.TYPE_TAG:
                dataType = 3;
                break;
            default:
                dataType = -1;
        }
        return dataType;
    }
}
