/*
 * Decides whether the game home main activity may be placed on the launcher home screen, and asks
 * for that placement. Checks and additions go to the launcher settings content provider by method
 * name. Its screenType is 1 when the item is already on the home screen or the display is a TV,
 * and 0 otherwise; hasHomeItems and addShortcut each work this value out again. Devices off the
 * phone-supported path use a ShortcutManager pin request instead. canAddShortcut is the gate that
 * combines the platform, launcher and existing-item checks.
 */
package com.samsung.android.game.gamehome.utility

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.extension.isTvDisplay

object ShortcutHelper {
    fun canAddShortcut(context: Context): Boolean {
        // The operands short-circuit from left to right, so hasPinnedShortcut and the launcher
        // query in hasHomeItems run only after the platform, default-launcher and desktop-mode
        // checks pass. Any existing pinned shortcut or home item makes the result false.
        return SamsungPlatformUtils.isEnabledByDefault() &&
            PackageUtils.isDefaultLauncherSamsung(context) &&
            !DeviceType.isDesktopModeEnabled(context) &&
            !hasPinnedShortcut(context) &&
            !hasHomeItems(context)
    }

    fun isShortcutOnHome(context: Context): Boolean {
        var result = false
        // Outside supported regions the provider is never queried and the result stays false.
        if (SamsungPlatformUtils.isAvailableInRegion()) {
            val uri = Uri.parse("content://com.sec.android.app.launcher.settings")
            val bundle = context.contentResolver.call(uri, "get_home_item_info", "", Bundle())
            // A null reply and a missing "state" key both read as false.
            if (bundle != null && bundle.getBoolean("state")) {
                result = true
            }
        }
        return result
    }

    fun hasPinnedShortcut(context: Context): Boolean {
        return ShortcutUtil.hasPinnedShortcut(context)
    }

    fun hasHomeItems(context: Context): Boolean {
        return if (SamsungPlatformUtils.isAndroid14OrLater()) {
            val uri = Uri.parse("content://com.sec.android.app.launcher.settings")
            // isShortcutOnHome makes its own provider call first, so this branch sends two calls
            // to the launcher.
            val screenType =
                if (isShortcutOnHome(context) || isTvDisplay(context.resources.configuration)) {
                    1
                } else {
                    0
                }
            val className =
                ComponentName.createRelative(
                    "com.samsung.android.game.gamehome",
                    "com.samsung.android.game.gamehome.app.MainActivity",
                ).shortClassName
            val bundle =
                Bundle().apply {
                    putString("component", className)
                    putInt("screenType", screenType)
                }
            val resultList =
                context.contentResolver.call(uri, "get_home_item_info", "", bundle)
                    ?.getCharSequenceArray("result_list")
            // Only a non-null, non-empty result_list counts as an existing home item.
            resultList != null && !(resultList.isEmpty())
        } else {
            ShortcutUtil.hasHomeItems(context)
        }
    }

    fun addShortcut(
        appContext: Context,
        iconResId: Int,
        appName: String,
    ) {
        // Below SEM platform 9 neither path is attempted.
        if (!SamsungPlatformUtils.isSemPlatformAtLeast9(appContext)) return
        if (SamsungPlatformUtils.isSupportedOnPhone()) {
            try {
                val uri = Uri.parse("content://com.sec.android.app.launcher.settings")
                val componentName =
                    ComponentName.createRelative(
                        "com.samsung.android.game.gamehome",
                        "com.samsung.android.game.gamehome.app.MainActivity",
                    )
                val bundle =
                    Bundle().apply {
                        // Unlike hasHomeItems, this call sends the component as a Parcelable
                        // ComponentName rather than as a short class name string.
                        putParcelable("component", componentName)
                        putBoolean("add_to_last_position", true)
                        // screenType is added only on Android 14 or later; on older versions the
                        // bundle goes without it.
                        if (SamsungPlatformUtils.isAndroid14OrLater()) {
                            val screenType = if (isShortcutOnHome(appContext) || isTvDisplay(
                                    appContext.resources.configuration,
                                )
                            ) {
                                1
                            } else {
                                0
                            }

                            putInt("screenType", screenType)
                        }
                    }
                appContext.contentResolver.call(uri, "add_shortcut", null, bundle)
                return
            } catch (e: Exception) {
                // A failing provider call is logged and the method ends here; it does not fall
                // back to the ShortcutManager path.
                AppLogger2.error("occur exception when add shortcut: $e")
            }
        } else {
            val shortcutManager =
                appContext.getSystemService(ShortcutManager::class.java) ?: return
            if (shortcutManager.isRequestPinShortcutSupported) {
                val packageName = "com.samsung.android.game.gamehome"
                val packageManager = appContext.packageManager
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // Without a launch intent for the package, nothing is requested.
                if (launchIntent == null) return
                val icon =
                    try {
                        val iconDrawable = packageManager.getApplicationIcon(packageName)
                        DisplayUtils.drawableToBitmap(iconDrawable)
                            .let {
                                Icon.createWithBitmap(it)
                            }
                    } catch (e: Exception) {
                        // Any failure to load or convert the installed app icon falls back to the
                        // caller's resource icon.
                        AppLogger2.error("Failed to load package Icon error is $e")
                        Icon.createWithResource(appContext, iconResId)
                    }
                val shortcutInfo =
                    ShortcutInfo.Builder(appContext, "GameLauncher_shortcut")
                        .setShortLabel(appName)
                        .setIcon(icon)
                        .setIntent(launchIntent)
                        .build()
                val resultIntent = shortcutManager.createShortcutResultIntent(shortcutInfo)
                // Uses request code 0 and an immutable flag; the system sends this broadcast once
                // the user pins the shortcut.
                val intentSender =
                    PendingIntent.getBroadcast(appContext, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE).intentSender
                shortcutManager.requestPinShortcut(shortcutInfo, intentSender)
            }
        }
    }
}
