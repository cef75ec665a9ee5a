/*
 * Requests a home-screen shortcut at most once. It acts only when SettingData's add-shortcut flag
 * is set and its received-from-Gametools flag is not. On API 26 or later, with
 * PackageUtil.isDefaultLauncher true and pinned shortcuts supported, it starts AddShortcutService
 * as a foreground service; otherwise it only logs.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.service.AddShortcutService;

public class ShortcutUtil {
    public static void checkToRequestAddShortcut(Context context) {
        if (!SettingData.isReceivedAddShortcutFromGametools(context) && SettingData.isAddShortcut(context)) {
            // The flag is cleared before any check, so an unsupported device or launcher does not
            // retry on later calls.
            SettingData.setAddShortcut(context, false);
            boolean isSamsungHome = PackageUtil.isDefaultLauncher(context);
            // startForegroundService and ShortcutManager pin requests exist only from API 26 (O),
            // which this check guards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSamsungHome) {
                ShortcutManager mShortcutManager = context.getSystemService(ShortcutManager.class);
                if (mShortcutManager != null && mShortcutManager.isRequestPinShortcutSupported()) {
                    Intent shortcutIntent = new Intent(context, AddShortcutService.class);
                    context.startForegroundService(shortcutIntent);
                    LogUtil.i("Request to make shortcut on Samsung experience home");
                }
            } else {
                LogUtil.i("Current os : " + Build.VERSION.SDK_INT
                        + " / Is samsung home? : " + isSamsungHome);
            }
        }
    }
}
