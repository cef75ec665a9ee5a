package com.samsung.android.game.gamehome.receiver

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.GetDataMigrationInfoUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.successFlow
import app.di.AppComponent
import entrypoint.DMEntryPoint
import gz.n
import kotlinx.coroutines.CoroutineScope as w_2
import hilt.AppUtils
import kotlinx.coroutines.flow.m
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps

/**
 * Handles two cloud SDK broadcasts: INSTALL_COMPLETED and BNR_SUPPORT. Every other action is
 * ignored.
 */
class CloudSdkEventReceiver : BroadcastReceiver() {
    lateinit var applicationScope: w_2
    lateinit var settingRepository: SettingsRepositoryOps
    lateinit var getDataMigrationInfoTask: GetDataMigrationInfoUseCase

    /**
     * Double-checked init: the volatile flag is set only after all three fields are assigned, so a
     * thread that reads true sees them populated. Injection runs once per receiver instance.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()

    fun injectDependencies(context: Context?, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val component = AppUtils.getHiltComponent(context) as DMEntryPoint as AppComponent
                    applicationScope = component.applicationScopeProvider.get() as w_2
                    settingRepository = component.settingRepositoryProvider.get() as SettingsRepositoryOps
                    getDataMigrationInfoTask = component.getDataMigrationInfoUseCase()
                    initialized = true
                }
            }
        }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection runs before the null checks, so it gets the context as received, possibly
        // null.
        injectDependencies(context, intent)
        Forest.info("[DM] $intent")
        context ?: return
        intent ?: return
        when (intent.action) {
            "com.samsung.android.game.cloudgame.sdk.INSTALL_COMPLETED" -> {
                // A missing packageName ends handling here, and nothing is run for it.
                val packageName = intent.getStringExtra("packageName") ?: return
                applicationScope.n {
                    // The hybrid setting reads as true when the preference has never been written.
                    val shouldHybridApp =
                        (settingRepository as GameLauncherSettingRepositoryImpl).preferences
                            .getBooleanFlow("pref_key_hybrid_setting_value", true).m()
                    if (shouldHybridApp) {
                        c_2.L(context, packageName, true)
                    }
                }
            }

            "com.samsung.android.game.cloudgame.sdk.BNR_SUPPORT" -> {
                val saSigned = SamsungAccountUtil.isSignedIn(
                    context
                )
                // True when the device is in LDU or RDU mode, or when eulaVersion() is positive.
                // It is false only when none of these holds.
                val isTncAgreed = !(settingRepository as GameLauncherSettingRepositoryImpl).run {
                    !isLduMode() && !isRduMode() && eulaVersion() <= 0
                }
                val packageName = intent.getStringExtra("packageName")
                applicationScope.n {
                    when {
                        // With a blank or missing package, the failure is logged and recorded in
                        // history, and no answer broadcast is sent.
                        packageName.isNullOrBlank() -> {
                            val logMessage =
                                "send answer saSigned : failed empty package"
                            Forest.error("[DM] $logMessage")
                            (settingRepository as GameLauncherSettingRepositoryImpl)
                                .appendDataMigrationHistory(logMessage)
                        }
                        else -> {
                            // Any throw from the use case lands in onFailure, so the answer is
                            // broadcast only after a successful lookup.
                            runCatching {
                                getDataMigrationInfoTask(packageName)
                                    .successFlow().m()
                            }.onSuccess { dmGamesApi ->
                                val isHybridSettingOn =
                                    (settingRepository as GameLauncherSettingRepositoryImpl).preferences
                                        .getBooleanFlow("pref_key_hybrid_setting_value", true).m()
                                // Both conditions are required: with the hybrid setting off this
                                // is false even for a non-blank dmUrl.
                                val isDmUrlGood = dmGamesApi.dmUrl.isNotBlank() && isHybridSettingOn
                                val statusMessage = "send answer saSigned :" +
                                        saSigned.toString() + " isTncAgreed :" + isTncAgreed +
                                        " dmUrlGood: $isDmUrlGood" + "gamingHubHybridSettingSupport: true" + "gamingHubHybridSettingOn: " +
                                        isHybridSettingOn
                                Forest.info("[DM] $statusMessage")
                                (settingRepository as GameLauncherSettingRepositoryImpl)
                                    .appendDataMigrationHistory(statusMessage)
                                Forest.info("Send answer for Restore")
                                // The explicit package restricts delivery to that one app. The
                                // extras carry the same values as the logged statusMessage.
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
                                    Forest.exception(e)
                                }
                            }.onFailure { error ->
                                Forest.exception(error)
                                // Errors without a message are still logged, but are not added to
                                // the migration history.
                                val message = error.message ?: return@onFailure
                                (settingRepository as GameLauncherSettingRepositoryImpl)
                                    .appendDataMigrationHistory(message)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

}
