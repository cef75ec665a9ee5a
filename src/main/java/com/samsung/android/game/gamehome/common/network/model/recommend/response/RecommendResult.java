/*
 * Serializable response model holding one target game and a list of related games. Fields start as
 * empty strings and empty lists, so a field that is never assigned reads as empty rather than
 * null.
 */
package com.samsung.android.game.gamehome.common.network.model.recommend.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendResult extends CommonResultHeader implements Serializable {
    public RecommendTargetItem target_game = new RecommendTargetItem();
    public List<RecommendRelatedItem> related_games = new ArrayList<RecommendRelatedItem>();

    /**
     * Details of the game the recommendation is for, including store data and a list of per-week
     * statistics.
     */
    public static class RecommendTargetItem implements Serializable {
        public String pkg_name           = "";
        public String game_name          = "";
        public String icon_image         = "";
        public String icon_image_date    = "";
        public String company            = "";
        public String store_type         = "";
        public String store_link         = "";
        public String genre              = "";
        public List<StatInfo> stats = new ArrayList<StatInfo>();

        /**
         * One statistics row; every value, counts and duration included, is kept as a string, so
         * callers parse it before doing arithmetic.
         */
        public static class StatInfo implements Serializable {
            public String week       = "";
            public String player     = "";
            public String duration   = "";
            public String play_count = "";
        }
    }

    /**
     * A lighter entry for each related game, carrying only identity and icon data.
     */
    public static class RecommendRelatedItem implements Serializable {
        public String pkg_name         = "";
        public String game_name        = "";
        public String icon_image       = "";
        public String icon_image_date  = "";
    }
}
