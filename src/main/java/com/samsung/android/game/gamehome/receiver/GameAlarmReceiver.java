/*
 * Passes the shared alarm broadcast on to the game alarm manager, after initialising the cache
 * manager with the received context.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.GameAlarmManager;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.logger.SLog;

public class GameAlarmReceiver extends BroadcastReceiver {
    public static final String ACTION = "gamelauncher.common.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored without logging.
        if (intent.getAction().equals(ACTION)) {
            SLog.e(ACTION);
            // Initialisation runs again on every matching broadcast and always comes before the
            // hand-off below.
            CacheManager.init(context);
            GameAlarmManager.onReceive(context, intent);
        }
    }
}
