/*
 * Handles broadcasts from the cloud game SDK. On an install-completed action, it reads the hybrid
 * setting and queues a cloud restore for the named package. On a backup-and-restore support query,
 * it gathers four things: account sign-in, terms agreement, data-migration URL and hybrid-setting
 * status. It records them in the restore history and broadcasts them back as extras on an answer
 * intent sent to one fixed package. The repository and migration task are read only after
 * super.onReceive returns. Preference reads and the migration lookup run in coroutines on the
 * receiver's IO scope, so onReceive returns before any restore is queued or any answer is sent.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.GetDataMigrationInfoTask
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps

class CloudSdkEventReceiver : CloudSdkEventReceiverBase() {
    // The fields CloudSdkEventReceiverInjector sets (the base injects them once per instance).
    lateinit var settingRepository: SettingsRepositoryOps
    /**
     * Called like a function with a package name; it yields a flow, and only its first emission is
     * used.
     */
    internal lateinit var dataMigrationInfoTask: GetDataMigrationInfoTask
    // No injector sets an application scope: the receiver's work runs on an IO scope of its own.
    private val applicationScope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context returns before super.onReceive runs, so nothing is injected or logged for
        // that broadcast.
        context ?: return
        super.onReceive(context, intent)
        Forest.info("[DM] $intent")
        // The intent is logged before this check, so a null intent shows up in the log as "null".
        intent ?: return
        when (intent.action) {
            "com.samsung.android.game.cloudgame.sdk.INSTALL_COMPLETED" -> {
                // Without a "packageName" extra, the broadcast is dropped and no restore is
                // queued.
                val packageName = intent.getStringExtra("packageName") ?: return
                applicationScope.launch {
                    // When the hybrid preference was never stored, it defaults to true, so a fresh
                    // install still queues the restore; first() takes the current value and ends
                    // the collection.
                    val shouldHybridApp =
                        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                            .observeBoolean("pref_key_hybrid_setting_value", true).first()
                    if (shouldHybridApp) {
                        CloudRestoreWorker.enqueueRestore(context, packageName, true)
                    }
                }
            }

            "com.samsung.android.game.cloudgame.sdk.BNR_SUPPORT" -> {
                // Read synchronously before the coroutine starts, so the launched block sees the
                // value from the time the broadcast arrived.
                val saSigned = SamsungAccountUtil.isSamsungAccountRegistered(
                    context
                )
                // True when the device is in LDU or RDU mode, or when a terms read version is stored.
                // It is false only when none of these holds.
                val isTncAgreed = !(settingRepository as GameLauncherSettingRepositoryImpl).run {
                    !isLduMode() && !isRduMode() && getTncReadVersion() <= 0
                }
                val packageName = intent.getStringExtra("packageName")
                applicationScope.launch {
                    when {
                        // A null or blank package sends no answer broadcast at all; the failure
                        // goes only to the log and the restore history.
                        packageName.isNullOrBlank() -> {
                            val logMessage =
                                "send answer saSigned : failed empty package"
                            Forest.error("[DM] $logMessage")
                            (settingRepository as GameLauncherSettingRepositoryImpl)
                                .appendCloudAbRestoreHistory(logMessage)
                        }
                        else -> {
                            // Only the migration lookup is wrapped, so an exception thrown by the
                            // task or its flow goes to onFailure and no answer is sent.
                            runCatching {
                                dataMigrationInfoTask(packageName).first()
                            }.onSuccess { dmGamesApi ->
                                val isHybridSettingOn =
                                    (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                                        .observeBoolean("pref_key_hybrid_setting_value", true).first()
                                // A null result or a blank dataUrl gives false whatever the
                                // setting; for example, a non-blank URL with the hybrid setting
                                // off also gives false.
                                val isDmUrlGood = dmGamesApi?.dataUrl.orEmpty().isNotBlank() && isHybridSettingOn
                                val statusMessage = "send answer saSigned :" +
                                        saSigned.toString() + " isTncAgreed :" + isTncAgreed +
                                        " dmUrlGood: $isDmUrlGood" + "gamingHubHybridSettingSupport: true" + "gamingHubHybridSettingOn: " +
                                        isHybridSettingOn
                                Forest.info("[DM] $statusMessage")
                                (settingRepository as GameLauncherSettingRepositoryImpl)
                                    .appendCloudAbRestoreHistory(statusMessage)
                                Forest.info("Send answer for Restore")
                                // setPackage makes the broadcast explicit to one receiving app;
                                // "gamingHubHybridSettingSupport" is always true, while the other
                                // four extras carry the values computed above.
                                val answerIntent =
                                    Intent("com.samsung.android.game.gamehome.BNR_SUPPORT")
                                        .setPackage("com.sec.android.app.samsungapps")
                                        .putExtra("gamingHubSaSigned", saSigned)
                                        .putExtra("gamingHubTncAgreed", isTncAgreed)
                                        .putExtra("gamingHubDmUrlGood", isDmUrlGood)
                                        .putExtra(
                                            "gamingHubHybridSettingSupport",
                                            true
                                        )
                                        .putExtra(
                                            "gamingHubHybridSettingOn",
                                            isHybridSettingOn
                                        )
                                try {
                                    context.sendBroadcast(answerIntent)
                                    Forest.info("gaminghub send intent")
                                } catch (e: ActivityNotFoundException) {
                                    Forest.error(e)
                                }
                            }.onFailure { error ->
                                Forest.error(error)
                                // A failure with a null message is logged but leaves no entry in
                                // the restore history.
                                val message = error.message ?: return@onFailure
                                (settingRepository as GameLauncherSettingRepositoryImpl)
                                    .appendCloudAbRestoreHistory(message)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

}
