/*
 * Response carrying per-game details for the posted package names, including each game's tags.
 */
package com.samsung.android.game.gamehome.common.network.model.mygamesinfo.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyGamesInfoResult extends CommonResultHeader implements Serializable
{
    /**
     * One tag on a game. The priority is kept as a string, and every field defaults to "".
     */
    public static class MyGamesInfoTagItem implements Serializable
    {
        public String tag_priority = "";
        public String tag_name = "";
        public String group_name = "";
    }

    /**
     * Per-game details. The strings default to "" and the tags list to an empty list, so callers
     * get values rather than null for fields the server does not set.
     */
    public static class MyGamesInfoItem implements Serializable
    {
        public String pkg_name = "";
        public String game_name = "";
        public String icon_image = "";
        public String icon_image_date = "";
        public String game_genre = "";
        public List<MyGamesInfoResult.MyGamesInfoTagItem> tags = new ArrayList<>();
    }

    /**
     * Has no initializer, so it is null unless the response fills it.
     */
    public List<MyGamesInfoResult.MyGamesInfoItem> game_details;

}
