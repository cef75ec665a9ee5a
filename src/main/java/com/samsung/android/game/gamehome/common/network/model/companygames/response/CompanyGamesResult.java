/*
 * Company games response: a Serializable list of game entries whose string fields all default to
 * empty.
 */
package com.samsung.android.game.gamehome.common.network.model.companygames.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyGamesResult extends CommonResultHeader implements Serializable {
    /**
     * Starts as an empty list, so callers can iterate it even when no games were filled in.
     */
    public List<CompanyGameItem> games = new ArrayList<>();

    public static class CompanyGameItem implements Serializable {

        public String pkg_name = "";
        public String game_name = "";
        public String icon_image = "";
        public String icon_image_data = "";
        public String company = "";
        public String is_free = "";
    }

}
