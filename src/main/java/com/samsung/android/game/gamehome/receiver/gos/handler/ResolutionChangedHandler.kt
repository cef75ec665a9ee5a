package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.domain.usecase.ResetCustomAppPerformanceUseCase
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A change of the display resolution resets the custom performance settings of every stored game
 * (they are kept per resolution), whatever the package the event names.
 */
class ResolutionChangedHandler(
    private val resetCustomAppPerformanceUseCase: ResetCustomAppPerformanceUseCase,
) : GosIntentHandler {

    override fun onReceive(context: Context, packageName: String, intent: Intent) {
        Logger.debug("packageName : $packageName")
        CoroutineScope(Dispatchers.Main.immediate).launch {
            runCatching {
                resetCustomAppPerformanceUseCase()
            }.onSuccess {
                Logger.debug("Done")
            }
        }
    }
}
