/*
 * Response holding one pre-registration event detail, plus a check for whether a cached copy can
 * still be reused.
 */
package com.samsung.android.game.gamehome.common.network.model.getpreregistrationevent.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationDetailEventItem;

import java.util.Locale;

public class GetPreRegistrationEventResult extends CommonResultHeader
{
    public PreRegistrationDetailEventItem detail;

    /**
     * True only when the refresh issue time is within six hours and the current default locale
     * matches refreshLocale, ignoring case. For example, a result stored under "en_US" is invalid
     * once the device locale becomes "ko_KR".
     */
    public boolean isValid()
    {
        return TimeUtil.isIn6Hour(refreshInfo.refreshIssueTime) &&
            Locale.getDefault().toString().equalsIgnoreCase(refreshInfo.refreshLocale);
    }
}
