/*
 * Opens system settings screens for an app. Each method checks the intent with canResolve before
 * starting it, so a missing settings activity is logged instead of throwing
 * ActivityNotFoundException.
 */
package com.samsung.android.game.gamehome.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.samsung.android.game.gamehome.log.logger.AppLogger2

object SettingsIntents {

    fun getPackageNameFromIntent(intent: Intent): String? {
        // For a "package:com.example.app" URI the scheme-specific part is "com.example.app".
        // Returns null when the intent has no data.
        return intent.data?.schemeSpecificPart
    }

    fun canResolve(context: Context, intent: Intent): Boolean {
        return intent.resolveActivity(context.packageManager) != null
    }

    fun openAppDetailsSettings(context: Context?, packageName: String, forResult: Boolean = false) {
        if (context == null) {
            AppLogger2.error("context is null")
            return
        }
        if (packageName.isEmpty()) {
            AppLogger2.error("package name is empty")
            return
        }

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        if (canResolve(context, intent)) {
            // Only an Activity can receive a result. Any other context falls through to a plain
            // start with FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs in order to
            // start an activity.
            if (forResult && context is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivityForResult(intent, IntentUtil.REQUEST_CODE_APP_INFO)
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
        } else {
            AppLogger2.error("fail to resolve activity")
            // If the per-app details screen cannot be resolved, falls back to the general list of
            // installed applications.
            val intent2 = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            if (canResolve(context, intent2)) {
                context.startActivity(intent2)
            } else {
                AppLogger2.error("fail to resolve activity")
            }
        }
    }

    fun openNotificationSettings(context: Context) {
        // Targets this app's own notification settings by passing its package name.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (canResolve(context, intent)) {
            context.startActivity(intent)
        } else {
            AppLogger2.error("fail to resolve activity")
        }
    }

    fun openUsageAccessSettings(context: Context) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        if (canResolve(context, intent)) {
            context.startActivity(intent)
        } else {
            AppLogger2.error("fail to resolve activity")
        }
    }
}
