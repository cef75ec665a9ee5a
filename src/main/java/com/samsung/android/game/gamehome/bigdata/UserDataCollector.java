/*
 * Turns events into JSON report messages and delivers them as explicit broadcasts, either one per
 * intent or, for GOS logs, through a shared static buffer. Every public overload funnels into the
 * five-argument sendBroadIntent, which builds a ReportMessage and hands it to the synchronized
 * stackAndSendIntent. The TimerThread later calls that same method with a null report and
 * forceSend true to flush the buffer. GOS_MSG and gosTimerThread are shared by caller threads and
 * the timer, and they are read and written only inside that synchronized method.
 */
package com.samsung.android.game.gamehome.bigdata;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

/**
 * Sends report messages as broadcasts to an explicit receiver in com.dorlerio.gameservice. Plain
 * reports go out one per broadcast. GOS reports are batched and flushed at about 400 KB or 10
 * seconds after the last report.
 */
public class UserDataCollector {

    public static final String ACTION_CODE_DISCOVERY = "GLDISC";
    public static final String ACTION_CODE_DISCOVERY_DETAIL = "GLDPDS";
    public static final String ACTION_CODE_DISCOVERY_MAIN = "GLDPMN";
    public static final String ACTION_CODE_DISCOVERY_THEME = "GLDPTM";
    public static final String ACTION_CODE_DISCOVERY_USED_TIME = "GLDIUT";
    public static final String ACTION_CODE_DISCOVERY_INSTALL_GAME = "GLDIIN";

    public static final String ACTION_CODE_MAIN_LAUNCH_GAME = "GLMAGL";

    public static final String EX_PACKAGENAME = "packagename";
    public static final String EX_RANKING = "ranking";
    public static final String EX_VALUE = "value";
    public static final String EX_VIDEOID = "videoid";
    public static final String EX_CHARTNAME = "chartname";
    public static final String EX_BOOLEAN = "boolean";

    private static LogMsg GOS_MSG;
    private static UserDataCollector.TimerThread gosTimerThread;

    /**
     * The shorter overloads default isGOSLog to false and gameName to null.
     */
    public static void sendBroadIntent(Context context, String codeName, boolean isGOSLOg, Object value, String gameName) {
        ReportMessage report = createReportObject(context, codeName, value, gameName);
        stackAndSendIntent(context, report, isGOSLOg, false);
    }

    public static void sendBroadIntent(Context context, String codeName, boolean isGOSLog, Object value) {
        sendBroadIntent(context, codeName, isGOSLog, value, null);
    }

    public static void sendBroadIntent(Context context, String codeName, Object value, String gameName) {
        sendBroadIntent(context, codeName, false, value, gameName);
    }

    public static void sendBroadIntent(Context context, String codeName, Object value) {
        sendBroadIntent(context, codeName, false, value, null);
    }

    /**
     * Being static synchronized, this locks on the class, so a caller adding a report and the
     * timer flushing cannot interleave on GOS_MSG. Non-GOS reports skip the buffer and are sent at
     * once.
     */
    private static synchronized void stackAndSendIntent(Context context, ReportMessage report, boolean isGOSLog, boolean forceSend){
        if (isGOSLog) {
            if (GOS_MSG == null) {
                GOS_MSG = new LogMsg();
            }
            // report is null only when the timer forces a flush.
            if (report != null) {
                GOS_MSG.addMsg(report);
            }

            // The size check runs after the add, so a batch can pass the limit by its last report.
            // Interrupting the timer prevents a second, timed flush of a buffer that has already
            // been sent.
            if (GOS_MSG.isSizeExceed() || forceSend) {
                if (gosTimerThread != null) {
                    gosTimerThread.interrupt();
                    gosTimerThread = null;
                }

                // Keeps an empty array from being broadcast, for example when the timer fires
                // right after a size-triggered flush has emptied the buffer.
                if (GOS_MSG.getMsgSize() != 0) {
                    Intent intent = createReportIntent(GOS_MSG.getMsgList());
                    context.sendBroadcast(intent);
                    GOS_MSG.initialize();
                }
            } else {
                if (gosTimerThread != null && gosTimerThread.isAlive()) {
                    // Resetting the count restarts the ten-tick wait, so the flush comes about 10
                    // seconds after the latest report: a report at 4 s moves a flush due at 10 s
                    // to about 14 s.
                    gosTimerThread.setCount(0);
                } else {
                    gosTimerThread = new UserDataCollector.TimerThread(context);
                    gosTimerThread.start();
                }
            }
        } else {
            Intent intent = createReportIntent(report);
            context.sendBroadcast(intent);
        }
    }

    private static ReportMessage createReportObject(Context context, String codeName, Object value, String gameName) {
        String package_name = context.getPackageName();
        ReportMessage report = null;
        // Only discovery-detail reports that have a game name get the extra seed_game field; a
        // null gameName falls back to the plain message.
        if (ACTION_CODE_DISCOVERY_DETAIL.equals(codeName) && gameName != null) {
            report = new ReportMessageForDiscoveryDetail(package_name, codeName, value, gameName);
        } else {
            report = new ReportMessage(package_name, codeName, value);
        }

        return report;
    }

