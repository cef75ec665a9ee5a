/*
 * Decides how performance features are offered on this device and builds the intents and checks
 * used to reach the related settings screen and app.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.content.Intent

object GameBoosterUtil {

    fun getPerformanceSupportType(context: Context): PerformanceSupportType {
        // Unsupported models get NOT_SUPPORT; models needing the link get LINK_TO_GAME_BOOSTER
        // only when the settings intent resolves, otherwise NOT_SUPPORT; all others get SUPPORT.
        return if (DeviceVersion.isUnsupportedModel()) {
            PerformanceSupportType.NOT_SUPPORT
        } else if (DeviceVersion.isGameLabLinkRequired()) {
            if (canOpenSettings(context)) PerformanceSupportType.LINK_TO_GAME_BOOSTER
            else PerformanceSupportType.NOT_SUPPORT
        } else {
            PerformanceSupportType.SUPPORT
        }
    }

    fun getGameLabLaunchIntent(context: Context): Intent? {
        // Null when the package is not installed or has no launchable activity.
        return context.packageManager.getLaunchIntentForPackage("com.samsung.android.game.gamelab")
    }

    fun canOpenSettings(context: Context): Boolean {
        return createSettingsIntent().let {
            IntentUtil.canResolve(context, it)
        }
    }

    fun createSettingsIntent(): Intent {
        return Intent("com.samsung.android.game.gametools.action.TOOLSSETTING")
    }

    fun isGameLabInstalled(context: Context): Boolean {
        return PackageUtils.isPackageInstalled(context, "com.samsung.android.game.gamelab")
    }

    enum class PerformanceSupportType {
        NOT_SUPPORT, SUPPORT, LINK_TO_GAME_BOOSTER
    }
}
