/*
 * Stand-in for the mini-game platform SDK's app helper (com.cocos.game.platform.util.PlatformAppUtils);
 * not in the tree and not served. Relaunches the host app from its launcher intent.
 */
package com.cocos.game.platform.util;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.cocos.game.platform.CKGameSDK;

public final class PlatformAppUtils {
    private PlatformAppUtils() {
    }

    /** Starts the host's launcher activity in a fresh task; with killProcess, ends this process. */
    public static void relaunchApp(boolean killProcess) {
        Context context = CKGameSDK.context;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
