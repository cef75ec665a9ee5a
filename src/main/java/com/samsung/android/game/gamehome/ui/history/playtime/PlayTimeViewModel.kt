/*
 * Backs the play-time history screen by exposing the play-log list from a query task built with
 * the saved sorting type, plus delete-mode and selected-package state in LiveData the screen
 * observes. The selection is one mutable list of package names that the toggle, clear and
 * select-all methods update and re-post, and deletion hands a copy of it to a one-shot task.
 * Changing the sort saves the setting and forwards the type to the same query task.
 */
package com.samsung.android.game.gamehome.ui.history.playtime

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.DeleteGameItemFromPlayLogTask
import com.samsung.android.game.gamehome.domain.interactor.GetPlayLogDataListTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource

class PlayTimeViewModel(
    application: Application,
    val settingProvider: GameLauncherSettingProvider
) : AndroidViewModel(application) {

    /**
     * Built once with the sorting type saved at construction; later sort changes reach it through
     * sendEvent in changeSortingType.
     */
    private val getPlayLogDataListTask = GetPlayLogDataListTask(settingProvider.getPlayTimeSortingType())
    private val isDeleteModeLiveData = MutableLiveData<Boolean>()
    private val selectedPackageListLiveData = MutableLiveData<MutableList<String>>()

    /**
     * Assigned from outside; isSelectedAllGames and isVisibleOptionMenu both read it.
     */
    var allGamesCount: Int = 0
    var isShowingDialog: Boolean = false
    var navigator: PlayTimeNavigator? = null

    override fun onCleared() {
        super.onCleared()

        // Releases the query task and drops the navigator so neither is held after the ViewModel
        // is cleared.
        getPlayLogDataListTask.release()
        navigator = null
    }

    fun getSelectedPackageList(): MutableList<String> {
        // Returns the stored list itself, so mutating it changes the selection without notifying
        // observers; before anything is posted a fresh empty list is returned and not stored.
        return selectedPackageListLiveData.value ?: mutableListOf()
    }

    fun getSelectedPackageCount(): Int {
        return getSelectedPackageList().size
    }

    fun isSelectedAllGames(): Boolean {
        // Compares counts only: with allGamesCount 5 and five names selected this is true.
        return allGamesCount == getSelectedPackageCount()
    }

    fun isDeleteMode() = isDeleteModeLiveData.value ?: false

    fun updatePlayHistory() {
        UpdatePlayLogDataTask().observeResultOnce(Observer<Resource<BigData.PlayLogEventBuilder>> {
            // The result is not used
        })
    }

    fun observePlayTimeList(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<Triple<Long, Int, List<GameItem>>>>
    ) {
        getPlayLogDataListTask.asLiveData().observe(lifecycleOwner, observer)
    }

    fun observeDeleteMode(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Boolean>
    ) {
        isDeleteModeLiveData.observe(lifecycleOwner, observer)
    }

    fun observeSelectedPackages(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<String>>
    ) {
        selectedPackageListLiveData.observe(lifecycleOwner, observer)
    }

    fun startDeleteMode() {
        isDeleteModeLiveData.value = true
    }

    fun stopDeleteMode() {
        isDeleteModeLiveData.value = false
    }

    fun addDeleteItem(packageName: String) {
        // Toggles the name, so calling it twice with "a" leaves "a" unselected; the same list is
        // posted back, and setValue still notifies observers.
        getSelectedPackageList()
            .apply {
                if (contains(packageName)) {
                    remove(packageName)
                } else {
                    add(packageName)
                }
                selectedPackageListLiveData.value = this
            }
    }

    fun clearDeleteItems() {
        getSelectedPackageList()
            .apply {
                clear()
                selectedPackageListLiveData.value = this
            }
    }

    fun addAllItemsToDelete() {
        // Replaces the selection with every package of the last loaded list; if nothing has loaded
        // the value becomes null and getSelectedPackageList then reports an empty list.
        selectedPackageListLiveData.value = getPlayLogDataListTask
            .asLiveData().value?.data?.third?.map {
                it.packageName
            }?.toMutableList()
    }

    fun isSelectedItem(packageName: String) =
        getSelectedPackageList().contains(packageName)

    fun hasSelectedItem() = getSelectedPackageList().isNotEmpty()

    fun deleteSelectedItems() {
        if (hasSelectedItem()) {
            // Passes a copy, so toggles made while the task runs do not change what it deletes;
            // the selection itself is left as is.
            DeleteGameItemFromPlayLogTask(
                getSelectedPackageList().toMutableList()
            ).observeResultOnce(Observer {
                GLog.d("Delete game item success? : ${it.isSuccess()}")
            })
        } else {
            GLog.e("Selected package list is empty")
        }
    }

    fun isVisibleOptionMenu() = allGamesCount > 0

    fun getSortingType() = settingProvider.getPlayTimeSortingType()

    fun changeSortingType(type: Int) {
        // Saves the type first so getSortingType already returns it, then tells the query task to
        // use it.
        settingProvider.setPlayTimeSortingType(type)

        getPlayLogDataListTask.sendEvent(type)
    }

    fun startGame(item: GameItem) {
        // Does nothing when no navigator is set, including after onCleared.
        navigator?.onStartGame(item)
    }

    fun startDetail(item: GameItem) {
        navigator?.onStartDetail(item)
    }
}
