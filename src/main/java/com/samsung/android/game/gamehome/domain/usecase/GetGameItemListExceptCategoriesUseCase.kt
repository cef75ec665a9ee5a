/*
 * Emits the game item list without items in the given categories, sorted by the current sort type.
 * The list is recomputed whenever the game item LiveData or the sort type changes.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetGameItemListExceptCategoriesUseCase(
    private val gameItemRepository: GameItemRepository,
    private val settingRepository: SettingRepository,
) {
    /**
     * Nothing is emitted until both sources have produced a value, as combine requires.
     */
    operator fun invoke(
        exceptCategoryList: List<String>,
    ): Flow<List<AppEntity>> =
        combine(
            gameItemRepository.getGameItemListLiveData().asFlow(),
            settingRepository.getSortTypeFlow(),
        ) { _, sortType ->
            gameItemRepository.getGameItemList().let {
                // The LiveData value itself is ignored, and the list is re-read from the
                // repository. An empty repository and an empty filtered result both throw
                // NoItemsException.
                if (it.isEmpty()) throw NoItemsException()
                it.filterNot { item -> item.category in exceptCategoryList }
                    .let { list ->
                        if (list.isEmpty()) throw NoItemsException()
                        list.sortedWith(GameItemCommonWorker.getComparator(sortType))
                    }
            }
        }.flowOn(Dispatchers.IO)
}
