/*
 * Response for the pre-registration group: its id, title, description and events, plus a check on
 * whether a cached copy is still usable.
 */
package com.samsung.android.game.gamehome.common.network.model.getpreregistrationlist.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetPreRegistrationListResult extends CommonResultHeader
{
    /**
     * These fields and the events list start as empty values rather than null, so callers get ""
     * or an empty list when the server sets nothing.
     */
    public String group_id = "";
    public String group_title = "";
    public String group_description = "";
    public List<PreRegistrationEventItem> events = new ArrayList<>();

    /**
     * Same rule as the event detail result, but with a one-hour window instead of six, so cached
     * group lists go stale sooner.
     */
    public boolean isValid()
    {
        return TimeUtil.isIn1Hour(refreshInfo.refreshIssueTime) &&
            Locale.getDefault().toString().equalsIgnoreCase(refreshInfo.refreshLocale);
    }
}
