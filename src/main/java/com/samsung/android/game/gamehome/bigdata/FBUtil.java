/*
 * Keeps one process-wide FirebaseAnalytics instance behind static helpers. initialize creates it
 * at most once and skips it when the device country ISO is China. sendLog forwards events only
 * when both the instance and the event id exist. setUserProperty and the test dialog change the
 * test_intensity user property; callers must run initialize before setUserProperty, which uses the
 * field directly.
 */
package com.samsung.android.game.gamehome.bigdata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class FBUtil {
    private static FirebaseAnalytics mFirebaseAnalytics = null;

    public static void initialize(Context context) {
        if(DeviceUtil.isChinaCountryIso()) {
            // In this branch the field stays null, so later sendLog calls only write the error
            // log.
            SLog.e("China does not support firebase. Do not Initialize()");
        }
        else if (mFirebaseAnalytics == null) {
            // Repeated initialize calls keep the first instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    public static void sendLog(String logId, Bundle logData) {
        if (mFirebaseAnalytics != null && logId != null) {
            mFirebaseAnalytics.logEvent(logId, logData);
        }
        else {
            // The two booleans show which check failed, for example "FirebaseAnalytics - true /
            // logId - false" when initialize never created the instance.
            SLog.e("FB Null Check : FirebaseAnalytics - " + (mFirebaseAnalytics == null)
                    + " / " + "logId - " + (logId == null));
        }
    }

    public static void setUserProperty(String group, String property) {
        mFirebaseAnalytics.setUserProperty(group,property);
        SLog.d("UserProperty is changed - group : " + group + " / property : " + property);
    }

    public static void showTestDialog(Context context) {
        // 항목을 선택하면 바로 property가 변경됨
        final String userGroupList[] = {"Heavy", "Medium", "Light"};
        // -1 leaves no option checked when the dialog opens.
        int selected = -1;
        AlertDialog.Builder firebaseTestDialogBuilder = new AlertDialog.Builder(context);
        firebaseTestDialogBuilder.setTitle("Choice User Group")
                .setSingleChoiceItems(userGroupList, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into userGroupList, so 0, 1 and 2 set Heavy, Medium
                        // and Light; any other value changes nothing.
                        switch (which) {
                            case 0:
                                setUserProperty("test_intensity", "Heavy");
                                break;
                            case 1:
                                setUserProperty("test_intensity", "Medium");
                                break;
                            case 2:
                                setUserProperty("test_intensity", "Light");
                                break;
                        }
                    }
                })
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 현재 property 값은 Change가 되어 있다.
                    }
                })
                .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        firebaseTestDialogBuilder.create().show();
    }

}