    private static Intent createReportIntent(ReportMessage reportMsg) {
        final String EXTRA_REPORT_PREFIX = "report_";
        final String ACTION_REPORT = "com.dorlerio.gameservice.intent.action.REPORT";
        final String EXTRA_REPORT_TAG = EXTRA_REPORT_PREFIX + "tag";
        final String EXTRA_REPORT_MSG = EXTRA_REPORT_PREFIX + "msg";

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.dorlerio.gameservice", "com.dorlerio.gameservice.GameServiceExportedReceiver"));
        intent.setAction(ACTION_REPORT);

        // Single reports carry the package name as their tag, while the batch builder below uses
        // the tag with the "log." prefix; apart from the payload type, that is the only difference
        // between the two builders.
        intent.putExtra(EXTRA_REPORT_TAG, "com.samsung.android.game.gamehome");

        Gson gson = new Gson();
        // Gson names the JSON keys after the fields, so a report serializes as package_name,
        // action_code, time_stamp, value and, for discovery detail, seed_game.
        String jsonMsg = gson.toJson(reportMsg);
        SLog.d("Report Msg : " + jsonMsg);
        intent.putExtra(EXTRA_REPORT_MSG, jsonMsg);

        return intent;
    }

    private static Intent createReportIntent(JsonArray reportMsg) {
        final String EXTRA_REPORT_PREFIX = "report_";
        final String ACTION_REPORT = "com.dorlerio.gameservice.intent.action.REPORT";
        final String EXTRA_REPORT_TAG = EXTRA_REPORT_PREFIX + "tag";
        final String EXTRA_REPORT_MSG = EXTRA_REPORT_PREFIX + "msg";

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.dorlerio.gameservice", "com.dorlerio.gameservice.GameServiceExportedReceiver"));
        intent.setAction(ACTION_REPORT);

        intent.putExtra(EXTRA_REPORT_TAG, "log.com.samsung.android.game.gamehome");

        Gson gson = new Gson();
        String jsonMsg = gson.toJson(reportMsg);
        SLog.d("Report Msg : " + jsonMsg);
        intent.putExtra(EXTRA_REPORT_MSG, jsonMsg);

        return intent;
    }

    private static class ReportMessage {
        String package_name;
        String action_code;
        String time_stamp;
        Object value;

        ReportMessage(String package_name, String action_code, Object value) {
            this.package_name = package_name;
            this.action_code = action_code;
            // The timestamp is taken at construction, so batched reports keep their creation time,
            // not the time of the flush.
            time_stamp = CommonUtil.getCurrentTimeStamp("yyyy-MM-dd:HH:mm:ss");
            this.value = value;
        }
    }

    private static class ReportMessageForDiscoveryDetail extends ReportMessage {
        String seed_game;

        ReportMessageForDiscoveryDetail(String package_name, String action_code, Object value, String seed_game) {
            super(package_name, action_code, value);
            this.seed_game = seed_game;
        }
    }

    private static class TimerThread extends Thread {
        /**
         * Each tick sleeps 1000 ms, so ten ticks give about 10 seconds with no new report before a
         * flush.
         */
        private static final int MAX_COUNT = 10;
        private int count;
        private Context appContext;

        public TimerThread(Context context) {
            // Only the application context is kept, so the running thread does not hold on to the
            // caller's context.
            appContext = context.getApplicationContext();
            count = 0;
        }

        public synchronized void setCount(int count) {
            this.count = count;
        }

        @Override
        public void run() {
            try {
                // The loop can end when the count reaches the limit or when an interrupt is seen
                // at the loop check; both reach the forced flush. An interrupt during sleep throws
                // instead and skips the flush.
                while(!isInterrupted() && count < MAX_COUNT){
                    sleep(1000);
                    synchronized (this) {
                        count++;
                    }
                }
                stackAndSendIntent(appContext,null, true, true);
            } catch (InterruptedException e) {
                SLog.d("Interrupt happened");
            }
        }
    }

    private static class LogMsg {
        /**
         * 400 * 1024 = 409600, and msgSize counts the UTF-16 chars of each report's JSON, so 2048
         * reports of 200 chars each reach the limit exactly.
         */
        private static final int MAX_MSG_SIZE = 400 * 1024;

        private JsonArray jsonMsgArray;
        private int msgSize = 0;

        LogMsg() {
            this.jsonMsgArray = new JsonArray();
        }

        public void initialize() {
            msgSize = 0;
            jsonMsgArray = new JsonArray();
        }

        public void addMsg(ReportMessage msg) {
            Gson gson = new Gson();
            jsonMsgArray.add(gson.toJsonTree(msg));
            // The message is serialized twice: once as a tree for the array and once as a string
            // only to measure its length.
            msgSize = msgSize + gson.toJson(msg).length();
        }

        public JsonArray getMsgList() {
            return jsonMsgArray;
        }

        public int getMsgSize() {
            return msgSize;
        }

        public boolean isSizeExceed() {
            if (msgSize >= MAX_MSG_SIZE) {
                return true;
            } else {
                return false;
            }
        }
    }
}
