/*
 * Holds a task as an action plus an optional data bundle, and round-trips it through a Bundle by
 * packing the action into one integer task id. getTaskId adds the action value to a per-package
 * offset of key × 10,000,000. fromBundle strips that offset with a modulo and picks the action
 * kind by range. Ids below MarketingAction.BASIC map to an exact CommonAction, and the rest map to
 * the MarketingAction whose 1000-wide band holds them. The offset key is read once from
 * DeviceInfoUtil and cached in a static field.
 */
package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;

import java.util.EnumSet;

public class STask {

    private static final String EXTRA_TASKID = "EXTRA_TASKID";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * -1 marks the cache as not yet loaded; once a non-negative key is stored, it is reused for
     * the life of the process.
     */
    private static int mJobIdSelectionKey = -1;

    /**
     * Base of every action value, and the fallback id for a task with no action.
     */
    protected static final int DEFAULT_TASKID = 9000000;
    /**
     * Every action value is below this, so id % BASE recovers it; e.g. 29,001,234 % 10,000,000 is
     * 9,001,234.
     */
    protected static final int BASE_JOB_ID_SELECTION_KEY = 10000000;

    private final Action mAction;
    private final Bundle mData;

    public interface Action {
        int value();
    }

    public STask(final Action action, final Bundle data) {
        mAction = action;
        mData = data;
    }

    public static STask fromBundle(final Bundle bundle) {
        // A bundle without EXTRA_TASKID gives 0 from getInt. That matches no CommonAction, so the
        // task is rebuilt with a null action.
        final int taskId = bundle.getInt(EXTRA_TASKID) % BASE_JOB_ID_SELECTION_KEY;
        final Bundle data = bundle.getBundle(EXTRA_DATA);

        // BASIC is 9,001,000, and every CommonAction value (9,000,002 to 9,000,015) lies below it.
        if (taskId < MarketingAction.BASIC.value()) {
            return new STask(CommonAction.getAction(taskId), data);
        } else {
            final String mid = bundle.getString(SMarketingTask.EXTRA_MID);
            // An id outside every marketing band gives a null action here as well.
            return new SMarketingTask(MarketingAction.getAction(taskId), data, mid);
        }
    }

    public static int getJobIdSelectionValue(Context context) {
        if (mJobIdSelectionKey < 0) {
            mJobIdSelectionKey = DeviceInfoUtil.getJobIdSelectionKey(context, context.getPackageName());
        }

        return  mJobIdSelectionKey * BASE_JOB_ID_SELECTION_KEY;
    }

    public Action getAction() {
        return mAction;
    }

    public Bundle getData() {
        return mData;
    }

    public int getTaskId(final Context context) {
        // DEFAULT_TASKID matches no CommonAction, so fromBundle restores such a task with a null
        // action.
        int actionValue = (mAction != null) ? mAction.value() : DEFAULT_TASKID;
        return actionValue + getJobIdSelectionValue(context);
    }

    public Bundle toBundle(final Context context) {
        Bundle bundle = new Bundle();
        // Dispatches to a subclass override, so for SMarketingTask this step opens the database.
        bundle.putInt(EXTRA_TASKID, getTaskId(context));

        if (mData != null) {
            bundle.putBundle(EXTRA_DATA, mData);
        }

        return bundle;
    }

    @Override
    public String toString() {
        if (mAction != null) {
            return mAction.toString();
        }

        return "";
    }

    public enum CommonAction implements Action {
        UPLOAD_CLIENTS(DEFAULT_TASKID + 2),
        SEND_ACK(DEFAULT_TASKID + 5),
        HANDLE_APP_UPDATE_EVENT(DEFAULT_TASKID + 7),
        HANDLE_INCOMP_MARKETING_REQUESTS(DEFAULT_TASKID + 8),
        SAVE_APP_USAGE(DEFAULT_TASKID + 9),
        INITIALIZE(DEFAULT_TASKID + 10),
        GDPR(DEFAULT_TASKID + 11),
        HANDLE_BOOT_COMPLETED_EVENT(DEFAULT_TASKID + 12),
        DEACTIVATE(DEFAULT_TASKID + 13),
        FCM_SERVICE_COMPLEMENTARY_EVENT(DEFAULT_TASKID + 14),
        UPLOAD_EXTERNAL_FEEDBACK(DEFAULT_TASKID + 15);

        private final int value;

        CommonAction(int value) {
            this.value = value;
        }

        @Override
        public int value() {
            return value;
        }

        private static CommonAction getAction(int taskId) {
            // Exact match only; returns null when no constant has this value.
            for (CommonAction action : EnumSet.allOf(CommonAction.class)) {
                if (action.value() == taskId) {
                    return action;
                }
            }

            return null;
        }
    }

    public enum MarketingAction implements Action {
        BASIC(DEFAULT_TASKID + 1000),
        CLEAR(DEFAULT_TASKID + 2000),
        CUSTOM_FEEDBACK(DEFAULT_TASKID + 4000),
        SCREEN_ON(DEFAULT_TASKID + 5000),
        CHECK_NOTIFICATION_CLEARED(DEFAULT_TASKID + 6000);

        private final int value;

        MarketingAction(int value) {
            this.value = value;
        }

        @Override
        public int value() {
            return value;
        }

        private static MarketingAction getAction(int taskId) {
            for (MarketingAction action : EnumSet.allOf(MarketingAction.class)) {
                // Matches any id in [value, value + 1000); e.g. 9,004,567 gives CUSTOM_FEEDBACK.
                if (action.value() <= taskId && taskId < action.value() + 1000) {
                    return action;
                }
            }

            return null;
        }
    }
}
