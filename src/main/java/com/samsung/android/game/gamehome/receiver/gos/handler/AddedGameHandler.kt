/*
 * Handles an intent for an added game package by starting two independent fire-and-forget
 * coroutines on new scopes, neither tied to a lifecycle. When the package name is non-empty and
 * the setting is enabled, the first coroutine refreshes app config, shows a notification, then
 * adds every strategy-app list the use case emits. The second coroutine adds the named package and
 * applies its game volume. It then reports the addition to BigData unless an account is signed in.
 * The second part runs only when IntentUtil does not mark the intent as ignored.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.domain.usecase.AddGameItemUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetStrategyAppUseCase
import com.samsung.android.game.gamehome.domain.usecase.SetGameVolumeUseCase
import com.samsung.android.game.gamehome.domain.usecase.UpdateAppConfigUseCase
import com.samsung.android.game.gamehome.domain.utility.IntentUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AddedGameHandler(
    private val settingRepository: SettingRepository,
    private val bigData: BigData,
    private val updateAppConfigUseCase: UpdateAppConfigUseCase,
    private val getStrategyAppUseCase: GetStrategyAppUseCase,
    private val addGameItemUseCase: AddGameItemUseCase,
    private val setGameVolumeUseCase: SetGameVolumeUseCase,
    private val oobeNeverRunNotificationHelper: OobeNeverRunNotificationHelper,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider
) : GosIntentHandler {
    override fun onReceive(
        context: Context,
        packageName: String,
        intent: Intent
    ) {
        AppLogger.i("packageName : $packageName")
        if (packageName.isEmpty()) {
            AppLogger.w("packageName is empty")
        } else if (isSettingEnabled()) {
            // Dispatchers.Main.immediate runs the block at once, up to its first suspension, when
            // already on the main thread.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                getStrategyAppUseCase()
                    .onStart {
                        // onStart runs before the strategy flow is collected, so the config update
                        // and notification precede any item adding; failures here are upstream of
                        // catch and are logged too.
                        updateAppConfigUseCase.updateAppConfig()

                        oobeNeverRunNotificationHelper.showNotification()
                    }
                    .onEach { strategyAppPackages ->
                        addGameItemUseCase.addGameItems(strategyAppPackages, isWithProduct = false)
                    }
                    .catch { e -> AppLogger.e("updateConfig exception $e") }
                    .collect()
            }
        }

        // Goes on only when IntentUtil.isIgnoredIntent returned false, since shouldIgnoreIntent
        // negates it.
        if (!shouldIgnoreIntent(context)) {
            return
        }

        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                addGameItemUseCase.addGameItems(listOf(packageName))

                setGameVolumeUseCase.applyGameVolume(packageName)
            } catch (throwable: Throwable) {
                // Rethrowing keeps coroutine cancellation working instead of logging it as an
                // error.
                if (throwable is CancellationException) throw throwable
                AppLogger.e("addGameItems exception $throwable")
                // Returning here skips both the "Done" log and the BigData report after a failed
                // add or volume step.
                return@launch
            }
            AppLogger.d("Done")
            // The BigData event is sent only while isSignedIn() is false.
            if (!samsungAccountSettingProvider.isSignedIn()) {
                bigData.sendAddedGame(packageName)
            }
        }
    }

    fun isSettingEnabled(): Boolean = settingRepository.isEnabled()

    fun shouldIgnoreIntent(context: Context): Boolean =
        !IntentUtil.isIgnoredIntent(context, settingRepository)
}
