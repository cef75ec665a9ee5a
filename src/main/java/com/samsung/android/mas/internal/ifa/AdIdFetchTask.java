/*
 * Background task that fetches the current advertising ID through AdIdInfoService and reports
 * whether it matches the info the caller already had.
 */
package com.samsung.android.mas.internal.ifa;

import android.content.Context;

import com.samsung.android.mas.utils.AsyncCallback;
import com.samsung.android.mas.utils.BackgroundTask;

class AdIdFetchTask extends BackgroundTask<Boolean> {
    private final Context context;
    private final AdIdInfo previousInfo;

    public AdIdFetchTask(Context context,
                         AdIdInfo previousInfo,
                         AsyncCallback<Boolean> callback) {
        super(callback);
        this.context = context;
        this.previousInfo = previousInfo;
    }

    @Override
    public Boolean compute() {
        AdIdInfo updatedInfo = AdIdInfoService.getInstance().fetchAdIdInfo(context);
        // A non-null fetched info has already been cached by fetchAdIdInfo before this comparison,
        // whatever the result.
        return isSameAdIdInfo(previousInfo, updatedInfo);
    }

    /**
     * Null-safe equality: two nulls are equal, null and a value are not.
     */
    private boolean isSameString(String previous, String updated) {
        if (previous == null) {
            return updated == null;
        }
        return previous.equals(updated);
    }

    private boolean isSameAdIdInfo(AdIdInfo previous, AdIdInfo updated) {
        // False when either side is null, so a failed fetch or missing earlier info never counts
        // as the same; otherwise both the ID and the 0/1 limit flag must match.
        return previous != null &&
                updated != null &&
                isSameString(previous.getAdId(), updated.getAdId()) &&
                previous.getLimitAdTracking() == updated.getLimitAdTracking();
    }

}
