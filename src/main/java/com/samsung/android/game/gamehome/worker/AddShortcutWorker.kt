/*
 * Background work that adds a launcher shortcut named after the app. Then, unless desktop mode is
 * on, it broadcasts an enable action to the desktop launcher package. The shortcut step runs first
 * on each run, whatever the device mode.
 */
package com.samsung.android.game.gamehome.worker

import android.content.Context
import android.content.Intent

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.LauncherShortcutHelper

import app.logging.Forest


import app.util8.DeviceFeatures

class AddShortcutWorker (appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Inside with, this is the application context, which the helper receives along with the
        // localized app name.
        with(applicationContext) {
            val appName = getString(R.string.app_name)
            LauncherShortcutHelper.addShortcut(this, appName)
        }
        if (!DeviceFeatures.isDesktopModeEnabled(applicationContext)) {
            Forest.debug("GameHome Intent not dex mode")
            // setPackage makes the broadcast explicit, so only the named package receives it.
            val intent = Intent("com.samsung.android.game.action.GAME_LAUNCHER.ENABLE")
                .setPackage("com.sec.android.app.desktoplauncher")
            applicationContext.sendBroadcast(intent)
        }
        // Succeeds on every path, whether or not the broadcast was sent.
        return Result.success()
    }
}
