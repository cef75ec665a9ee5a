package com.samsung.android.game.gamehome.common.network.model.discovery.Response;

import android.content.Context;

import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The discovery screen answer: its groups (banners, game lists, pre-registration events).
 */
public class DiscoveryResult extends CommonResultHeader implements Serializable {

    public List<GroupItem> groups = new ArrayList<>();

    /** True when a pre-registration group with events is shown on this device. */
    public boolean hasPreRegistration(Context context) {
        if (groups == null) {
            return false;
        }
        for (GroupItem group : groups) {
            if (group.isPreRegiGroup() && group.events != null && !group.events.isEmpty()
                    && group.supportAsPerApp(context)) {
                return true;
            }
        }
        return false;
    }

    /** Valid for an hour, for the locale it was fetched in. */
    public boolean isValid() {
        return refreshInfo != null && TimeUtil.isIn1Hour(refreshInfo.refreshIssueTime)
                && Locale.getDefault().toString().equalsIgnoreCase(refreshInfo.refreshLocale);
    }
}
