/*
 * Turns game-event broadcasts into background work keyed by package name. Each intent must carry a
 * context, a non-empty event type and a package name before anything happens. Install, replace,
 * uninstall and category-change events enqueue unique one-time WorkManager jobs that get the
 * package name as input data. A pause enqueues a job and also reports the game to the injected
 * presence reporter. A resume only reports it.
 */
package com.samsung.android.game.gamehome.receiver.gos

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.discord.presences.DiscordPresenceReporter
import com.samsung.android.game.gamehome.worker.gosevent.AddedGameWorker
import com.samsung.android.game.gamehome.worker.gosevent.CategoryChangedWorker
import com.samsung.android.game.gamehome.worker.gosevent.PausedGameWorker
import com.samsung.android.game.gamehome.worker.gosevent.ReplacedGameWorker
import com.samsung.android.game.gamehome.worker.gosevent.UninstalledGameWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GosEventReceiver : InjectableGosReceiver(), KoinComponent {

    /**
     * Resolved lazily through Koin, so the reporter is first looked up when a pause or resume
     * reaches reportPresence.
     */
    private val discordPresenceReporter: DiscordPresenceReporter by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base receiver's handling runs before any checks here, so it also sees broadcasts
        // that are rejected below.
        super.onReceive(context, intent)

        if (context == null) {
            AppLog.error("GosEvent: context is null")
            return
        }

        // A null intent gives a null type, and TextUtils.isEmpty treats null and "" alike, so both
        // cases stop here.
        val eventType = intent?.getStringExtra("type")
        if (TextUtils.isEmpty(eventType)) {
            AppLog.error("GosEvent: gos event type is invalid")
            return
        }

        // The elvis chain falls back only on null. An intent with packageName "" and pkgName "x"
        // resolves to "" and is rejected, while one with only pkgName "x" resolves to "x".
        val packageName = intent?.getStringExtra("packageName")
            ?: intent?.getStringExtra("pkgName")
            ?: ""
        if (packageName.isEmpty()) {
            AppLog.error("GosEvent: packageName is empty")
            return
        }

        AppLog.info("GosEvent type : $eventType, packageName : $packageName")
        // GAME_RESUMED enqueues nothing (it only reports the presence), and unknown event types are ignored.
        when (eventType) {
            "GAME_INSTALLED",
            "MONITORED_APP_INSTALLED" -> {
                // KEEP means a second install event for the same package is dropped while the
                // first job is still pending. Only this job waits for a network connection.
                // WorkManager raises the 3-second linear backoff to its 10-second minimum, so
                // retries come at about 10, 20, 30 seconds.
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(
                        "gos_added_$packageName",
                        ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequestBuilder<AddedGameWorker>()
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 3, TimeUnit.SECONDS)
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .setInputData(
                                workDataOf(
                                    "packageName" to packageName,
                                )
                            )
                            .build()
                    )
            }

            "GAME_REPLACED",
            "MONITORED_APP_REPLACED" -> {
                // REPLACE cancels any pending replace job for this package and starts the new one
                // instead.
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(
                        "gos_replaced_$packageName",
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequestBuilder<ReplacedGameWorker>()
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 3, TimeUnit.SECONDS)
                            .setInputData(
                                workDataOf(
                                    "packageName" to packageName,
                                )
                            )
                            .build()
                    )
            }

            "GAME_UNINSTALLED",
            "MONITORED_APP_UNINSTALLED" -> {
                // Uses its own unique-name prefix, so an uninstall job does not collide with a
                // pending install job for the same package.
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(
                        "gos_removed_$packageName",
                        ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequestBuilder<UninstalledGameWorker>()
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 3, TimeUnit.SECONDS)
                            .setInputData(
                                workDataOf(
                                    "packageName" to packageName,
                                )
                            )
                            .build()
                    )
            }

            "CATEGORY_CHANGED" -> {
                // Reads newCategory first and then serverCategory. If both are absent, null is
                // stored under serverCategory.
                val serverCategory = intent?.getStringExtra("newCategory")
                    ?: intent?.getStringExtra("serverCategory")
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(
                        "gos_category_changed_$packageName",
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequestBuilder<CategoryChangedWorker>()
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 3, TimeUnit.SECONDS)
                            .setInputData(
                                workDataOf(
                                    "packageName" to packageName,
                                    "serverCategory" to serverCategory,
                                )
                            )
                            .build()
                    )
            }

            "GAME_PAUSED" -> {
                // APPEND_OR_REPLACE chains this job after any unfinished pause work for the
                // package. It starts fresh if that earlier work failed or was cancelled. This
                // request carries no input data.
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(
                        "paused_game_$packageName",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        OneTimeWorkRequestBuilder<PausedGameWorker>()
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 3, TimeUnit.SECONDS)
                            .build()
                    )
                // The presence report is launched after the work is enqueued and does not wait for
                // it.
                reportPresence(packageName, false)
            }

            "GAME_RESUMED" -> reportPresence(packageName, true)
        }
    }

    // A pause is reported to Discord with isForeground false, a resume with true; failures of the
    // presence report are ignored.
    private fun reportPresence(packageName: String, status: Boolean) {
        // A new scope is made on each call and is not tied to the receiver. Main.immediate starts
        // the coroutine at once when already on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // runCatching also swallows cancellation, so the launch never fails from here.
            runCatching { discordPresenceReporter.report(packageName = packageName, status = status) }
        }
    }
}
