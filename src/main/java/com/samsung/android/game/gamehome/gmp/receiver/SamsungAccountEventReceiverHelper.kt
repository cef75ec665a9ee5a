/*
 * Resets the logger, then clears GMP data and, once that finishes, SMP and SMAX data, with each
 * step handled by an injected use case.
 */
package com.samsung.android.game.gamehome.gmp.receiver

import com.samsung.android.game.gamehome.gmp.domain.usecase.ClearGmpUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.ClearSmaxUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.ClearSmpUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SamsungAccountEventReceiverHelper @Inject constructor(
    private val clearSmpUseCase: ClearSmpUseCase,
    private val clearGmpUseCase: ClearGmpUseCase,
    private val clearSmaxUseCase: ClearSmaxUseCase,
) {
    fun clear() {
        AppLogger2.reset()
        // Returns without waiting for the clearing; with Main.immediate the coroutine starts
        // inline when the caller is already on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // SMP and SMAX data are cleared once the GMP data has been cleared.
            clearGmpUseCase {
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    // SMP clearing finishes before SMAX clearing starts, and the log entry is
                    // written after both.
                    clearSmpUseCase.clearSmpData()
                    clearSmaxUseCase()
                    AppLogger2.log("cleared")
                }
            }
        }
    }
}
