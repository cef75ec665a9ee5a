/*
 * Watches the stored locale and the GameItem table, and on each emission of the combined flow
 * reports whether the device locale differs from the last recorded one. combine waits until both
 * sources have emitted once, then re-runs the check whenever either one changes to a new value.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import android.content.Context
import app.flow.switching.SettingsRepositoryOps
import app.logging.Forest
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class UpdateGameItemPropertyUseCase(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val localPropertyUseCase: UpdateGameItemLocalPropertyUseCase,
    private val serverPropertyUseCase: UpdateGameItemServerPropertyUseCase,
) {
    operator fun invoke(): Flow<Any> {
        val lo = settingRepository.getLocaleData().distinctUntilChanged()
        // Emits whenever the GameItem table changes
        val gv = gameItemRepository.observeAll().distinctUntilChanged()

        // The current locale is read from the context's configuration on every combination, while
        // the table value itself is ignored.
        return combine(lo, gv) { lastLocale, _ ->
            isNeededForceUpdate(lastLocale, context.resources.configuration.locales[0].toString())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun isNeededForceUpdate(
        lastLocale: String,
        currentLocale: String,
    ): Boolean {
        Forest.info("lastLocale : $lastLocale currentLocale : $currentLocale")
        if (lastLocale == currentLocale) {
            return false
        }

        // A differing locale is stored under the last-locale key before true is returned; equal
        // strings return false and leave the stored value untouched.
        settingRepository.setStringPreference("pref_key_last_locale_data", currentLocale)
        return true
    }
}
