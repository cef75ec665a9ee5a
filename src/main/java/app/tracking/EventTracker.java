/*
 * Entry point that sends analytics log payloads through a delegate. The main constructor validates
 * the application and configuration and builds the delegate only when every check passes. On any
 * failure it reports an error and leaves the delegate null. sendLog hands each payload to
 * LogExecutor as a PendingTask. onResult receives the user's consent answer; on agreement it
 * switches the log queue to a database handler and moves the queued entries into it.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;

import androidx.recyclerview.widget.k_2;

import a.CommonUtils;

import app.util.LogEntry;

import app.logging2.LogQueueManager;

import app.data.db.LogExecutor;

import app.task.GenericTaskHandler;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import m5.ServiceConfig;

import app.support2.PendingTask;

import app.consent3.MultiHandler;

import callback2.OnResultListener;

import app.util7.DebugLog;

public final class EventTracker implements OnResultListener {
    public static EventTracker instance;
    public k_2 delegate;

    public EventTracker(Application application, ServiceConfig serviceConfig) {
        this.delegate = null;
        // Checks run in this order. The first failure reports and returns, leaving delegate null.
        if (application == null) {
            CommonUtils.reportError("context cannot be null");
            return;
        } else if (serviceConfig == null) {
            CommonUtils.reportError("Configuration cannot be null");
            return;
        } else if (TextUtils.isEmpty("YOUR_TRACKING_ID")) {
            CommonUtils.reportError("TrackingId is empty, set TrackingId");
            return;
        } else if (TextUtils.isEmpty((String) serviceConfig.deviceId) && !serviceConfig.enableAutoDeviceId) {
            CommonUtils.reportError("Device Id is empty, set Device Id or enable auto device id");
            return;
        } else if (serviceConfig.enableUseInAppLogging) {
            if (((UserAgreement) serviceConfig.userAgreement) == null) {
                CommonUtils.reportError("If you want to use In App Logging, you should implement UserAgreement interface");
                return;
            }
        } else if (!TextUtils.isEmpty((String) serviceConfig.deviceId)) {
            CommonUtils.reportError("This mode is not allowed to set device Id");
            return;
        }
        if (TextUtils.isEmpty("10.0")) {
            CommonUtils.reportError("you should set the UI version");
        } else {
            this.delegate = new k_2(application, serviceConfig);
        }
    }

    public EventTracker(k_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Only enqueues the task, and the trace section brackets that hand-off, not the sending.
     */
    public void sendLog(HashMap payload) {
        DebugLog.logDebug("sendLog");
        try {
            k_2 delegate = this.delegate;
            // Throws NullPointerException when setup failed, which the catch turns into a silent
            // drop of the payload.
            delegate.getClass();
            Trace.beginAsyncSection("Tracker SendLog SingleThreadExecutor", 1468411569);
            LogExecutor executor = LogExecutor.getInstance();
            PendingTask task = new PendingTask();
            task.target = delegate;
            task.payload = payload;
            executor.getClass();
            LogExecutor.execute(task);
            Trace.endAsyncSection("Tracker SendLog SingleThreadExecutor", 1468411569);
        } catch (NullPointerException e) {
            // The tracker was not set up, so the log is dropped.
        }
    }

    @Override
    public void onResult(Object result) {
        Boolean agreed = (Boolean) result;
        ServiceConfig mconfig = (ServiceConfig) this.delegate.d;
        if (agreed) {
            Context mcontext = (Context) this.delegate.e;
            mconfig.getClass();
            LogQueueManager mLogQueueManager = LogQueueManager.getInstance(mcontext, mconfig);
            mLogQueueManager.getClass();
            MultiHandler logDatabaseHelper = new MultiHandler(mcontext, 14);
            // Storage is switched to the database handler first. Then each queued entry is
            // inserted through that handler and the queue is cleared.
            mLogQueueManager.persistToDatabase = true;
            mLogQueueManager.payload = logDatabaseHelper;
            LinkedBlockingQueue<LogEntry> queue = (LinkedBlockingQueue) ((GenericTaskHandler) mLogQueueManager.queue).payload;
            if (!queue.isEmpty()) {
                for (LogEntry logEntry : queue) {
                    MultiHandler multiHandler = (MultiHandler) mLogQueueManager.payload;
                    multiHandler.insertLog(logEntry);
                }
                queue.clear();
            }
        }
    }
}
