/*
 * Game detail response: the main game's detail plus lists of related and same-category games.
 * Fields default to an empty object, empty lists or empty strings, so readers can navigate them
 * without null checks. Nested classes model tags, rank history points and weekly statistics.
 * isValid decides whether a stored copy can still be shown.
 */
package com.samsung.android.game.gamehome.common.network.model.detail.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailInfoResult extends CommonResultHeader implements Serializable {

    public DetailInfoGameItem game_detail = new DetailInfoGameItem();

    public List<VideoGameItem> related_games = new ArrayList<>();

    public List<VideoGameItem> category_games = new ArrayList<>();

    /**
     * Applies the same six-hour and locale test as the search main result, so a stored detail
     * older than that window or from another locale counts as stale.
     */
    public boolean isValid() {
        return TimeUtil.isIn6Hour(refreshInfo.refreshIssueTime) &&
                Locale.getDefault().toString().equalsIgnoreCase(refreshInfo.refreshLocale);
    }

    public static class DetailInfoGameItem extends VideoGameItem implements Serializable {
        public String store_type = "";
        public String store_link = "";
        public String game_genre = "";
        public List<DetailInfoGameTagItem> tags = new ArrayList<>();
        /**
         * Each point pairs a date with a rank, both kept as strings.
         */
        public List<RankGraph> rank_graph = new ArrayList<>();
        public String best_rank_num = "";
        public String week_player_count = "";
        public String week_play_duration = "";

        public List<Stat> stats = new ArrayList<>();
        public List<Stat> extend_stats = new ArrayList<>();

        /**
         * One week of statistics; the counts are ints that default to 0 when not filled in.
         */
        public static class Stat implements Serializable {
            public String week = "";
            public int player = 0;
            public int duration = 0;
            public int play_count = 0;
        }

        public static class RankGraph implements Serializable {
            public String date = "";
            public String rank_num = "";
        }

        public static class DetailInfoGameTagItem implements Serializable {
            public String tag_priority = "";
            public String tag_name = "";
            public String group_name = "";

        }
    }
}
