/*
 * Holds the state of a game category list and picks which of two genre tasks supplies it. Setting
 * genre, or calling setFavoriteGenreList, creates the matching task once. The isUsingExceptTask
 * flag then decides which task observeGameList subscribes to, so both steps must happen before
 * observing. User actions are passed on to the navigator, and onCleared releases both tasks and
 * drops the navigator.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.category

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.GetGameItemListByGenreTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameItemListExceptByGenreListTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2

class CategoryViewModel(application: Application, val settingProvider: GameLauncherSettingProvider) :
    AndroidViewModel(application) {

    var navigator: CategoryNavigator? = null

    private var getGameListByGenreTask: GetGameItemListByGenreTask? = null
    private var getGameItemListExceptByGenreListTask: GetGameItemListExceptByGenreListTask? = null

    /**
     * Not set by setFavoriteGenreList; callers must set it themselves to read from the
     * except-by-genre task.
     */
    var isUsingExceptTask = false

    var genre: String = ""
        set(value) {
            field = value
            // The task is built from the first genre assigned; later assignments change genre and
            // isEtc but keep the existing task.
            if (getGameListByGenreTask == null) {
                getGameListByGenreTask = GetGameItemListByGenreTask(genre)
            }
        }

    /**
     * Not cached here: every read and write goes straight to settingProvider, so the value
     * survives this view model.
     */
    var sortingType: Int
        get() = settingProvider.getCategorySortingType()
        set(value) {
            settingProvider.setCategorySortingType(value)
        }

    /**
     * True after setFavoriteGenreList, which assigns "ETC" to genre.
     */
    val isEtc: Boolean
        get() = "ETC" == genre

    fun updatePlayHistory() {
        UpdatePlayLogDataTask().observeResultOnce(Observer<Resource<BigData.PlayLogEventBuilder>> { })
    }

    fun setFavoriteGenreList(genreList: List<String>) {
        // Assigning through the setter also creates the by-genre task for "ETC" if none exists
        // yet.
        genre = "ETC"
        // Only the first genre list is kept; later calls do not rebuild the task.
        if (getGameItemListExceptByGenreListTask == null) {
            getGameItemListExceptByGenreListTask = GetGameItemListExceptByGenreListTask(genreList)
        }
    }

    fun observeGameList(lifecycleOwner: LifecycleOwner, observer: Observer<Resource2<List<GameItem>>>) {
        // If the chosen task was never created, the safe calls skip observing and the observer
        // receives nothing.
        if (isUsingExceptTask) {
            getGameItemListExceptByGenreListTask
                ?.asLiveData()
                ?.observe(lifecycleOwner, observer)
        } else {
            getGameListByGenreTask
                ?.asLiveData()
                ?.observe(lifecycleOwner, observer)
        }
    }

    /**
     * Navigation calls are dropped when no navigator is attached, including after onCleared.
     */
    fun startGame(item: GameItem, anchorView: View) {
        navigator?.onStartGame(item, anchorView)
    }

    fun startDetail(item: GameItem) {
        navigator?.onStartDetail(item)
    }

    fun finishOnNoData() {
        navigator?.onNoData()
    }

    override fun onCleared() {
        super.onCleared()
        getGameListByGenreTask?.release()
        getGameItemListExceptByGenreListTask?.release()
        // After this, startGame, startDetail and finishOnNoData do nothing.
        navigator = null
    }
}
