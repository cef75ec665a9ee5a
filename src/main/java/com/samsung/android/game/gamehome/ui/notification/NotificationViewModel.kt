/*
 * Holds the state of a notification list screen: the active ordering tab, whether delete mode is
 * on, and which notification ids are selected. A lazily built ordered-list task emits grouped
 * notifications, which observeNotifications forwards to the caller and flattens into a local copy
 * that setAllNotificationToRead later filters. Selection changes push a count into LiveData that
 * the UI observes, while deleteSelectedItems and runGame start one-shot tasks. The ordering tab is
 * read from and saved back to the settings provider, and the list task is released when the view
 * model is cleared.
 */
package com.samsung.android.game.gamehome.ui.notification

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.domain.interactor.GetOrderedNotiItemListTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.RemoveNotiItemTask
import com.samsung.android.game.gamehome.domain.interactor.SetReadNotiItemListTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.observeResultOnce

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val settingProvider: GameLauncherSettingProvider by inject()

    var isDataEmpty = true
    var isShowingDialog = false
    /**
     * Starts from the last saved tab index; the private setter means it changes only through
     * changeType.
     */
    var orderingType = settingProvider.getLatestNotificationListPageTabIndex()
        private set

    private var localNotiItemList =
        mutableListOf<NotiItem>()
    private val isDeleteModeLiveData = MutableLiveData<Boolean>()
    /**
     * Supplied by the caller rather than counted from the received list; isSelectedAllItems
     * compares the selection size against it.
     */
    private var allNotificationCount = 0
    /**
     * A set of notification ids, so adding the same id twice still counts once.
     */
    val selectedNotifications = mutableSetOf<Long>()

    private val selectedItemCount = MutableLiveData(0)

    // Created lazily with the current ordering type on first access
    private var getOrderedNotiItemListTask: GetOrderedNotiItemListTask? = null
        get() {
            if (field == null) {
                // The task is built with the ordering type at first access; later type changes
                // reach it through sendEvent instead of a new task.
                field = GetOrderedNotiItemListTask(orderingType)
            }
            return field
        }

    fun getAllNotificationCount() = allNotificationCount

    val selectedNotificationsCount: Int
        get() = selectedNotifications.size


    fun setAllNotificationCount(allNotificationCount: Int) {
        this.allNotificationCount = allNotificationCount
    }

    fun isDeleteMode() = isDeleteModeLiveData.value ?: false

    fun changeType(type: Int) {
        orderingType = type
        settingProvider.setNotificationListPageTabIndex(type)
        // The new type is saved as the tab index and sent to the list task so it can emit the list
        // in the new order.
        getOrderedNotiItemListTask?.sendEvent(type)
    }

    fun setAllNotificationToRead() {
        // Only items from the last received list whose isNewRead flag is set are passed on.
        val list = localNotiItemList.filter { it.isNewRead }
        SetReadNotiItemListTask(list).observeResultOnce {}
    }

    fun observeNotifications(
        lifecycleOwner: LifecycleOwner,
        onReceive: (List<Pair<String, List<NotiItem>>>) -> Unit
    ) {
        getOrderedNotiItemListTask?.asLiveData()?.observe(lifecycleOwner) {
            if (it.isSuccess()) {
                (it.data)?.let { data ->
                    onReceive(data)
                    // On each successful emission the local copy is replaced by the flattened
                    // groups; for example, groups of 3 and 2 items give 5 entries. Failed or
                    // null-data emissions keep the previous copy.
                    localNotiItemList.clear()
                    data.forEach { group -> localNotiItemList.addAll(group.second) }
                }
            }
        }
    }

    fun observeDeleteMode(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) =
        isDeleteModeLiveData.observe(lifecycleOwner, observer)

    fun observeSelectedItemCount(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) =
        selectedItemCount.observe(lifecycleOwner, observer)

    fun startDeleteMode() {
        // Clearing first stops a selection from an earlier delete session from carrying over.
        clearSelectedItems()
        isDeleteModeLiveData.value = true
    }

    fun stopDeleteMode() {
        isDeleteModeLiveData.value = false
    }

    fun isSelectedAllItems(): Boolean {
        // With nothing loaded and nothing selected, both counts are 0 and this returns true.
        return allNotificationCount == selectedNotifications.size
    }

    fun selectItem(id: Long?) {
        id?.let {
            // Selecting the same id twice deselects it again; a null id changes nothing.
            if (selectedNotifications.contains(it)) {
                selectedNotifications.remove(it)
            } else {
                selectedNotifications.add(it)
            }
            selectedItemCount.value = selectedNotifications.size
        }
    }

    fun selectAllItems() {
        // Uses the task's current LiveData value, so nothing is selected if no result has arrived
        // yet. Items with a null id are skipped, and earlier selections are kept.
        getOrderedNotiItemListTask?.asLiveData()?.value?.let { resource ->
            resource.data?.let { data ->
                data.forEach { it.second.forEach { item -> item.id?.let { selectedNotifications.add(it) } } }
                selectedItemCount.value = selectedNotifications.size
            }
        }
    }

    fun clearSelectedItems() {
        selectedNotifications.clear()
        selectedItemCount.value = selectedNotifications.size
    }

    fun isSelectedItem(id: Long?) = selectedNotifications.contains(id)

    fun getSelectedItemCount() = selectedItemCount.value ?: 0

    fun deleteSelectedItems() {
        // An empty selection only logs an error and starts no task.
        if (selectedNotifications.isNotEmpty()) {
            createRemoveNotiItemTask()
                .observeResultOnce { GLog.d("Delete notification list success? : ${it.isSuccess()}") }
        } else {
            GLog.e("Selected notification list is empty")
        }
    }

    fun runGame(packageName: String, anchorView: View) {
        createLaunchGameTask(packageName, anchorView).observeResultOnce {
            GLog.d(it.status.name)
        }
    }

    override fun onCleared() {
        // The list task is released before the base cleanup runs.
        getOrderedNotiItemListTask?.release()
        super.onCleared()
    }

    /**
     * The ids are copied into a list when the task is created, so later selection changes do not
     * alter what it removes.
     */
    internal fun createRemoveNotiItemTask() = RemoveNotiItemTask(selectedNotifications.toList())

    internal fun createLaunchGameTask(packageName: String, anchorView: View) =
        LaunchGameTask(LaunchAppTask.EventParams(packageName, anchorView))
}
