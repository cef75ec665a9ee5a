/*
 * Sends analytics events and user properties through one shared static Firebase Analytics
 * instance. initialize must run first: until then isFirebaseAvailable is false, and sendLog,
 * sendOneDayLog and setUserProperty do nothing. sendOneDayLog adds play time and count to totals
 * kept in shared preferences. Once the stored check time is no longer today, it sends a single
 * OneDayPlay event through sendLog. sendLaunchEvent compares the app's version code with the
 * stored one to send a first-open or an update event, and stores the new code even if sendLog
 * dropped the event.
 */
package com.sec.game.gamecast.common.bigdata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class FBUtil {

    /**
     * Event names; of these, sendOneDayLog handles only Event_Get_game_play_info.
     */
    public static final String Event_Get_game_play_info = "Get_game_play_information";
    public static final String Event_First_open = "custom_first_open";
    public static final String Event_app_update = "custom_app_update";
    public static final String Event_Download_via_Stub = "Download_game_via_stub";
    public static final String Event_Download_via_Discovery = "Download_game_via_Game_Discovery";

    public static final String UserProp_Mute_launch = "Start_volume_muted";
    public static final String UserProp_No_Alert = "No_alert_during_game";
    public static final String UserProp_Hide_game_icons = "Hide_game_icons";
    public static final String UserProp_Performance = "Performance_mode";
    public static final String UserProp_Save_power = "Save_power";
    public static final String UserProp_Marketing_Info = "Marketing_information";
    /**
     * Shared by every method; it stays null until initialize sets it, and nothing here resets it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics = null;

    /**
     * Fetches the instance only on the first call; later calls keep it, even when they pass a
     * different context.
     */
    public static void initialize(Context context){
        if(mFirebaseAnalytics == null){
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    /**
     * Drops the event without a trace before initialize has run; a null logId is logged as an
     * error and not forwarded.
     */
    public static void sendLog(String logId, Bundle bundle) {
        if(isFirebaseAvailable()){
            if(logId == null) {
                SLog.e("logId is null : "+logId);
            } else {
                mFirebaseAnalytics.logEvent(logId, bundle);
            }
        }
    }

    public static void sendOneDayLog(Context context, String logId, Bundle bundle) {
        if(isFirebaseAvailable()) {
            if(logId == null) {
                SLog.e("logId is null : "+logId);
            } else {
                // Any id other than Event_Get_game_play_info is logged as unmatched, and nothing
                // is stored or sent.
                switch (logId) {
                    case FBUtil.Event_Get_game_play_info:
                        // Adds this call's Time and Count (0 when absent) to the stored running
                        // totals before checking whether the day has changed.
                        long lastCheckTime = CommonUtil.getSharedPreferenceLong(context, "FBOneDayCheck");
                        long playTime = CommonUtil.getSharedPreferenceLong(context, "FBOneDayPlayTime");
                        playTime += bundle.getLong("Time", 0);
                        int playCount = CommonUtil.getSharedPreferenceInt(context, "FBOneDayPlayCount");
                        playCount += bundle.getInt("Count", 0);

                        // Same day: store the new totals, skipping the write for a total that is
                        // still zero.
                        if (DateUtils.isToday(lastCheckTime)) {
                            if (playTime != 0) {
                                CommonUtil.putSharedPreferenceLong(context, "FBOneDayPlayTime", playTime);
                            }
                            if (playCount != 0) {
                                CommonUtil.putSharedPreferenceInt(context, "FBOneDayPlayCount", playCount);
                            }
                        } else {
                            // New day: restart the window at now, then report totals that include
                            // this call's values. Both counters are then reset to 0, so nothing
                            // from this call carries into the next day.
                            CommonUtil.putSharedPreferenceLong(context, "FBOneDayCheck", System.currentTimeMillis());
                            Bundle oneDayBundle = new Bundle();
                            // Integer division by 60000: a total of 150000 reports 2, while any
                            // total up to and including 60000 reports 0.
                            if (playTime > 60000) {
                                oneDayBundle.putLong("Time", playTime / 60000);
                            } else {
                                oneDayBundle.putLong("Time", 0);
                            }
                            oneDayBundle.putInt("Count", playCount);
                            // Goes through sendLog; the counters below are reset whether or not
                            // the event was actually sent.
                            FBUtil.sendLog("OneDayPlay", oneDayBundle);
                            CommonUtil.putSharedPreferenceLong(context, "FBOneDayPlayTime", 0);
                            CommonUtil.putSharedPreferenceInt(context, "FBOneDayPlayCount", 0);
                            SLog.d("OneDayLog is sent.. Time : "+playTime +" / Count : "+playCount);
                        }
                        break;
                    default:
                        SLog.e("logId is not matched : "+logId);
                        break;
                }
            }
        }
    }

    /**
     * A stored code of 0 is taken as no earlier launch, a different code as an update, and an
     * equal code sends nothing. Example: stored 0 and current 120 sends custom_first_open and
     * stores 120. A later launch at 121 sends custom_app_update and stores 121.
     */
    public static void sendLaunchEvent(Context context){
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int currentVersionCode = pinfo.versionCode;
            String currentVersionName = pinfo.versionName;
            int previousVersionCode = CommonUtil.getSharedPreferenceInt(context, "currentAppVersionCode");

            if(previousVersionCode == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("versionName", currentVersionName);
                bundle.putInt("versionCode", currentVersionCode);
                FBUtil.sendLog(FBUtil.Event_First_open, bundle);
                CommonUtil.putSharedPreferenceInt(context, "currentAppVersionCode", currentVersionCode);
            } else if(currentVersionCode != previousVersionCode){
                Bundle bundle = new Bundle();
                bundle.putString("versionName", currentVersionName);
                bundle.putInt("versionCode", currentVersionCode);
                FBUtil.sendLog(FBUtil.Event_app_update, bundle);
                CommonUtil.putSharedPreferenceInt(context, "currentAppVersionCode", currentVersionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(Log.getStackTraceString(e));
        }
    }

    /**
     * A null group or property is logged as an error but still passed on to Firebase Analytics.
     */
    public static void setUserProperty(String group, String property){
        if(isFirebaseAvailable()) {
            if (group == null || property == null) {
                SLog.e("group : " + group + " / property : " + property);
            }
            mFirebaseAnalytics.setUserProperty(group, property);
            SLog.d("UserProperty is changed - group : "+group+" / property : "+property);
        }
    }

    private static boolean isFirebaseAvailable() {
        return (mFirebaseAnalytics != null);
    }
}
