/*
 * Reports user actions to another app by broadcasting intents that carry Gson JSON. The
 * sendBroadIntent overloads wrap the package name, action code, timestamp and value in a
 * ReportMessage, with a subclass chosen by action code, and pass it to stackAndSendIntent. That
 * method broadcasts non-GOS reports at once. GOS reports go into a shared LogMsg batch that is
 * flushed when its size reaches the limit, or when a TimerThread sees no new report for about ten
 * seconds. GOS_MSG and gosTimerThread are static state, changed under the class lock held by
 * stackAndSendIntent.
 */
package com.sec.game.gamecast.common.bigdata;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class UserDataCollector {

    public static final String EX_VALUE = "value";
    public static final String EX_PACKAGENAME = "packagename";
    public static final String EX_RANKING = "ranking";
    public static final String EX_CHARTNAME = "chartname";
    public static final String EX_VIDEOID = "videoid";
    public static final String EX_BOOLEAN = "boolean";

    /**
     * Action codes; createReportObject gives codes starting with GLST a millisecond timestamp, and
     * gives GLDPDS a seed_game field.
     */
    public static final String ACTION_CODE_MAIN_LAUNCH_GAME = "GLMAGL";
    public static final String ACTION_CODE_DISCOVERY = "GLDISC";
    public static final String ACTION_CODE_DISCOVERY_MAIN = "GLDPMN";
    public static final String ACTION_CODE_DISCOVERY_THEME = "GLDPTM";
    public static final String ACTION_CODE_DISCOVERY_DETAIL = "GLDPDS";
    public static final String ACTION_CODE_DISCOVERY_USED_TIME = "GLDIUT";
    public static final String ACTION_CODE_DISCOVERY_INSTALL_GAME = "GLDIIN";
    public static final String ACTION_CODE_STUB_INSTALL = "GLSTIN";
    public static final String ACTION_CODE_STUB_UNINSTALL = "GLSTUI";
    public static final String ACTION_CODE_STUB_REMOVE = "GLSTRM";
    public static final String ACTION_CODE_STUB_CLICK = "GLSTCL";
    public static final String ACTION_CODE_STUB_IMPRESSION = "GLSTIM";

    /**
     * Pending GOS batch, created on first use and reused after each flush.
     */
    private static LogMsg GOS_MSG = null;
    /**
     * Idle timer for the batch; null or finished when no timed flush is pending.
     */
    private static TimerThread gosTimerThread = null;

    /**
     * Full form: builds the report, then sends or batches it without forcing a flush; the other
     * overloads default isGOSLog to false and seed_game to null.
     */
    public static void sendBroadIntent(Context context, String action_code, boolean isGOSLog, Object value, String seed_game) {
        ReportMessage report_obj = createReportObject(context, action_code, value, seed_game);
        stackAndSendIntent(context, report_obj, isGOSLog, false);
    }

    public static void sendBroadIntent(Context context, String action_code, boolean isGOSLog, Object value) {
        sendBroadIntent(context, action_code, isGOSLog, value, null);
    }

    public static void sendBroadIntent(Context context, String action_code, Object value, String seed_game) {
        sendBroadIntent(context, action_code, false, value, seed_game);
    }

    public static void sendBroadIntent(Context context, String action_code, Object value) {
        sendBroadIntent(context, action_code, false, value, null);
    }

    // GOS logs are batched and sent when the size limit is reached, on force, or after the timer expires
    private synchronized static void stackAndSendIntent(Context context, ReportMessage reportMsg, boolean isGOSLog, boolean forceSend) {
        // reportMsg is null only on the timer's call, which adds nothing and just forces the
        // flush.
        if (isGOSLog) {
            if (GOS_MSG == null) {
                GOS_MSG = new UserDataCollector.LogMsg();
            }
            if (reportMsg != null) {
                GOS_MSG.addMsg(reportMsg);
            }

            if (GOS_MSG.isSizeExceed() || forceSend) {
                // When the timer itself forces this flush, gosTimerThread is that same thread, so
                // it interrupts itself just before its run ends.
                if (gosTimerThread != null) {
                    gosTimerThread.interrupt();
                    gosTimerThread = null;
                }

                // msgSize stays 0 only when nothing was added since the last reset, because each
                // report's JSON is at least two characters; an empty flush then sends no
                // broadcast.
                if (GOS_MSG.getMsgSize() != 0) {
                    Intent report_intent = createReportIntent(GOS_MSG.getMsgList());
                    context.sendBroadcast(report_intent);
                    // Replaces the array instead of clearing it, after the intent already holds
                    // the JSON string.
                    GOS_MSG.initialize();
                }
            } else {
                // Below the limit: start a timer if none is alive, or else reset its count.
                // Example: reports at 0 s and 7 s flush about 10 s after the second.
                if(gosTimerThread == null || !gosTimerThread.isAlive()) {
                    gosTimerThread = new TimerThread(context);
                    gosTimerThread.start();
                } else {
                    gosTimerThread.setCount(0);
                }
            }

        } else {
            // Non-GOS reports skip the batch and go out one by one, under a report_tag without the
            // log. prefix.
            Intent report_intent = createReportIntent(reportMsg);
            context.sendBroadcast(report_intent);
        }
    }

    /**
     * Counts one-second sleeps up to MAX_COUNT and then forces a flush. setCount(0) restarts the
     * count, so the flush follows the latest report by about ten seconds.
     */
    private static class TimerThread extends Thread {
        private Context appContext;
        private int count;
        private final static int MAX_COUNT = 10;
        public TimerThread(Context context){
            // Keeps the application context so the thread doesn't hold on to the caller's context.
            appContext = context.getApplicationContext();
            count = 0;
        }

        public synchronized void setCount(int count) {
            this.count = count;
        }

        public void run () {
            try {
                // An interrupt during sleep throws and skips the flush; one that lands between
                // sleeps ends the loop and still calls stackAndSendIntent with forceSend.
                while (!isInterrupted() && count < MAX_COUNT) {
                    Thread.sleep(1000);
                    synchronized (this) {
                        count++;
                    }
                }

                stackAndSendIntent(appContext, null, true, true);
            } catch (InterruptedException e) {
                SLog.d("Interrupt happened");
            }
        }
    }

    /**
     * Collects reports as a JSON array and tracks, as its size, the summed length of each report's
     * own JSON string.
     */
    private static class LogMsg {
        private static final int MAX_MSG_SIZE = 400 * 1024; // 400KB
        private int msgSize = 0;
        private JsonArray jsonMsgArray;
        LogMsg() {
            jsonMsgArray = new JsonArray();
        }

        public void initialize() {
            msgSize = 0;
            jsonMsgArray = new JsonArray();
        }
        public void addMsg(ReportMessage msg) {
            Gson gson = new Gson();
            jsonMsgArray.add(gson.toJsonTree(msg));
            // Counts characters of each report's JSON, not bytes, and leaves out the array's
            // brackets and commas. Example: two reports of 100 characters give msgSize 200, while
            // the array string is 203.
            msgSize += gson.toJson(msg).length();
        }

        public JsonArray getMsgList() {
            return jsonMsgArray;
        }
        public int getMsgSize() {
            return msgSize;
        }
        public boolean isSizeExceed() {
            // Checked after each add, so the flush happens on the add that first reaches 409600
            // characters, and the batch can pass that by up to one report.
            if (msgSize >= MAX_MSG_SIZE) {
                return true;
            }
            return false;
        }
    }

    /**
     * Gson serializes these fields under their own names, so renaming one changes the keys in the
     * report JSON.
     */
    private static class ReportMessage {
        String package_name;
        String action_code;
        String time_stamp;
        Object value;

        ReportMessage(String package_name, String action_code, Object value) {
            this.package_name = package_name;
            this.action_code = action_code;
            this.time_stamp = CommonUtil.getCurrentTimeStamp("yyyy-MM-dd:HH:mm:ss");
            this.value = value;
        }
    }

    /**
     * Replaces the formatted timestamp with epoch milliseconds as a string.
     */
    private static class ReportMessageForStub extends ReportMessage {
        ReportMessageForStub(String package_name, String action_code, Object value) {
            super(package_name, action_code, value);
            time_stamp = String.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * Adds seed_game to the JSON; built only for GLDPDS with a non-null seed game.
     */
    private static class ReportMessageForDiscoveryDetail extends ReportMessage {
        String seed_game;
        ReportMessageForDiscoveryDetail(String package_name, String action_code, Object value, String seed_game) {
            super(package_name, action_code, value);
            this.seed_game = seed_game;
        }
    }

    /**
     * The detail code is checked first. GLDPDS with a null seed falls through to a plain
     * ReportMessage, since it doesn't start with GLST. A null action_code throws
     * NullPointerException at startsWith.
     */
    private static ReportMessage createReportObject(Context context, String action_code, Object value, String seed_game) {
        ReportMessage report_obj;
        String package_name = context.getPackageName();
        if(ACTION_CODE_DISCOVERY_DETAIL.equals(action_code) && seed_game != null) {
            report_obj = new ReportMessageForDiscoveryDetail(package_name, action_code, value, seed_game);
        } else if(action_code.startsWith("GLST")) {
            report_obj = new ReportMessageForStub(package_name, action_code, value);
        } else {
            report_obj = new ReportMessage(package_name, action_code, value);
        }

        return report_obj;
    }

    /**
     * Single-report intent with an explicit component and action; report_msg holds the JSON of one
     * report.
     */
    private static Intent createReportIntent(ReportMessage reportMsg) {
        Intent report_intent = new Intent();
        report_intent.setComponent(new ComponentName("com.dorlerio.gameservice", "com.dorlerio.gameservice.GameServiceExportedReceiver"));
        report_intent.setAction("com.dorlerio.gameservice.intent.action.REPORT");
        report_intent.putExtra("report_tag", "com.samsung.android.game.gamehome");

        Gson gson = new Gson();
        // toJson(Object) uses the runtime class, so subclass fields such as seed_game are
        // included.
        String reportJsonMsg = gson.toJson(reportMsg);
        SLog.d("Report Msg : " + reportJsonMsg);
        report_intent.putExtra("report_msg", reportJsonMsg);

        return report_intent;
    }

    /**
     * Batch intent: same target and action, but a log.-prefixed report_tag, and report_msg holds
     * the whole JSON array.
     */
    private static Intent createReportIntent(JsonArray reportMsg) {
        Intent report_intent = new Intent();
        report_intent.setComponent(new ComponentName("com.dorlerio.gameservice", "com.dorlerio.gameservice.GameServiceExportedReceiver"));
        report_intent.setAction("com.dorlerio.gameservice.intent.action.REPORT");
        report_intent.putExtra("report_tag", "log.com.samsung.android.game.gamehome");

        Gson gson = new Gson();
        String reportJsonMsg = gson.toJson(reportMsg);
        SLog.d("Report Msg : " + reportJsonMsg);
        report_intent.putExtra("report_msg", reportJsonMsg);

        return report_intent;
    }

}
