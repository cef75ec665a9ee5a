/*
 * Applies a performance mode through GosManager on the IO dispatcher and then calls refresh, so
 * the refresh runs only after the new mode has been set.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPerformanceModeUseCase(private val gosManager: GosManager) {
    suspend operator fun invoke(mode: PerformanceMode) {
        withContext(Dispatchers.IO) {
            gosManager.setPerformanceMode(mode)
            gosManager.refresh()
        }
    }
}
