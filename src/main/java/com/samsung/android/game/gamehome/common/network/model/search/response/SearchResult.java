/*
 * Search response holding one page each of games, company names and tags, each paired with a
 * predicted count. The end checks compare each page's length with PAGE_SIZE to tell whether more
 * pages remain.
 */
package com.samsung.android.game.gamehome.common.network.model.search.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResult extends CommonResultHeader implements Serializable {

    public int games_prediction         = 0;
    public List<SearchGameItem> games   = new ArrayList<SearchGameItem>();
    public int companys_prediction      = 0;
    public List<String> companys        = new ArrayList<String>();
    public int tags_prediction          = 0;
    public List<String> tags            = new ArrayList<String>();

    /**
     * Shared by all instances and not final, so changing it moves the end test for every result.
     */
    public static int PAGE_SIZE = 10;

    public static class SearchGameItem implements Serializable {
        public String pkg_name          = "";
        public String game_name         = "";
        public String icon_image        = "";
        public String company           = "";
        public String is_free           = "";
    }

    /**
     * A short page marks the end: with PAGE_SIZE 10, 7 games give true, while exactly 10 give
     * false, so one more request is needed to find out.
     */
    public boolean isGameEnd() {
        return games.size() < PAGE_SIZE;
    }

    public boolean isCompanyEnd() {
        return companys.size() < PAGE_SIZE;
    }

    public boolean isTagEnd() {
        return tags.size() < PAGE_SIZE;
    }
}
