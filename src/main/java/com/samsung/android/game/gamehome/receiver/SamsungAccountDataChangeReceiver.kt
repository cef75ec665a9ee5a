/*
 * Reacts to two account broadcasts, sign-in completed and sign-out completed, and ignores every
 * other action. A sign-in is acted on only while an account is registered: it runs the sign-in
 * data use case and drops any failure. A sign-out is acted on only once no account is registered:
 * it clears the signed-out user's data and the children app data, asks for a notification listener
 * update, records the sign-out time, resets a stored timestamp, and may restart MainActivity as a
 * fresh task. The work runs on a coroutine scope bound to the main thread. Every lateinit
 * dependency must be assigned before a matching broadcast arrives, or reading it throws
 * UninitializedPropertyAccessException.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.account.domain.usecase.ClearChildrenAppDataUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.ClearSignOutUserDataTask
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps

class SamsungAccountDataChangeReceiver : SamsungAccountDataChangeReceiverBase() {

    /**
     * The sign-out path casts this to SamsungAccountSettingProviderImpl, so any other
     * implementation fails there with ClassCastException.
     */
    lateinit var saSettingProvider: AccountSettingService

    lateinit var appFlagRepository: AppStateRepository

    lateinit var clearSignOutUserDataTask: ClearSignOutUserDataTask

    lateinit var clearChildrenAppDataUseCase: ClearChildrenAppDataUseCase

    lateinit var samsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase

    /**
     * The sign-out path casts this to GameLauncherSettingRepositoryImpl, so any other
     * implementation fails there with ClassCastException.
     */
    lateinit var settingProvider: SettingsRepositoryOps

    lateinit var notificationListenerStateUpdater: NotificationListenerStateUpdater

    private val signInAction = "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"
    private val signOutAction = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"

    /**
     * With Main.immediate, launched work started from the main thread runs at once, up to its
     * first suspension, before onReceive returns.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // The base onReceive has already run, even when this early return is taken.
        if (context == null || intent == null) return

        Forest.debug("onReceive ${intent.action}")

        if (intent.action == signInAction) {
            // A sign-in broadcast does nothing unless an account is registered at the moment it is
            // received.
            if (SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                scope.launch {
                    // runCatching swallows every failure of the use case, and its result is never
                    // read.
                    runCatching {
                        samsungAccountSignInDataUsecase()
                    }
                }
            }
            return
        }
        if (intent.action == signOutAction) {
            if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                scope.launch {
                    // Each task flow is collected only until its first emission.
                    val signOutCollector = object : FlowCollector<Any?> {
                        override suspend fun emit(value: Any?) {
                            // Throwing from emit stops the upstream flow after its first value,
                            // and this collector is passed as the exception's owner.
                            throw AbortFlowException(this)
                        }
                    }
                    try {
                        // An empty flow completes without throwing, so the steps below run in both
                        // cases.
                        clearSignOutUserDataTask(Unit).collect(signOutCollector)
                    } catch (e: AbortFlowException) {
                        e.rethrowIfNotOwner(signOutCollector)
                    }
                    clearChildrenAppDataUseCase.clearChildrenAppData()
                    notificationListenerStateUpdater.requestUpdate()
                    (saSettingProvider as SamsungAccountSettingProviderImpl).dataStore
                        .putLong("pref_key_sa_out_timestamp", System.currentTimeMillis())
                    Forest.error("[user setting] reset setting")
                    (settingProvider as GameLauncherSettingRepositoryImpl)
                        .setLongValue(0L, "pref_key_timestamp_is_first_check_server_hidden_status")
                    // The foreground flag is read once, here, before the account check runs.
                    val appInForeground = appFlagRepository.isAppForeground
                    // With no account found the app restarts on its start screen, as a fresh task.
                    SamsungAccountUtil.tryCheckSignInAccount(context, appInForeground, saSettingProvider) {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context is not an Activity,
                        // and CLEAR_TASK removes the activities already in that task.
                        context.startActivity(
                            Intent(context, MainActivity::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        )
                    }
                }
            }
            return
        }
    }

    companion object {
        private const val defaultFlags = 0
    }
}
