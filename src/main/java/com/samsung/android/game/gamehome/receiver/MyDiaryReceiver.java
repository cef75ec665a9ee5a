/*
 * Handles a broadcast whose action matches ACTION by asking the shared GameHistoryManagement
 * instance to run its per-hour calculation; other actions are ignored. HOUR_INTERVAL is one hour
 * in milliseconds: 1000 * 60 * 60 = 3,600,000.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.mydiary.GameHistoryManagement;
import com.sec.game.gamecast.common.logger.SLog;

public class MyDiaryReceiver extends BroadcastReceiver {
    public static final String ACTION = "gamehome.mydiary.updateperhour";
    public static final int HOUR_INTERVAL = 1000 * 60 * 60; //one hour
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(MyDiaryReceiver.ACTION)) {
            SLog.e("GameLauncher MyDiaryReceiver intent " + intent.getAction());
            GameHistoryManagement.getInstance(context).calculatePerHour();
        }
    }
}
