/*
 * Emits one list of game character profiles, serving the cached list from settings when it is
 * recent and complete and otherwise loading it through the API client. A fresh load is written to
 * the cache with a timestamp, then read back, so both paths emit what the settings store holds.
 */
package com.samsung.android.game.gamehome.secret.usecase

import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import stella.client.ProfileInfoMapper

internal class GetGameCharacterInfoListTaskDoTask(
    private val forceRefresh: Boolean,
    private val task: GameCharacterInfoUseCase,
) : Task<GameCharacterInfo, List<GameCharacterInfo>> {
    override suspend fun doTask(collector: FlowCollector<List<GameCharacterInfo>>) {
        val settingsRepository = task.settings

        if (!forceRefresh) {
            val lastTime = settingsRepository.getCachedTimeProfileList().first()
            val cachedList = settingsRepository.getCachedProfileList()
                .distinctUntilChanged()
                .first()
            // The age check is strict: a list saved 9 minutes ago passes, one saved exactly 600000
            // ms ago is reloaded.
            val isCacheValid = System.currentTimeMillis() - lastTime < TEN_MINUTES_MS &&
                cachedList != null &&
                cachedList.all { it.gameName.isNotBlank() && it.gameBiUrl.isNotBlank() && it.hasCharacterDetails }
            if (isCacheValid) {
                collector.emit(cachedList)
                return
            }
        }

        // Waits until the API client reports whether it is connected
        val connected = task.characterInfoList.value.connect()
        if (!connected) {
            // error throws IllegalStateException, so nothing is emitted and the cache is left
            // unchanged.
            error("Not connected")
        }

        val api = task.characterInfoList.value
        @Suppress("UNCHECKED_CAST")
        val freshList = flow { api.observe { it.basicProfiles }.collect(ProfileInfoMapper(this, api, 0)) }
            .first() as List<GameCharacterInfo>
        settingsRepository.setCachedProfileList(freshList)
        settingsRepository.setCachedTimeProfileList(System.currentTimeMillis())
        val cachedLatest = settingsRepository.getCachedProfileList()
            .distinctUntilChanged()
            .first()
        // A null read-back becomes an empty list.
        collector.emit(cachedLatest ?: emptyList())
    }

    private companion object {
        private const val TEN_MINUTES_MS = 10L * 60 * 1000
    }
}
