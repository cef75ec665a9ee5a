/*
 * Saves a viewed game on the given scope without making the caller wait. UNDISPATCHED runs the
 * block in the caller's thread up to its first suspension.
 */
package com.samsung.android.game.gamehome.secret.usecase

import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import logging.StellaLogger

class RecordViewedStellaGameUseCase(
    private val settingsRepository: StellaSettingsCacheStore,
    private val scope: CoroutineScope,
) {
    operator fun invoke(companyId: String, gameId: String) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                settingsRepository.recordViewedGame(companyId, gameId)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                StellaLogger.warn("[Stella] Failed to save recently viewed game: $exception")
            }
        }
    }
}
