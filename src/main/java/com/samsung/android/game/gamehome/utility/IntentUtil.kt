/*
 * Builds and launches intents for settings screens and external views. Every launcher here checks
 * its intent with canResolve first, so nothing is started when no installed activity can handle
 * it. openAppInfo falls back from the per-package details screen to the general application list.
 * The last two helpers read an intent's data and flags.
 */
package com.samsung.android.game.gamehome.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.samsung.android.game.gamehome.log.logger.GLog

object IntentUtil {
    /**
     * Request code used only by openAppInfo's for-result path.
     */
    const val REQUEST_CODE_APP_INFO = 1002

    /**
     * resolveActivity returns null when no installed activity matches the intent, so an
     * unresolvable intent is skipped instead of throwing ActivityNotFoundException.
     */
    fun canResolve(context: Context, intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null

    /** A view intent for the url in a browser outside the app; null when nothing can open it. */
    fun createExternalWebIntent(context: Context, uri: Uri): Intent? =
        Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).takeIf { canResolve(context, it) }

    fun openAppInfo(context: Context?, packageName: String, forResult: Boolean = false) {
        when {
            context == null -> {
                GLog.e("context is null")
                return
            }
            packageName.isEmpty() -> {
                GLog.e("package name is empty")
                return
            }
        }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds the package uri the details screen expects, e.g. package:com.example.app.
        intent.data = Uri.fromParts("package", packageName, null)
        if (canResolve(context, intent)) {
            // A result can only be requested from an Activity; with any other Context, or when
            // forResult is false, the screen is started as a new task.
            if (forResult && context is Activity) {
                // Assignment replaces all flags, so this path carries no FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivityForResult(intent,
                    REQUEST_CODE_APP_INFO
                )
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        } else {
            GLog.e("fail to resolve activity")
            // Fallback when the details screen cannot be resolved: the list of all applications.
            val intent2 = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (canResolve(context, intent2))
                context.startActivity(intent2)
            else
                GLog.e("fail to resolve activity")
        }
    }

    @JvmStatic
    fun openNotificationSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (canResolve(context, intent))
            context.startActivity(intent)
        else
            GLog.e("fail to resolve activity")
    }

    @JvmStatic
    fun openUsagePermissionSetting(context: Context) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        if (canResolve(context, intent))
            context.startActivity(intent)
        else
            GLog.e("fail to resolve activity")
    }

    @JvmStatic
    fun getPackageNameFromIntent(intent: Intent): String? =
        intent.data?.schemeSpecificPart

    @JvmStatic
    fun broughtActivityToFrontBySystem(intent: Intent): Boolean =
        FlagUtil.hasFlag(
            intent.flags,
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        )
}
