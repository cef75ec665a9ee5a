/*
 * Holds the state of a play time list screen: a play log list loaded by a task, a delete mode flag
 * and the selected package names, each kept in LiveData that views observe against a lifecycle
 * owner. Selection changes edit the current list and then assign it back to its LiveData so
 * observers are notified. A sort change is saved to the setting provider and sent to the list task
 * as an event. Clicks go to a nullable navigator, which onCleared drops after releasing the task.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.playtime

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.DeleteGameItemFromPlayLogTask
import com.samsung.android.game.gamehome.domain.interactor.GetPlayLogDataListTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource

class PlayTimeViewModel(
    application: Application,
    val settingProvider: GameLauncherSettingProvider
) : AndroidViewModel(application) {

    var navigator: PlayTimeNavigator? = null

    /**
     * Nothing in this class sets this count, yet isSelectedAllGames and isVisibleOptionMenu read
     * it, so callers must keep it equal to the number of games shown.
     */
    var allGamesCount = 0
    /**
     * The task is built with the sort type saved at construction time; later changes reach it only
     * through sendEvent in changeSortingType.
     */
    private val getPlayLogDataListTask = GetPlayLogDataListTask(settingProvider.getPlayTimeSortingType())

    private val isDeleteModeLiveData = MutableLiveData<Boolean>()
    var isShowingDialog = false
    private val selectedPackageListLiveData = MutableLiveData<MutableList<String>>()
    /**
     * When the LiveData is empty, this returns a new empty list, so edits to it are lost unless
     * the list is assigned back, as addDeleteItem and clearDeleteItems do.
     */
    val selectedPackageList: MutableList<String>
        get() = selectedPackageListLiveData.value ?: ArrayList()

    val selectedPackageCount: Int
        get() = selectedPackageList.size

    val isSelectedAllGames: Boolean
        get() = allGamesCount == selectedPackageCount

    val isDeleteMode: Boolean
        get() = isDeleteModeLiveData.value ?: false

    override fun onCleared() {
        super.onCleared()
        getPlayLogDataListTask.release()
        navigator = null
    }

    fun updatePlayHistory() {
        // The result is not handled here; the empty observer only runs the update task once.
        UpdatePlayLogDataTask().observeResultOnce(Observer { })
    }

    fun observePlayTimeList(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<Triple<Long, Int, List<GameItem>>>>
    ) {
        getPlayLogDataListTask.asLiveData().observe(lifecycleOwner, observer)
    }

    // Delete mode region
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

    /**
     * Acts as a toggle: a name that is already selected is removed, and any other name is added,
     * so two calls with the same name leave the selection unchanged.
     */
    fun addDeleteItem(packageName: String) {
        val list = selectedPackageList
        if (list.contains(packageName)) {
            list.remove(packageName)
        } else {
            list.add(packageName)
        }
        // Assigning the same list instance back still notifies observers of the change.
        selectedPackageListLiveData.value = list
    }

    fun clearDeleteItems() {
        val list = selectedPackageList
        list.clear()
        selectedPackageListLiveData.value = list
    }

    fun addAllItemsToDelete() {
        // Package names come from the third element of the loaded resource; if nothing is loaded
        // yet, the value becomes null, which the getters read as an empty selection.
        getPlayLogDataListTask.asLiveData().value
            ?.data?.third
            ?.map { it.packageName }
            ?.toMutableList()
            .let {
                selectedPackageListLiveData.value = it
            }
    }

    fun isSelectedItem(packageName: String): Boolean {
        return selectedPackageList.contains(packageName)
    }

    fun hasSelectedItem(): Boolean {
        return selectedPackageList.isNotEmpty()
    }

    fun deleteSelectedItems() {
        if (hasSelectedItem()) {
            // A copy is passed so that later edits to the selection do not change the list being
            // deleted.
            val deleteItemList = selectedPackageList.toMutableList()
            DeleteGameItemFromPlayLogTask(deleteItemList).observeResultOnce(Observer {
                GLog.d("Delete game item success? : ${it.isSuccess()}")
            })
        } else {
            GLog.e("Selected package list is empty")
        }
    }

    fun isVisibleOptionMenu(): Boolean {
        return allGamesCount > 0
    }


    //sorting region
    fun getSortingType(): Int {
        return settingProvider.getPlayTimeSortingType()
    }

    fun changeSortingType(type: Int) {
        // Saved first so getSortingType returns the new type; the event then makes the list task
        // use it.
        settingProvider.setPlayTimeSortingType(type)
        getPlayLogDataListTask.sendEvent(type)
    }
    //sorting region end

    // launch / layout navigation
    fun startGame(item: GameItem, anchorView: View) {
        // With no navigator attached, these clicks do nothing.
        navigator?.onStartGame(item, anchorView)
    }

    fun startDetail(item: GameItem) {
        navigator?.onStartDetail(item)
    }
}
