/*
 * Decides whether consent must be given again because of a reconsent date. The date is read from
 * the stored "appConfig" JSON, and it must be a numeric string in the same units as
 * System.currentTimeMillis. A missing, null or unparseable date becomes 0, and 0 never triggers.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.samsung.android.mas.utils.MasLogger;

public class ReconsentDateCheck implements ReconsentCondition {
    private final Context context;
    private final ConsentStore state;

    public ReconsentDateCheck(Context context, ConsentStore state) {
        this.context = context;
        this.state = state;
    }

    /**
     * With a reconsent time of 5000 and now at 9000, a last consent at 4000 returns true. A last
     * consent at 6000 returns false. If now were 3000, the date would be in the future and the
     * result would be false.
     */
    @Override
    public boolean check() {
        long reconsentTime = readLastReconsentDate();
        if (isZero(reconsentTime)) return false;
        if (isInFuture(reconsentTime)) return false;
        return isLastConsentBefore(reconsentTime);
    }

    private boolean isZero(long v) {
        return v == 0;
    }

    private boolean isInFuture(long reconsentTime) {
        return getCurrentTime() < reconsentTime;
    }

    private boolean isLastConsentBefore(long reconsentTime) {
        return state.getConsentTime() < reconsentTime;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public JsonElement getAppConfig() {
        String appConfigPrefs = CmpConfigPreferences.getPreference(context, "appConfig");
        JsonElement appConfig = ConsentJsonUtil.parseJson(appConfigPrefs);
        return appConfig;
    }

    private long readLastReconsentDate() {
        JsonElement appConfig = getAppConfig();
        // A missing or non-object config is treated like an absent date.
        if (appConfig == null || !(appConfig instanceof JsonObject)) return 0;

        JsonElement dateElement = ((JsonObject) appConfig).get("lastReconsentDate");
        if (dateElement == null || dateElement instanceof JsonNull) return 0;

        String dateString = dateElement.getAsString();
        return parseReconsentDate(dateString);
    }

    private long parseReconsentDate(String dateString) {
        try {
            return Long.parseLong(dateString);
        } catch (NumberFormatException e) {
            // A value that is not a number is logged and treated as 0, which turns the check off.
            MasLogger.logErrorCaller("lastReconsentDate should be long type number in string");
        }
        return 0;
    }
}
