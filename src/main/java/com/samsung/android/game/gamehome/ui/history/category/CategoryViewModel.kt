/*
 * Holds the category screen's state: which of two list tasks to observe, the persisted sorting
 * type, and the navigator for screen actions. The activity must set navigator and then either
 * genre or isUsingExceptTask plus setFavoriteGenreList before observeGameList is called. Observing
 * a task that was never created does nothing. The navigation methods forward to the navigator, and
 * onCleared releases both tasks and drops the navigator.
 */
package com.samsung.android.game.gamehome.ui.history.category

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.GetGameItemListByGenreTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameItemListExceptByGenreListTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2

class CategoryViewModel(application: Application, val settingProvider: GameLauncherSettingProvider) :
    AndroidViewModel(application) {

    /**
     * The activity sets this, and onCleared clears it so the view model does not hold the
     * activity. Calls made while it is null are ignored.
     */
    var navigator: CategoryNavigator? = null

    private var getGameListByGenreTask: GetGameItemListByGenreTask? = null
    private var getGameItemListExceptByGenreListTask: GetGameItemListExceptByGenreListTask? = null
    var isUsingExceptTask: Boolean = false

    /**
     * Reads and writes go straight through the settings provider, so the value outlives this view
     * model.
     */
    var sortingType: Int
        get() = settingProvider.getCategorySortingType()
        set(value) {
            settingProvider.setCategorySortingType(value)
        }

    /**
     * Only the first assignment creates a task. Later assignments change the field but keep the
     * original task, as when a recreated activity sets the genre again.
     */
    var genre: String = ""
        set(value) {
            field = value
            if (getGameListByGenreTask == null) {
                getGameListByGenreTask = GetGameItemListByGenreTask(value)
            }
        }

    /**
     * The task is chosen by isUsingExceptTask. If that task was never created, the safe calls skip
     * observing and the observer gets nothing.
     */
    fun observeGameList(lifecycleOwner: LifecycleOwner, observer: Observer<Resource2<List<GameItem>>>) {
        if (isUsingExceptTask) {
            getGameItemListExceptByGenreListTask?.asLiveData()?.observe(lifecycleOwner, observer)
        } else {
            getGameListByGenreTask?.asLiveData()?.observe(lifecycleOwner, observer)
        }
    }

    fun updatePlayHistory() {
        UpdatePlayLogDataTask().observeResultOnce {
            // The result is ignored
        }
    }

    fun startGame(item: GameItem) {
        navigator?.onStartGame(item)
    }

    fun startDetail(item: GameItem) {
        navigator?.onStartDetail(item)
    }

    fun finishOnNoData() {
        navigator?.onNoData()
    }

    fun setFavoriteGenreList(genreList: List<String>) {
        // This assignment runs the genre setter, so a by-genre task for "ETC" is also created if
        // none exists, and isEtc then returns true.
        genre = "ETC"
        if (getGameItemListExceptByGenreListTask == null) {
            getGameItemListExceptByGenreListTask = GetGameItemListExceptByGenreListTask(genreList)
        }
    }

    fun isEtc() = ("ETC" == genre)

    /**
     * Releases whichever tasks were created, since either one may still be null.
     */
    override fun onCleared() {
        super.onCleared()
        getGameListByGenreTask?.release()
        getGameItemListExceptByGenreListTask?.release()
        navigator = null
    }
}
