/*
 * One game as the genre, recommend, banner and group data carry it. Its strings start empty and
 * stats starts as an empty list, so a field that is never assigned reads as empty rather than
 * null. The for* checks sort value_type into fixed tags, getStoreUri turns store_link into a Uri,
 * and toString prints a short summary.
 */
package com.samsung.android.game.gamehome.network.model.discovery;

import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult.RecommendTargetItem.StatInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryGameInfo implements Serializable {

    public String pkg_name = "";
    public String game_name = "";
    public String icon_image = "";
    public String icon_image_date = "";
    public String value = "";
    public String company = "";
    public String value_type = "";
    public String store_type = "";
    public String store_link = "";
    public String genre = "";
    public String dex_yn = "";
    public List<StatInfo> stats = new ArrayList<>();

    /**
     * Uses a case-sensitive, null-safe match. A value_type of "USERS" makes this true, while
     * "users", null or an unknown tag makes every for* check false.
     */
    public boolean forUsers() {
        return TextUtils.equals(value_type, "USERS");
    }

    public boolean forTimes() {
        return TextUtils.equals(value_type, "TIMES");
    }

    public boolean forText() {
        return TextUtils.equals(value_type, "TEXT");
    }

    public boolean forNone() {
        return TextUtils.equals(value_type, "NONE");
    }

    /**
     * Returns null for a null or empty store_link, and otherwise the parsed link.
     */
    public Uri getStoreUri() {
        return TextUtils.isEmpty(store_link) ? null : Uri.parse(store_link);
    }

    /**
     * Prints only the size of stats, such as stats[3], and none of its entries. The package, icon
     * and store fields are left out.
     */
    @Override
    public String toString() {
        String gameName = "gameName: " + game_name;
        String company = "company: " + this.company;
        String genre = "genre: " + this.genre;
        String valueType = "valueType: " + this.value_type;
        String value = "value: " + this.value;
        String stats = "stats[" + this.stats.size() + "]";
        return "{" + gameName + ", " + company + ", " + genre + ", " + valueType + ", " + value + ", " + stats + "}";
    }
}
