/*
 * Decides whether re-consent is needed from lastReconsentDate in the stored appConfig JSON. It is
 * due only when that value is non-zero, not in the future, and strictly later than the stored
 * consent time. A missing, unparsable or zero date means not due.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.samsung.android.mas.utils.Logger;

public class ReconsentDueCondition implements ConsentFlag {
    private final Context context;
    private final ConsentSource repository;

    public ReconsentDueCondition(Context context, ConsentSource repository) {
        this.context = context;
        this.repository = repository;
    }

    private boolean isZero(long value) {
        return value == 0;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    private boolean isInFuture(long timestamp) {
        return now() < timestamp;
    }

    private boolean isStoredBefore(long threshold) {
        return repository.getConsentTime() < threshold;
    }

    /**
     * Expects milliseconds as a decimal string, such as "12345". Any other text returns 0, which
     * isDue treats as unset.
     */
    private long parseTimestamp(String rawDate) {
        try {
            return Long.parseLong(rawDate);
        } catch (NumberFormatException e) {
            Logger.error("lastReconsentDate should be long type number in string");
            return 0;
        }
    }

    public JsonElement getAppConfig() {
        String appConfigPref = CmpPreferences.getPreference(context, "appConfig");
        return ConsentJsonHelper.parseJson(appConfigPref);
    }

    private long readLastReconsentDate() {
        JsonElement appConfigJson = getAppConfig();

        if (appConfigJson == null || !appConfigJson.q()) return 0;

        JsonElement lastReconsentDate = appConfigJson.g().v("lastReconsentDate");

        if (lastReconsentDate == null || lastReconsentDate.p()) return 0;

        String dateString = lastReconsentDate.m();

        return parseTimestamp(dateString);
    }

    @Override
    public boolean isDue() {
        // Example: rawDate 5000, now 9000 and consent time 4000 give due. Consent time 5000 gives
        // not due, because the test is strict. rawDate 10000 is in the future, so not due.
        long rawDate = readLastReconsentDate();

        if (isZero(rawDate)) return false;

        if (isInFuture(rawDate)) return false;

        return isStoredBefore(rawDate);
    }
}
