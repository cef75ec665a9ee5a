/*
 * Backs the play history screen: it owns four tasks, gives their LiveData to observers, and passes
 * user actions to a navigator. observePlayHistoryData merges the total play time, the play time
 * list and the favorite genres into one Triple stream. observeUpdateResult exposes the play log
 * update result on its own. startCategory also reads the favorite genre task's latest cached
 * value. onCleared releases the four tasks and drops the navigator, so start calls made after it
 * do nothing.
 */
package com.samsung.android.game.gamehome.ui.history

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.GetFavoriteGenreTask
import com.samsung.android.game.gamehome.domain.interactor.GetHistoryTotalPlayTimeListTask
import com.samsung.android.game.gamehome.domain.interactor.GetHistoryTotalPlayTimeTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.usecase.combineLatestResultWith
import com.samsung.android.game.gamehome.model.FavoriteGenres
import com.samsung.android.game.gamehome.model.Genre
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource

class PlayHistoryViewModel(
    application: Application,
    _settingProvider: GameLauncherSettingProvider
): AndroidViewModel(application) {
    private val updatePlayLogDataTask = UpdatePlayLogDataTask()
    private val getFavoriteGenreTask = GetFavoriteGenreTask(Unit)
    private val getHistoryTotalPlayTimeTask = GetHistoryTotalPlayTimeTask(Unit)
    private val getHistoryTotalPlayTimeListTask = GetHistoryTotalPlayTimeListTask(3)
    val settingProvider = _settingProvider

    /**
     * Set by the screen; each start method uses a safe call, so with no navigator attached the
     * action is dropped.
     */
    var navigator: PlayHistoryNavigator? = null

    override fun onCleared() {
        super.onCleared()
        updatePlayLogDataTask.release()
        getFavoriteGenreTask.release()
        getHistoryTotalPlayTimeTask.release()
        getHistoryTotalPlayTimeListTask.release()
        navigator = null
    }

    fun observeUpdateResult(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<BigData.PlayLogEventBuilder>>
    ) {
        updatePlayLogDataTask.asLiveData().observe(lifecycleOwner, observer)
    }

    fun observePlayHistoryData(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<Triple<Pair<Long, Int>, List<GameItem>, FavoriteGenres>>>
    ) {
        // The observer gets one Resource holding a Triple whose parts are, in order, the
        // total-time pair, the game list and the favorite genres.
        getHistoryTotalPlayTimeTask.combineLatestResultWith(
            getHistoryTotalPlayTimeListTask,
            getFavoriteGenreTask
        ).observe(lifecycleOwner, observer)
    }

    fun startPlayTime() {
        navigator?.onStartPlayTime()
    }

    fun startDetail(item: GameItem) {
        navigator?.onStartDetail(item)
    }

    fun startCategory(genre: Genre) {
        if (genre.isEtc()) {
            // show all except `ETC` in Favorite Genres
            navigator?.onStartCategory(ArrayList<String>().apply {
                // Here the inner genre is each favorite genre, not the parameter; if the task has
                // no value yet, an empty list is sent.
                getFavoriteGenreTask.asLiveData().value?.data?.genres?.forEach { genre ->
                    if (!genre.isEtc()) {
                        add(genre.name)
                    }
                }
            })

        } else {
            navigator?.onStartCategory(genre)
        }
    }
}
