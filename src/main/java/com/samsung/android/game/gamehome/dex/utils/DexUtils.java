package com.samsung.android.game.gamehome.dex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.common.utility.DeXUtil;
import com.samsung.android.game.common.utility.DeviceUtil;

import java.util.List;

/**
 * Desktop (DeX) mode helpers of the base activities: the app's tasks, and the launcher activity
 * that a screen opened in desktop mode is relaunched into.
 */
public class DexUtils {
    public static List<ActivityManager.AppTask> getAppTasks(Context context) {
        return DeXUtil.getTask(context);
    }

    public static boolean isDexMode(Context context) {
        return DeviceUtil.isDesktopMode(context);
    }

    /** The activity that the package's launcher intent starts. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> getLauncherActivityClass(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
