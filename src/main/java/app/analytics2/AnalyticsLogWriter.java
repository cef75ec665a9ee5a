/*
 * Adds one analytics log entry to the session's log queue, then records the message's byte size as
 * a negative statistic for the app id given at construction.
 */
package app.analytics2;

import android.content.Context;

import support.ContinuationUtils;

import app.logging2.LogQueueManager;
import app.util.LogEntry;
import app.util5.AppStatisticsKt;

import com.samsung.context.sdk.samsunganalytics.internal.sender.LogType;

public final class AnalyticsLogWriter extends ContinuationUtils {

    public final AnalyticsSession analyticsSession;
    public final int appId;

    public AnalyticsLogWriter(AnalyticsSession session, int i)
    {
        analyticsSession = session;
        appId = i;
    }
    public final void sendLog(String timestamp, String message, String type)
    {
        AnalyticsSession analyticsSession = this.analyticsSession;
        LogQueueManager logQueueManager = (LogQueueManager)analyticsSession.logQueue;
        // The timestamp must parse as a long, or NumberFormatException is thrown and nothing is
        // queued; a type of "dvc" maps to DEVICE, and every other type maps to UIX.
        logQueueManager.addLog(new LogEntry(Long.parseLong(timestamp), message, type.equals("dvc") ? LogType.DEVICE : LogType.UIX));
        Context context = (Context) analyticsSession.appContext;
        // The size is negated, so a three-byte message such as "abc" records -3.
        AppStatisticsKt.trackStatistic(context, appId, message.getBytes().length * -1);
    }
}
