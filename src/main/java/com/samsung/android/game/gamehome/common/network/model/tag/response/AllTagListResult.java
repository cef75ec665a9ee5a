/*
 * Serializable tag catalog grouped as divisions, then groups, then tag strings, with a check of
 * whether a cached copy can still be used.
 */
package com.samsung.android.game.gamehome.common.network.model.tag.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.common.utility.TimeUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class AllTagListResult extends CommonResultHeader implements Serializable {

    /**
     * Unlike the other models, these lists have no initial value and stay null until assigned.
     */
    public List<TagDivision> divisions;

    public static class TagDivision implements Serializable {

        public String division_name;
        public List<TagGroup> groups;
    }

    public static class TagGroup implements Serializable {

        public String group_name;
        public List<String> tags;
    }

    /**
     * Valid only if TimeUtil.isIn24Hour accepts the inherited refresh issue time and the default
     * locale string, for example en_US, matches the stored locale ignoring case.
     */
    public boolean isValid() {
        return TimeUtil.isIn24Hour(refreshInfo.refreshIssueTime)
                && Locale.getDefault().toString().equalsIgnoreCase(refreshInfo.refreshLocale);
    }
}
