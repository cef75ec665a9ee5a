/*
 * Receives a broadcast and logs its action. On devices from one fixed manufacturer it also logs
 * the success flag and request code of a report response. Any other action is only logged as
 * unexpected.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sec.game.gamecast.common.logger.SLog;

public class GOBroadReceiver extends BroadcastReceiver {
    private static final String REPORT_RESPONSE_ACTION = "com.dorlerio.gameservice.intent.action.REPORT_RESPONSE";
    private static final String LOG_TAG = "GameLauncher_LOG";

    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        SLog.e(LOG_TAG, "action : " +  action);
        // The manufacturer check runs before the switch and ignores case, so on any other device
        // nothing after the action log runs.
        if (!Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            SLog.e(LOG_TAG, "manufacturer is not matched.");
            return;
        }

        switch (action) {
            case REPORT_RESPONSE_ACTION: {
                SLog.e(LOG_TAG, "get report response by broadcast receiver");
                // A missing success extra reads as false, and a missing request code stays null
                // and prints as "null" in the log.
                boolean response = intent.getBooleanExtra("successful", false);
                String requestCode = intent.getStringExtra("request_code");
                SLog.e(LOG_TAG, REPORT_RESPONSE_ACTION + ", successful: " + response + " for requestCode: " + requestCode);
            }
                break;
            default: {
                SLog.e(LOG_TAG, "unexpected action. " + action);
            }
                break;
        }
    }

}
