/*
 * onReceive runs the base class's handling first. Only for ACTION_BOOT_COMPLETED does it then
 * force a dashboard reschedule on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * After a reboot the dashboard alarms are gone, so the schedule is forced again
 * (DashboardWorkManager.rescheduleIfNeeded(true), "force reschedule ... after boot").
 */
class BootCompletedReceiver : BootCompletedReceiverBase() {
    lateinit var settingRepository: SettingsRepositoryOps
    lateinit var dashboardWorkManager: DashboardWorkManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        // goAsync lets onReceive return at once while the pending result keeps the broadcast open.
        // finish in the finally block closes the broadcast even if rescheduling throws.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dashboardWorkManager.rescheduleIfNeeded(true)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
