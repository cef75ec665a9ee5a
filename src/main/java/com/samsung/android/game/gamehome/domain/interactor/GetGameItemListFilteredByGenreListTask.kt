/*
 * Filters the repository's non-removed game items down to those whose genre is in the requested
 * genre list. The repository LiveData is switch-mapped, so each new item list re-runs the filter
 * on an IO thread. Results go to the use case's liveData as a loading state, then either a
 * NO_ITEMS error or a success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetGameItemListFilteredByGenreListTask @JvmOverloads constructor(genreList: List<String>) :
    UseCase<Resource<List<GameItem>>, List<String>>(genreList) {

    private val gameItemRepository: GameItemRepository by inject()

    override fun doTask(eventValue: List<String>): LiveData<Resource<List<GameItem>>> {
        return gameItemRepository.getListExceptRemovedAsLiveData().createSwitchMap { gameItemList, genreList ->
            onIoThread {
                liveData.postValue(Resource.loading(null))

                // An item with a null genre never matches. Matching is an exact string comparison
                // against the list.
                fun GameItem.isContainedInGenreList(): Boolean {
                    return if (genre != null) genreList.contains(genre!!) else false
                }

                // A null or empty item list ends this run with a NO_ITEMS error, so no success is
                // posted for it.
                if (gameItemList.isNullOrEmpty()) {
                    liveData.postValue(Resource.error(ErrorType.NO_ITEMS, null))
                    return@onIoThread
                }
                // Fall back to the whole list when no item matches the genres.
                val resultList = gameItemList.filter { it.isContainedInGenreList() }
                // For example, with genres ["Puzzle"] and items whose genres are "Puzzle" and
                // null, one item is returned. With genres ["Racing"], no item matches, so both
                // items are returned.
                if (resultList.isEmpty()) {
                    liveData.postValue(Resource.success(gameItemList))
                } else {
                    liveData.postValue(Resource.success(resultList))
                }
            }
        }
    }
}
