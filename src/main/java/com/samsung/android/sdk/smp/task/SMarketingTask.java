/*
 * Extends the base task with a marketing message id (mid) and derives a per-message task id from
 * it. getTaskId looks up the message's display id in the database and adds its last three digits
 * to the action value and the per-package offset. toBundle stores the mid where STask.fromBundle
 * reads it back.
 */
package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.database.DBHandler;

public class SMarketingTask extends STask {

    protected static final String EXTRA_MID = "EXTRA_MID";

    private final String mMid;

    public SMarketingTask(final MarketingAction action, final Bundle data, final String mid) {
        super(action, data);
        mMid = mid;
    }

    public String getMid() {
        return mMid;
    }

    /**
     * With offset key 2, id 29,001,234 reduces to 9,001,234, which lies inside [BASIC, CLEAR), so
     * the result is true; CommonAction ids and every later marketing band give false.
     */
    public static boolean isBasicMarketingTask(int taskId) {
        taskId %= BASE_JOB_ID_SELECTION_KEY;
        return MarketingAction.BASIC.value() <= taskId && taskId < MarketingAction.CLEAR.value();
    }

    @Override
    public int getTaskId(final Context context) {
        if (getAction() == null) {
            return DEFAULT_TASKID;
        }

        DBHandler db = DBHandler.open(context);
        if (db == null) {
            return DEFAULT_TASKID;
        }

        final int displayId = db.getMarketingDisplayId(mMid);
        db.close();

        // -1 means the database has no display id for this mid, so the task falls back to
        // DEFAULT_TASKID.
        if (displayId != -1) {
            // The modulo keeps the result inside the action's 1000-wide band; e.g. BASIC 9,001,000
            // plus display id 1234 gives 9,001,234 before the offset is added.
            return getAction().value() + getJobIdSelectionValue(context) + displayId % 1000;
        } else {
            return DEFAULT_TASKID;
        }
    }

    @Override
    public Bundle toBundle(final Context context) {
        Bundle bundle = super.toBundle(context);
        // A null mid is left out, so fromBundle reads it back as null.
        if (mMid != null) {
            bundle.putString(EXTRA_MID, mMid);
        }
        return bundle;
    }

    @Override
    public String toString() {
        Bundle data = getData();
        String subAction = data != null ? data.getString("marketing_sub_action") : null;
        if (TextUtils.isEmpty(subAction)) {
            return super.toString() + "-" + mMid;
        } else {
            return super.toString() + ":" + subAction + "-" + mMid;
        }
    }
}
