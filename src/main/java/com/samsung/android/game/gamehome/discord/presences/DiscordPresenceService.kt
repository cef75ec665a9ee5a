/*
 * Runs as a foreground service that feeds each start's package and state into
 * DiscordPresenceStateMachine and drives the machine with a tick runnable on the main looper. The
 * machine calls back through reportPackageState, which sends one report, stores its outcome and
 * schedules the next tick. onFinished stops the service, and onDestroy then cancels pending ticks
 * and releases the machine. The companion's running flag is true from the first start command
 * until destroy.
 */
package com.samsung.android.game.gamehome.discord.presences

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Pair
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.discord.data.DiscordReportStatusResult
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.service.creator.ForegroundServiceCreator
import com.samsung.android.game.gamehome.service.creator.ServiceNotiID
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The foreground service that ServiceReporterPolicy starts by name with a game's package and
 * resume or pause: the state machine turns these into reports, sent to Discord on each tick. The
 * next tick comes when the last report's rate limit resets; with nothing left to report the
 * service stops. The last report's package and outcome are kept in the preferences.
 */
class DiscordPresenceService : Service(), DiscordPresenceStateMachine.IStateMachineCallback {
    private val discordCommonInterface: DiscordCommonInterface by inject()
    private val preferenceDataSource: PreferenceSettingDataSource by inject()
    private val stateMachine = DiscordPresenceStateMachine(this)
    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { stateMachine.timer() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service is made foreground on every start command, before any other work.
        ForegroundServiceCreator.makesForeground(this, ServiceNotiID.DISCORD_PRESENCE)
        running = true
        val packageName = intent?.getStringExtra(IPrecenceReporterPolicy.IDS_DISCORD_PRESENCE_PACKAGE)
        // A missing intent or extra counts as a pause with a null package.
        val started = intent?.getBooleanExtra(IPrecenceReporterPolicy.IDS_DISCORD_PRESENCE_STATE, false) ?: false
        stateMachine.reportPackageState(started, packageName)
        // Removing first stops repeated starts from queuing extra ticks; the new tick runs on the
        // next pass of the main loop.
        handler.removeCallbacks(tick)
        handler.post(tick)
        return START_NOT_STICKY
    }

    override fun reportPackageState(packageName: String, state: Int, isForegroundAppChanged: Boolean) {
        val command = discordCommonInterface.reportPackageStatusImpl(packageName, covertStatusToString(state))
        command.addObserver(object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // The observer removes itself on the first value, so one report leads to one store
                // and one rescheduled tick.
                command.removeObserver(this)
                val result = value as? DiscordReportStatusResult
                // A null value, or any value that isn't a DiscordReportStatusResult, counts as
                // failed.
                val successful = result?.successful == true
                Logger.debug("reported $packageName $state: $successful")
                // The preference writes run on the IO dispatcher, off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    preferenceDataSource.put(KEY_LAST_PACKAGE, packageName)
                    preferenceDataSource.put(KEY_LAST_SUCCESSFUL, successful)
                }
                // rateLimitResetIn is used as an absolute time in milliseconds. A reset at now +
                // 1500 gives a 1500 ms delay, a past time gives 0, and a missing value falls back
                // to now, so the tick comes at once.
                val resetIn = result?.rateLimitResetIn ?: System.currentTimeMillis()
                handler.postDelayed(tick, maxOf(0L, resetIn - System.currentTimeMillis()))
            }
        })
    }

    override fun onFinished() {
        stopSelf()
    }

    override fun onDestroy() {
        // Cancelling pending ticks stops the machine from being driven after it is released.
        handler.removeCallbacks(tick)
        stateMachine.release()
        running = false
        super.onDestroy()
    }

    companion object {
        private const val KEY_LAST_PACKAGE = "pref.discord.presence.last.package"
        private const val KEY_LAST_SUCCESSFUL = "pref.discord.presence.last.successful"

        @Volatile
        private var running = false

        fun isRunning(): Boolean = running

        fun stop(context: Context) {
            context.stopService(Intent(context, DiscordPresenceService::class.java))
        }

        /** The package of the last report and whether it went through (none yet: "" and true). */
        suspend fun getLastReport(preferenceDataSource: PreferenceSettingDataSource): Pair<String, Boolean> =
            Pair(
                preferenceDataSource.observeString(KEY_LAST_PACKAGE, "").first(),
                preferenceDataSource.observeBoolean(KEY_LAST_SUCCESSFUL, true).first()
            )
    }
}
