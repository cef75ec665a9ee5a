/*
 * When the intent carries a keyName, logs a notification action through GameActionLogger. Without
 * a keyName, an SMP_DELETE action, the one set on GlSmpSppReceiver's delete intent, is logged as a
 * push deletion.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gamelog.GameActionLogger;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;

public class NotificationEventReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String keyName = intent.getStringExtra("keyName");
            String action = intent.getAction();
            // keyName takes priority: an SMP_DELETE intent that also has a keyName is logged as
            // action 3, not as a deletion. A "click" action, in any letter case, is logged as 2.
            if (action != null && keyName != null) {
                if (action.equalsIgnoreCase("click")) {
                    GameActionLogger.logAction(2, keyName);
                } else {
                    GameActionLogger.logAction(3, keyName);
                }
            } else if (action != null && action.equalsIgnoreCase("SMP_DELETE")) {
                LogUtil.d("clear SMP push");
                BigData.sendFBLog(FirebaseKey.GamePush.DeletePushPackage);
            }

        }
    }
}
