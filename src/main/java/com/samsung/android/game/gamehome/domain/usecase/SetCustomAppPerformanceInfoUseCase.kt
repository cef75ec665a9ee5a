package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetCustomAppPerformanceInfoUseCase(
    private val context: Context,
    private val gosManager: GosManager,
) {
    suspend fun applyPerformanceInfo(modeConfigList: List<AppPerformanceInfo>): Unit = withContext(Dispatchers.IO) {
        try {
            gosManager.setCustomAppPerformanceInfoList(context, modeConfigList).blockingFirst()
        } finally {
            // Gos is released right after setPerformanceInfo, so each call here is one set and then
            // one release, also when the set fails.
            gosManager.release()
        }
    }
}
