/*
 * Clears SMP state on the IO dispatcher by wiping SMP data, dropping its GUID, and then blanking
 * the local value kept in the repository.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.sdk.smp.Smp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSmpUseCase(private val context: Context, private val smpProvider: GmpLocalRepository) {
    /**
     * Runs on Dispatchers.IO, so callers can await it from any coroutine context.
     */
    suspend fun clearSmpData(): Unit = withContext(Dispatchers.IO) {
        AppLogger2.trace()
        Smp.clearData(context)
        Smp.setGuid(context, null)
        smpProvider.setLocalValue("")
    }
}
