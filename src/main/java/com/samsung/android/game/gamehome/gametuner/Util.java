package com.samsung.android.game.gamehome.gametuner;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorlerio.gameservice.IGameService;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.List;

/**
 * The game tuner's checks, start of the game service package, and ending of games so that they
 * restart under new settings.
 */
public class Util {

    public static boolean isAppInstalled(Context context, String packageName) {
        return CommonUtil.isAppInstalled(context, packageName);
    }

    /** Starts the game service; null when the device has none. */
    public static ComponentName startGameService(Context context) {
        Intent intent = new Intent(IGameService.class.getName());
        intent.setPackage(Constants.PKGNAME_GAMESERVICE);
        try {
            return context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            return null;
        }
    }

    /** Ends the packages' background processes. */
    public static void terminateApps(List<String> packageNames, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : packageNames) {
            activityManager.killBackgroundProcesses(packageName);
        }
    }
}
