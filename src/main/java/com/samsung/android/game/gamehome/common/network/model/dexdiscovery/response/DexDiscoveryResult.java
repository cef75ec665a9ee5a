/*
 * DeX discovery response with featured entries and recommended games. Featured entries carry their
 * own string fields; recommended entries reuse every field of VideoGameItem. isValid uses a
 * shorter freshness window than the other results.
 */
package com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class DexDiscoveryResult extends CommonResultHeader implements Serializable {

    /**
     * Neither list has a default, so both stay null unless filled in.
     */
    public List<DexFeaturedItem> featured;
    public List<DexRecommendItem> recommend;

    public static class DexFeaturedItem implements Serializable {

        public String id = "";
        public String version_date = "";
        public String type = "";
        public String cover_image_url = "";
        public String pkg_name = "";
        public String game_name = "";
        public String icon_image = "";
        public String icon_image_date = "";
        public String company = "";
        public String genre = "";
        public String link_url = "";
        public String youtube_id = "";

    }

    /**
     * Adds no fields; it exists as its own type for the recommend list.
     */
    public static class DexRecommendItem extends VideoGameItem implements Serializable {

    }

    /**
     * Stale after TimeUtil's one-hour check fails, not six hours as for search and detail results,
     * or whenever the default locale differs from the stored one ignoring case.
     */
    public boolean isValid() {
        return TimeUtil.isIn1Hour(refreshInfo.refreshIssueTime) &&
                Locale.getDefault().toString().equalsIgnoreCase(refreshInfo.refreshLocale);
    }
}
