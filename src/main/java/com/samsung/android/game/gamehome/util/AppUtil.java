/*
 * Determines whether the app is starting for the first time, or for the first time after an
 * update, from the version code held by the settings provider obtained from Koin. A stored code of
 * 0 means no launch has been recorded, so both update checks return false in that case.
 */
package com.samsung.android.game.gamehome.util;

import android.content.Context;

import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import org.koin.java.KoinJavaComponent;

public class AppUtil {

    /**
     * The underscores only group digits; the value is 400000000.
     */
    public static final int GAME_LAUNCHER_VERSION_4 = 4_00_00_00_00;

    public static boolean isFirstLaunch() {
        return KoinJavaComponent.<GameLauncherSettingProvider>get(GameLauncherSettingProvider.class)
                .getCurrentAppVersionCode() == 0;
    }

    /**
     * Example: a stored 300 with targetVersion 400 gives true, while a stored 400 or 500 gives
     * false.
     */
    public static boolean isFirstLaunchAfterUpdate(int targetVersion) {
        int sharedPrefVersion = KoinJavaComponent.<GameLauncherSettingProvider>get(GameLauncherSettingProvider.class)
                .getCurrentAppVersionCode();

        if (sharedPrefVersion == 0) {
            return false;
        } else if (sharedPrefVersion < targetVersion) {
            return true;
        }

        return false;
    }

    /**
     * Any stored code that differs from the installed package's version code counts as an update.
     */
    public static boolean isFirstLaunchAfterUpdate(Context context) {
        int sharedPrefVersion = KoinJavaComponent.<GameLauncherSettingProvider>get(GameLauncherSettingProvider.class)
                .getCurrentAppVersionCode();

        if (sharedPrefVersion == 0) {
            return false;
        } else {
            try {
                if (sharedPrefVersion == PackageUtil.getVersionCode(context, "com.samsung.android.game.gamehome")) {
                    return false;
                }
            } catch (Exception e) {
                // If the installed version lookup throws, the error is logged and the method falls
                // through to return true.
                GLog.e(e);
            }
        }

        return true;
    }
}
