/*
 * Search main screen response holding popular words, tags and games, each list starting out empty.
 */
package com.samsung.android.game.gamehome.common.network.model.SearchMain.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchMainResult extends CommonResultHeader {

    public List<String> popular_words = new ArrayList<>();

    public List<String> popular_tags = new ArrayList<>();

    public List<VideoGameItem> popular_games = new ArrayList<>();

    /**
     * Valid only when TimeUtil's six-hour check accepts the issue time and the current default
     * locale string, such as "en_US", matches the stored locale ignoring case; a locale change
     * alone invalidates it.
     */
    public boolean isValid() {
        return TimeUtil.isIn6Hour(refreshInfo.refreshIssueTime) &&
                Locale.getDefault().toString().equalsIgnoreCase(refreshInfo.refreshLocale);
    }

}
