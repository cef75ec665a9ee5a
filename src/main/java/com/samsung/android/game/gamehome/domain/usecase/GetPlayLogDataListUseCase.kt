/*
 * Emits all apps sorted by the comparator that GameItemCommonWorker.sortKeyComparator builds from
 * the current sort-type setting. combine recomputes whenever either the app LiveData or the
 * sort-type flow emits, but only after both have emitted once. The LiveData value itself is
 * ignored, because getAllApps is read again. There is no catch here, so errors reach the
 * collector.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetPlayLogDataListUseCase(
    val gameItemRepository: GameItemRepository,
    private val gameLauncherSettingRepository: SettingRepository
) {
    operator fun invoke() =
        gameItemRepository.getAppsLiveData().asFlow()
            .combine(gameLauncherSettingRepository.getSortType()) { _, sortType ->
                gameItemRepository.getAllApps().sortedWith(
                    GameItemCommonWorker.sortKeyComparator(sortType)
                )
            }
            .flowOn(Dispatchers.Default)
}
