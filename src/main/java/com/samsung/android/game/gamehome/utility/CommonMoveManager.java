/*
 * Starts other screens and apps from a Context. The in-app guide and add-game screens are started
 * for a result, a store link opens in a fresh task, and installed apps are launched by package
 * name. Launching an app also sets its volume from the game-mute setting and records it as
 * recently played. It then updates the game's play count and last play time, and sends usage logs
 * and a broadcast.
 */
package com.samsung.android.game.gamehome.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.samsung.android.game.gamehome.activity.MainActivity;
import com.samsung.android.game.gamehome.addapps.AddGameActivity;
import com.samsung.android.game.gamehome.data.DiscoveryDbManager;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.guides.BuiltInGuideActivity;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.UserDataCollector;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;

public class CommonMoveManager {

    /**
     * context must be an Activity, because it is cast to start the guide for a result with request
     * code 1004. The package name travels in the BUILT_IN_KEY extra.
     */
    public static void jumpToBuiltInGameActivity(Context context, String pkgName) {
        Intent intent = new Intent(context, BuiltInGuideActivity.class);
        intent.putExtra("BUILT_IN_KEY", pkgName);
        ((Activity)context).startActivityForResult(intent, 1004);
    }

    public static void jumpToAddGameActivity(Context context) {
        Intent intent = new Intent(context, AddGameActivity.class);
        ((Activity) context).startActivityForResult(intent, MainActivity.REQUEST_CODE_ADD_APPS);
    }

    public static void jumpToBuiltinGameLink(Context context, String pkg_name, String gameName) {
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts the viewer in a new, emptied task, so a
     * non-Activity context also works.
     */
    public static void jumpToStoreWithLink(Context context, String store_link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(store_link));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpToNormalApp(Context context, String pkgName) {
        boolean isGameMuteOn = SettingData.isGameMuteOn(context);
        SLog.i("pkg " + pkgName + " mute " + isGameMuteOn);
        // With mute on, the package's volume is set to 0, otherwise to 100, before the app starts.
        VolumeController.setApplicationVolume(context, pkgName, SettingData.isGameMuteOn(context) ? 0 : 100);
        // pkgName needs a launchable activity; when it has none, the intent is null and nothing
        // is launched.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            SLog.i("no launch intent for pkg " + pkgName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        //to display recently played data in Discover
        DiscoveryDbManager.setRecentPlayPackageName(pkgName);

        // update play statistics for games
        GameItem gameItem = GameItem.retrieveItem(pkgName);
        // Only packages known as games get statistics. An existing record has its count raised by
        // one, so 4 becomes 5, while a first launch creates a record with count 1. Both paths
        // stamp the current time.
        if (gameItem != null && gameItem.isGame()) {
            GameInfoDatabase cDatabase = GameInfoDatabase.getGameInfoByPackageName(pkgName);

            if (cDatabase != null) {
                long playCount = cDatabase.getPlayCount();
                cDatabase.setPlayCount(playCount + 1);
                cDatabase.setLastPlayTime(System.currentTimeMillis());
                cDatabase.save();
            } else {
                cDatabase = new GameInfoDatabase(pkgName, context);
                cDatabase.setPlayCount(1L);
                cDatabase.setLastPlayTime(System.currentTimeMillis());
                cDatabase.save();
            }
        }

        BigData.sendSALog("101", "1004", pkgName);
        BigData.sendSALog("101", "1108",
                SettingData.isNoInterruptionOn(context) ? 1L : 0L);
        BigData.sendSALog("101", "1109",
                isGameMuteOn ? 1L : 0L);
        // The performance-mode log is sent only on devices whose SEM platform level is at least
        // 80100.
        if (PlatformUtils.isSemDevice() && com.samsung.android.game.libse.SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT") >= 80100){
            sendPerformanceModeLog(context);
        }
        UserDataCollector.sendBroadIntent(context, "GLMAGL", true, pkgName);
    }

    private static void sendPerformanceModeLog (Context context) {
        int lastGosMode = SettingData.getLastGosMode(context);
        int normal = 2;
        // Maps the last stored mode to a log value: -1 gives 1, 1 gives 3, and any other value,
        // such as 0, gives 2.
        switch (lastGosMode) {
            case -1:
                normal = 1;
                break;
            case 1:
                normal = 3;
                break;
            default:
                break;
        }
        BigData.sendSALog("101", "1110", normal);
    }
}
