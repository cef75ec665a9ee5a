/*
 * Routes a queued STask to the SDK component that carries it out. handle sends an SMarketingTask,
 * together with its mid, to handleMarketingAction, and every other task to handleCommonAction.
 * Each of those compares the action against known constants in an if/else chain, so an action that
 * matches none is dropped without any log or error. The marketing path opens a DBHandler and skips
 * campaigns whose stored state is CANCELED. It turns the internal exceptions from the marketing
 * calls into failure feedback and closes the handler in a finally block.
 */
package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.SmpInterfaceImpl;
import com.samsung.android.sdk.smp.common.SmpLog;
import com.samsung.android.sdk.smp.data.DataManager;
import com.samsung.android.sdk.smp.data.UsageManager;
import com.samsung.android.sdk.smp.exception.InternalException;
import com.samsung.android.sdk.smp.feedback.FeedbackEvent;
import com.samsung.android.sdk.smp.feedback.FeedbackManager;
import com.samsung.android.sdk.smp.gdpr.GDPRManager;
import com.samsung.android.sdk.smp.marketing.Marketing;
import com.samsung.android.sdk.smp.marketing.MarketingManager;
import com.samsung.android.sdk.smp.marketing.MarketingState;
import com.samsung.android.sdk.smp.marketing.UserActionLauncher;
import com.samsung.android.sdk.smp.push.ack.AckManager;
import com.samsung.android.sdk.smp.storage.DBHandler;
import com.samsung.android.sdk.smp.task.STask.Action;
import com.samsung.android.sdk.smp.task.STask.CommonAction;
import com.samsung.android.sdk.smp.task.STask.MarketingAction;

public class STaskHandler {
    private static final String TAG = STaskHandler.class.getSimpleName();

    public static void handle(Context context, STask task) {
        // A null context or task makes the call a no-op; nothing is logged or thrown.
        if (context == null || task == null) {
            return;
        }

        if (task instanceof SMarketingTask) {
            handleMarketingAction(context, task.getAction(), ((SMarketingTask)task).getMid(), task.getData());
        } else {
            handleCommonAction(context, task.getAction(), task.getData());
        }
    }

    /**
     * Only the app-filter, marketing-message, usage and GDPR branches read data, and where a null
     * check guards it, a null bundle skips that action entirely.
     */
    private static void handleCommonAction(Context context, Action action, Bundle data) {
        if (CommonAction.INITIALIZE.equals(action)) {
            SmpInterfaceImpl.init(context);
        } else if (CommonAction.UPLOAD_CLIENTS.equals(action)) {
            DataManager.requestUploadClientsData(context);
        } else if (CommonAction.SET_APPFILTER.equals(action)) {
            if (data != null) {
                DataManager.setAppFilterData(context, data);
            }
        } else if (CommonAction.CLEAR_ALL_APPFILTER.equals(action)) {
            DataManager.clearAllAppFilterData(context);
        } else if (CommonAction.SEND_ACK.equals(action)) {
            AckManager.sendAck(context);
        } else if (CommonAction.RECEIVE_MARKETING_MESSAGE.equals(action)) {
            MarketingManager.handleMessage(context, data.getString("appdata"));
        } else if (CommonAction.HANDLE_APP_UPDATE_EVENT.equals(action)) {
            // SmpLog.init runs before MarketingManager is called, so log calls made while handling
            // the update come after initialisation.
            SmpLog.init(context);
            MarketingManager.handleAppUpdated(context);
        } else if (CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS.equals(action)) {
            MarketingManager.doIncompleteRequest(context);
        } else if (CommonAction.SAVE_APP_USAGE.equals(action)) {
            if (data != null) {
                UsageManager.saveAppUsage(context, data);
            }
        } else if (CommonAction.GDPR.equals(action)) {
            if (data != null) {
                GDPRManager.requestGetGDPR(context, data.getString("requestId"));
            }
        } else if (CommonAction.HANDLE_BOOT_COMPLETED_EVENT.equals(action)) {
            SmpLog.init(context);
            MarketingManager.handleBootCompleted(context);
            // On boot, a client upload is triggered only once a first upload has completed; before
            // that, nothing is queued here.
            if (DataManager.isFirstUploadDone(context)) {
                DataManager.triggerUploadClients(context);
            }
        }
    }

    private static void handleMarketingAction(Context context, Action action, String mid, Bundle data) {
        // A marketing task without a mid cannot be looked up, so a null or empty id ends the call
        // before the database is opened.
        if (TextUtils.isEmpty(mid)) {
            return;
        }

        DBHandler dbHandler = DBHandler.open(context);
        // If the database cannot be opened the task is dropped, and no failure feedback is
        // recorded because setToFail is never reached.
        if (dbHandler == null) {
            return;
        }
        MarketingState marketingState = dbHandler.getMarketingState(mid);

        try {
            // Returning here still runs the finally block, so the DB handler is closed for
            // cancelled campaigns too.
            if (MarketingState.CANCELED.equals(marketingState)) {
                SmpLog.d(TAG, mid, "already canceled. ignore this event");
                return;
            }

            if (MarketingAction.BASIC.equals(action)) {
                if (data != null) {
                    // A missing basic_action key yields the empty default, which matches no case
                    // and does nothing; for example {basic_action: "display", is_first_display:
                    // true} ends in displayMarketing(context, true).
                    switch (data.getString("basic_action", "")) {
                        case "get_marketing_status":
                            Marketing.getMarketing(context, mid).requestGetMarketingStatus(context);
                            break;
                        case "download_res":
                            Marketing.getMarketing(context, mid).requestDownloadResource(context);
                            break;
                        case "display":
                            // Bundle.getBoolean returns false when the key is absent, so a display
                            // request without this flag counts as not the first display.
                            boolean isFirstTime = data.getBoolean("is_first_display");
                            Marketing.getMarketing(context, mid).displayMarketing(context, isFirstTime);
                            break;
                    }
                }
            } else if (MarketingAction.DISMISS.equals(action)) {
                Marketing.getMarketing(context, mid).dismissDisplayedMarketing(context);
            } else if (MarketingAction.API_CALL.equals(action)) {
                UserActionLauncher.requestApiCall(context, mid);
            } else if (MarketingAction.CUSTOM_FEEDBACK.equals(action)) {
                String customFeedback = data.getString("custom_feedback");
                // Only a non-null feedback string is recorded as a CUSTOM_FEEDBACK event.
                if (customFeedback != null) {
                    FeedbackManager.addFeedback(context, mid, FeedbackEvent.CUSTOM_FEEDBACK, customFeedback);
                }
            }
        } catch (InternalException.DBException e) {
            Marketing.setToFail(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror");
        } catch (InternalException.InvalidArgumentException e) {
            Marketing.setToFail(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        } catch (InternalException.NotSupportedTypeException e) {
            Marketing.setToFail(context, mid, FeedbackEvent.UNSUPPORTED_TYPE, null);
        } catch (InternalException.WrongMarketingDataException e) {
            Marketing.setToFail(context, mid, FeedbackEvent.WRONG_META_DATA, null);
        } finally {
            dbHandler.close();
        }
    }
}
