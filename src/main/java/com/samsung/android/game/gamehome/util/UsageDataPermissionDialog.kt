/*
 * Shows one of two usage-data permission dialogs chosen by popup type, and records each display
 * and each button press as a BigData event with Status and Page fields. Neither dialog can be
 * cancelled, and each marks a different settings-provider check as done when the user answers.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.DialogInterface
import android.os.Process
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.doneFirstTimeCheckMbaUsagePermission
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.doneSecondTimeCheckNoPermissionDataUsage
import com.samsung.android.game.gamehome.type.UsagePermissionPopupType
import com.samsung.android.game.gamehome.utility.IntentUtil

object UsageDataPermissionDialog {
    private const val STATUS_ON = "ON"
    private const val STATUS_OFF = "OFF"

    private const val PAGE_HISTORY = "PlayHistory"
    private const val PAGE_MAIN = "Main"

    /**
     * A null context, type -1, or any type other than 0 and 1 shows nothing and logs nothing.
     */
    fun show(context: Context?, settingProvider: GameLauncherSettingProvider, fromMain: Boolean, @UsagePermissionPopupType type: Int) {
        if (context == null) {
            return
        }
        when (type) {
            -1 -> return
            1 -> showAllowAccessUsageDataDialog(context, settingProvider, fromMain)
            0 -> showKeepAllowUsageDataDialog(context, settingProvider)
        }
    }

    private fun showAllowAccessUsageDataDialog(context: Context, settingProvider: GameLauncherSettingProvider, fromMain: Boolean) {
        val page = if (fromMain) PAGE_MAIN else PAGE_HISTORY

        AlertDialog.Builder(context)
            .setTitle(R.string.enable_usagedata_permission_title)
            .setMessage(R.string.enable_usagedata_permission_message)
            .setCancelable(false)
            .setPositiveButton(R.string.button_settings, { _, _ ->
                IntentUtil.openUsagePermissionSetting(context)
                sendLog(LogData.GameLauncher.MbaPopupSettings, STATUS_OFF, page)
            })
            .setNegativeButton(R.string.button_cancel, { _, _ ->
                sendLog(LogData.GameLauncher.MbaPopupCancel, STATUS_OFF, page)
            })
            .setOnDismissListener {
                // AlertDialog dismisses itself after either button, so this runs after both
                // Settings and Cancel and marks the second-time check done either way.
                settingProvider.doneSecondTimeCheckNoPermissionDataUsage()
            }
            .show()
        // Logged right after show(), so the popup event is recorded once per display, ahead of any
        // button event; Status OFF tags this dialog.
        sendLog(LogData.GameLauncher.MbaPopup, STATUS_OFF, page)
    }

    private fun showKeepAllowUsageDataDialog(context: Context, settingProvider: GameLauncherSettingProvider) {
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setOnKeyListener(
                object : DialogInterface.OnKeyListener {
                    // Returning true consumes every key, so only the two buttons can close the
                    // dialog.
                    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            // Releasing Back ends the whole app process instead of dismissing the
                            // dialog.
                            Process.killProcess(Process.myPid())
                        }
                        return true
                    }
                }
            )
            .setTitle(R.string.keep_usagedata_permission_title)
            .setMessage(R.string.keep_usagedata_permission_message)
            .setPositiveButton(R.string.keep_usagedata_permission_positive_button,
                { _, _ ->
                    sendLog(LogData.GameLauncher.MbaPopupOK, STATUS_ON, PAGE_MAIN)
                    // Both buttons mark the first-time check done, whether the user keeps the
                    // permission or opens settings.
                    settingProvider.doneFirstTimeCheckMbaUsagePermission()
                })
            .setNegativeButton(R.string.button_settings,
                { _, _ ->
                    IntentUtil.openUsagePermissionSetting(context)
                    sendLog(LogData.GameLauncher.MbaPopupSettings, STATUS_ON, PAGE_MAIN)
                    settingProvider.doneFirstTimeCheckMbaUsagePermission()
                }).show()
        // Status ON and Page Main are fixed for this dialog, which is reached only through type 0.
        sendLog(LogData.GameLauncher.MbaPopup, STATUS_ON, PAGE_MAIN)
    }

    /**
     * Builds the event, adds the Status and Page parameters, then sends it.
     */
    private fun sendLog(event: LogData.Event, status: String, page: String) {
        BigData.with(event)
            .put("Status", status)
            .put("Page", page)
            .logEvent()
    }
}
