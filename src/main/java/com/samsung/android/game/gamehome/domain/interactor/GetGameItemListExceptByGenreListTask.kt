/*
 * Builds a LiveData of games from the repository's list that drops every game whose genre is in
 * the excluded genre list and orders the rest by the launcher's category sorting type. The
 * repository list is combined with the sorting-type observable. Each combined value is handled on
 * an IO thread, which posts an error or a success to the shared liveData after a loading state.
 * The settings observer is registered at construction and unregistered in release, so release must
 * be called to undo that registration.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemComparators
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

/**
 * Emits the repository's games minus those whose genre is in the given genre list,
 * sorted by the sort type carried in the trigger value.
 */
class GetGameItemListExceptByGenreListTask(eventSrc: List<String>? = null) :
    UseCase<Resource2<List<GameEntity>>, List<String>>(eventSrc) {
    private val gameRepository: GameItemRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    init {
        gameLauncherSettings.registerSettingObserver()
    }

    override fun release() {
        super.release()
        gameLauncherSettings.unregisterSettingObserver()
    }

    override fun doTask(eventValue: List<String>): LiveData<Resource2<List<GameEntity>>> {

        return gameRepository.getListExceptRemovedAsLiveData().combineLatestWith(gameLauncherSettings.observeCategorySortingType())
            .createSwitchMap { triggerValue, genreList ->
                liveData.value = Resource2.loading(null)
                onIoThread {
                    // The list and the sort type both come from the trigger value.
                    val list = triggerValue.first
                    // An empty repository list and a list emptied by the genre filter both end as
                    // a NoItemsException error. Returning here skips filtering and sorting.
                    if (list.isEmpty()) {
                        liveData.postValue(Resource2.error(NoItemsException()))
                        return@onIoThread
                    }

                    // Keep only games whose value is not in the excluded genre list
                    val genreGameList = list.filter {
                        // With an excluded list of two genres, a game is kept only when its genre
                        // equals neither entry exactly. An empty excluded list keeps every game.
                        !genreList.contains(it.genre)
                    }

                    if (genreGameList.isEmpty()) {
                        liveData.postValue(Resource2.error(NoItemsException()))
                    } else {
                        val listSortType = triggerValue.second
                        // The comparator is chosen again for each combined value. So the current
                        // sorting setting decides the order of this emission.
                        val comparator = GameItemComparators.comparator(listSortType)
                        val result = genreGameList.sortedWith(comparator)
                        liveData.postValue(Resource2.success(result))
                    }
                }

            }
    }
}
