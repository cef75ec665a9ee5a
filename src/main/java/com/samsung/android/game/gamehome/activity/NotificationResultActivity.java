/*
 * Handles the promotion notification's actions in an activity that shows nothing. onCreate and
 * onNewIntent both hand their intent to handle. It opens the app's launcher entry for the launch
 * action, then finishes in every case.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sec.game.gamecast.common.logger.SLog;

/**
 * Where the launcher's promotion notification (NotificationController) leads: a tap opens the
 * launcher, a dismissal only closes. It shows nothing itself.
 */
public class NotificationResultActivity extends Activity {
    public static final String LAUNCH_GAMEHOME = "com.samsung.android.game.gamehome.action.LAUNCH_GAMEHOME";
    public static final String CLOSE_NOTIFICATION = "com.samsung.android.game.gamehome.action.CLOSE_NOTIFICATION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // A null intent, or any action other than the launch one (the close action included), only
        // finishes.
        String action = intent == null ? null : intent.getAction();
        SLog.d("NotificationResultActivity action : " + action);
        if (LAUNCH_GAMEHOME.equals(action)) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Without a launcher entry nothing is started, and the activity still finishes.
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }
}
