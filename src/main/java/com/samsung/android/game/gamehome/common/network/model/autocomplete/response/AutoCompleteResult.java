/*
 * Autocomplete response: the echoed query plus a list of suggestion items, each with string fields
 * that default to empty.
 */
package com.samsung.android.game.gamehome.common.network.model.autocomplete.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.List;

public class AutoCompleteResult extends CommonResultHeader implements Serializable {

    /**
     * Unlike the item fields, this field and the list below have no defaults and stay null unless
     * filled in.
     */
    public String queryString;

    public List<AutoCompleteItem> auto_complete;

    public static class AutoCompleteItem implements Serializable {

        public String type = "";
        public String pkg_name = "";
        public String game_name = "";
        public String icon_image = "";
        public String icon_image_date = "";
        public String company = "";
        public String tag = "";
    }
}
