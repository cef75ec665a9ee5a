package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemComparators
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.zip
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

/**
 * Emits the repository's games minus those whose package name is in the launcher genre list,
 * sorted by the sort type carried in the trigger value.
 */
class GetGameItemListExceptByGenreListTask(eventSrc: List<String>? = null) :
    UseCase<Resource2<List<GameEntity>>, List<String>>(eventSrc) {
    private val gameRepository: GameRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    init {
        gameLauncherSettings.initialize()
    }

    override fun release() {
        super.release()
        gameLauncherSettings.clear()
    }

    override fun doTask(eventValue: List<String>): LiveData<Resource2<List<GameEntity>>> {

        return gameRepository.getAllGames().zip(gameLauncherSettings.getGenreListLiveData())
            .bindSource { triggerValue, genreList ->
                liveData.value = Resource2.loading(null)
                onIoThread {
                    // The list is re-read here; the trigger value only supplies the sort type.
                    val list = gameRepository.getGames()
                    // No games at all is reported as NoItemsException, never as an empty success.
                    if (list.isEmpty()) {
                        liveData.value = Resource2.error(NoItemsException())
                        return@runTask
                    }

                    // Keep only games whose value is not in the excluded genre list
                    val genreGameList = list.filter {
                        !genreList.contains(it.packageName)
                    }

                    // Also an error when the filter removes every game, so success always carries
                    // at least one item.
                    if (genreGameList.isEmpty()) {
                        liveData.value = Resource2.error(NoItemsException())
                    } else {
                        val listSortType = triggerValue.second
                        val comparator = GameItemComparators.comparator(listSortType)
                        val result = genreGameList.sortedWith(comparator)
                        liveData.value = Resource2.success(result)
                    }
                }

            }
    }
}
