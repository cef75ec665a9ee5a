/*
 * Builds usage report broadcasts for one explicit receiver component and sends them through the
 * given Context. Each report puts a JSON string in the report_msg extra. The six-argument overload
 * builds a JSON array from a package/action/timestamp object plus up to three optional caller
 * objects. The other overload serializes a single ReportMessage with Gson. makeJsonObj builds the
 * single-pair objects the array overload accepts.
 */
package com.sec.game.gamecast.common.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.sec.game.gamecast.common.logger.SLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDataCollector {
    public static final String ACTION_CODE_DISCOVERY = "GLDISC";
    public static final String EX_CHARTNAME = "chartname";
    public static final String EX_BOOLEAN = "boolean";
    public static final String EX_RANKING = "ranking";
    public static final String EX_PACKAGENAME= "packagename";
    public static final String EX_VIDEOID = "videoid";
    public static final String EX_VALUE = "value";

    /**
     * Returns null if put throws, for instance on a null key; the array overload skips null
     * arguments, so a failed build just drops that entry.
     */
    public static JSONObject makeJsonObj(String key, String value) {
        JSONObject result = null;
        try {
            result = new JSONObject().put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void sendBroadIntent(Context context, String packageName, String actionCode, JSONObject customJsonObj1, JSONObject customJsonObj2, JSONObject customJsonObj3) {
        Intent intent = new Intent();
        // Setting an explicit component sends the broadcast to this one receiver rather than to
        // every receiver that matches the action.
        ComponentName cn = new ComponentName("com.dorlerio.gameservice",
                "com.dorlerio.gameservice.GameServiceExportedReceiver");
        intent.setComponent(cn);
        intent.setAction("com.dorlerio.gameservice.intent.action.REPORT");
        intent.putExtra("report_tag", "com.samsung.android.game.gamehome");

        //JSON Array
        JSONArray jsonReportMsgArray = new JSONArray();
        try {
            // The header object is always the first array element and optional objects follow in
            // argument order, so passing obj1 and obj3 yields three elements.
            JSONObject jsonReportMsgItem = new JSONObject()
                    .put("package_name", packageName)
                    .put("action_code", actionCode)
                    .put("time_stamp", CommonUtil.getCurrentTimeStamp("yyyy-MM-dd:HH:mm:ss"));

            jsonReportMsgArray.put(jsonReportMsgItem);

            if(customJsonObj1 != null) {
                jsonReportMsgArray.put(customJsonObj1);
            }

            if(customJsonObj2 != null) {
                jsonReportMsgArray.put(customJsonObj2);
            }

            if(customJsonObj3 != null) {
                jsonReportMsgArray.put(customJsonObj3);
            }

        } catch (Exception e) {
            // The broadcast is still sent after an error, carrying whatever elements were added
            // before it, possibly the empty array "[]".
            e.printStackTrace();
        }

        intent.putExtra("report_msg", jsonReportMsgArray.toString());
        intent.putExtra("request_code", "KSH_TEST");
        context.sendBroadcast(intent);
    }

    /**
     * Unlike the six-argument overload, the package name comes from the context itself, and
     * report_msg is a single JSON object rather than an array.
     */
    public static void sendBroadIntent(Context context, String actionCode, Object valueObject) {
        Intent intent = createReportIntent(context, actionCode, valueObject);
        context.sendBroadcast(intent);
    }

    private static Intent createReportIntent(Context context, String actionCode, Object value) {

        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.dorlerio.gameservice",
                "com.dorlerio.gameservice.GameServiceExportedReceiver");
        intent.setComponent(cn);
        intent.setAction("com.dorlerio.gameservice.intent.action.REPORT");
        intent.putExtra("report_tag", "com.samsung.android.game.gamehome");
        String packageName = context.getPackageName();

        ReportMessage reportMessage = new ReportMessage(packageName, actionCode, value);

        Gson gson = new Gson();
        // Gson omits null fields by default, so a null value produces JSON with no value key.
        String reportMsg = gson.toJson(reportMessage);
        SLog.d("report message: " + reportMsg);

        intent.putExtra("report_msg", reportMsg);

        return intent;
    }

    // Field names are serialized as-is by Gson into the report JSON
    private static class ReportMessage {
        String package_name;
        String action_code;
        String time_stamp;
        Object value;

        ReportMessage(String packageName, String actionCode, Object value) {
            package_name = packageName;
            action_code = actionCode;
            // Uses the same timestamp pattern as the array overload, so both report kinds carry
            // matching time formats.
            time_stamp = CommonUtil.getCurrentTimeStamp("yyyy-MM-dd:HH:mm:ss");
            this.value = value;
        }
    }

}
