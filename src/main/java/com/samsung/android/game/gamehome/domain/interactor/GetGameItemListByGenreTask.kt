/*
 * Each change to the non-removed game list or to the category sort type reruns the genre filter
 * and the sort for the latest genre event. The settings observer is registered at construction and
 * unregistered in onRelease. States go out through the inherited liveData.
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
 * Observes Game DB, builds a List<GameEntity> by genre and sorts it by the sort type in Settings.
 */
class GetGameItemListByGenreTask (genre : String? = null) : UseCase<Resource2<List<GameEntity>>, String>(genre){

    private val gameRepo : GameItemRepository by inject()
    private val settings : GameLauncherSettings by inject()

    private val settingsRepository : GameLauncherSettings
            get() = settings

    private val gameRepository : GameItemRepository
            get() = gameRepo

    /**
     * Paired with the unregister in onRelease, so each instance must be released to stop observing
     * settings.
     */
    init { settingsRepository.registerSettingObserver() }

    override fun onRelease() {
        super.onRelease()
        settingsRepository.unregisterSettingObserver()
    }

    // Combine the genre list with the sort-type LiveData, filter the games by genre, then sort.
    override fun doTask(eventValue: String): LiveData<Resource2<List<GameEntity>>> {
        return createSwitchMap(
            gameRepository.getListExceptRemovedAsLiveData().combineLatestWith(settingsRepository.observeCategorySortingType())
        ) { triggerValue, genre ->
            liveData.postValue(Resource2.loading(null))
            onIoThread {
                val rawList = triggerValue.first
                // An empty game list gets the same NoItemsException as a genre with no matches, so
                // observers cannot tell the two apart.
                if (rawList.isEmpty()) {
                    liveData.postValue(Resource2.error(NoItemsException()))
                    return@onIoThread
                }
                // ETC also takes games whose genre is null or empty. For example, genres [null,
                // "", "ETC", "RPG"] give three games for ETC and one for RPG.
                val filtered = if(genre == "ETC") {
                    rawList.filter { it.genre.isNullOrEmpty() || it.genre == genre }
                } else {
                    rawList.filter { it.genre == genre }
                }
                if (filtered.isEmpty()) {
                    liveData.postValue(Resource2.error(NoItemsException()))
                    return@onIoThread
                }
                // triggerValue.second is the current sort type. sortedWith is stable, so games the
                // comparator treats as equal keep their list order.
                val sorted = filtered.sortedWith(GameItemComparators.comparator(triggerValue.second))
                liveData.postValue(Resource2.success(sorted))
            }
        }
    }
}
