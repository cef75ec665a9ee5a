package com.samsung.android.game.gamehome.ui.main.library

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.interactor.GetNotiItemListByPackageListTask
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Backs the library sheet: the library's games (pinned first, then in saved order), their
 * notification badges, the saved order after a drag or a sort, the palette state and the games
 * checked in multi-select mode.
 */
class LibraryViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val gameItemRepository: GameItemRepository by inject()
    private val packageManager: PackageManager = application.packageManager

    /** The library's games as a Resource; a new list is posted whenever the stored games change. */
    val getLibraryGameItemListTask: UseCase<Resource<List<GameItem>>, Unit> = LibraryGameItemListTask()
    private val notificationMapTask = GetNotiItemListByPackageListTask(null)

    private var notificationMap: Map<String, List<NotiItem>> = emptyMap()
    private var libraryPackageNames: Set<String>? = null
    private var libraryItemCount = 0
    private var paletteShown = false
    private val checkedList = mutableListOf<GameItem>()
    private var previousCheckCanUninstall = false
    private val gameCount = MutableLiveData<Int>()
    private val selectionEnabled = MutableLiveData(false)
    private val selectedGames = MutableLiveData<List<GameItem>>(emptyList())
    private var locateHandled = false
    private var uninstalledPackageName: String? = null

    /** The host's bottom bar asks for the checked games to be removed or uninstalled; the library fragment does it. */
    internal val selectionRequest = MutableLiveData<SelectionRequest?>()

    fun sendGetLibraryGameItemListTaskEvent() {
        getLibraryGameItemListTask.sendEvent(Unit)
    }

    /** itemAdded: the list holds a game that the previous list did not. */
    fun observeGetLibraryGameItemListTask(owner: LifecycleOwner, observer: Observer<LibraryItemInfo>) {
        getLibraryGameItemListTask.asLiveData().observe(owner) { resource ->
            val list = resource?.takeIf { it.isSuccess() }?.data ?: return@observe
            val packageNames = list.map { it.packageName }.toSet()
            val itemAdded = libraryPackageNames?.let { previous -> !previous.containsAll(packageNames) } ?: false
            libraryPackageNames = packageNames
            libraryItemCount = list.size
            gameCount.value = list.size
            notificationMapTask.sendEvent(packageNames.toList())
            observer.onChanged(LibraryItemInfo(list, itemAdded))
            // The uninstall link's game starts the selection once the list holds it.
            list.firstOrNull { it.packageName == uninstalledPackageName }?.let {
                uninstalledPackageName = null
                addCheckedList(it)
                setSelectionMode(true)
            }
        }
    }

    fun observeNotificationMapTask(owner: LifecycleOwner, observer: Observer<Map<String, List<NotiItem>>>) {
        notificationMapTask.asLiveData().observe(owner) { resource ->
            val map = resource?.takeIf { it.isSuccess() }?.data ?: return@observe
            notificationMap = map
            observer.onChanged(map)
        }
    }

    fun getNotificationCount(packageName: String): Int = notificationMap[packageName]?.size ?: 0

    fun getLibraryItemCount(): Int = libraryItemCount

    fun isPaletteShown(): Boolean = paletteShown

    fun setPaletteShown(shown: Boolean) {
        paletteShown = shown
    }

    /** Saves the order of a dragged list. */
    fun moveAndSaveGameItem(gameItemList: List<GameItem>) {
        saveOrder(gameItemList)
    }

    /** Saves the order of the list the popup rearranged. */
    fun rearrangeLibraryItem(gameItemList: List<GameItem>) {
        saveOrder(gameItemList)
    }

    /**
     * Pinned games keep their order; the others are sorted (0: recently installed first,
     * 1: alphabetical) and saved after them.
     */
    fun sortGames(sortType: Int) {
        val list = currentList() ?: return
        val (pinned, unpinned) = list.partition { it.isPinned() }
        val sorted = when (sortType) {
            0 -> unpinned.sortedByDescending { it.installTime }
            1 -> unpinned.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.safeGameName })
            else -> unpinned
        }
        saveOrder(pinned + sorted)
    }

    fun addCheckedList(gameItem: GameItem) {
        if (checkedList.none { it.packageName == gameItem.packageName }) checkedList.add(gameItem)
        selectedGames.value = checkedList.toList()
    }

    fun removeCheckedList(gameItem: GameItem) {
        checkedList.removeAll { it.packageName == gameItem.packageName }
        selectedGames.value = checkedList.toList()
    }

    /** The live list of checked games: the binder reads the current selection from it. */
    fun getCheckedList(): List<GameItem> = checkedList

    fun clearCheckedList() {
        checkedList.clear()
        selectedGames.value = emptyList()
    }

    fun getGameCount(): LiveData<Int> = gameCount

    /** The library's multi-select mode, as the host's action mode shows it. */
    fun getSelectionEnabled(): LiveData<Boolean> = selectionEnabled

    fun setSelectionMode(enabled: Boolean) {
        if (selectionEnabled.value != enabled) selectionEnabled.value = enabled
    }

    fun getSelectedGames(): LiveData<List<GameItem>> = selectedGames

    fun isAllSelected(): Boolean = libraryItemCount > 0 && checkedList.size == libraryItemCount

    /** The select-all box: checks every game of the library, or clears the selection when all are checked. */
    fun selectAll() {
        if (isAllSelected()) {
            clearCheckedList()
        } else {
            checkedList.clear()
            currentList()?.let { checkedList.addAll(it) }
            selectedGames.value = checkedList.toList()
        }
    }

    fun removeSelectedGames() {
        selectionRequest.value = SelectionRequest.REMOVE
    }

    fun uninstallSelectedGames() {
        selectionRequest.value = SelectionRequest.UNINSTALL
    }

    fun isLocateHandled(): Boolean = locateHandled

    fun setLocateHandled(handled: Boolean) {
        locateHandled = handled
    }

    /** The library scrolls to the game and bounces it once its list is shown. */
    fun setLocatedPackage(packageName: String) {
        LiveDataBusHelper.publishLocateApp(packageName)
    }

    /** A game the user asked to uninstall: the selection starts with it once the library lists it. */
    fun setUninstalledPackage(packageName: String?) {
        uninstalledPackageName = packageName
    }

    fun getCheckedSize(): Int = checkedList.size

    fun isCheckedListEmpty(): Boolean = checkedList.isEmpty()

    fun isPreviousCheckCanUninstall(): Boolean = previousCheckCanUninstall

    /** The checked games can be uninstalled when one is a shortcut or one's package is installed. */
    fun checkCanUninstall(observer: Observer<Boolean>) {
        previousCheckCanUninstall = canUninstall(checkedList)
        observer.onChanged(previousCheckCanUninstall)
    }

    fun checkCanUninstall(gameItem: GameItem, observer: Observer<Boolean>) {
        observer.onChanged(canUninstall(listOf(gameItem)))
    }

    override fun onCleared() {
        getLibraryGameItemListTask.release()
        notificationMapTask.release()
        super.onCleared()
    }

    private fun canUninstall(gameItems: List<GameItem>): Boolean =
        gameItems.any { it.isUrlType() || applicationInfoOf(it.packageName) != null }

    private fun currentList(): List<GameItem>? =
        getLibraryGameItemListTask.asLiveData().value?.takeIf { it.isSuccess() }?.data

    /** The games get the list's order: consecutive order ids from the lowest one they hold. */
    private fun saveOrder(gameItemList: List<GameItem>) {
        if (gameItemList.isEmpty()) return
        var orderId = gameItemList.minOf { it.orderId }
        gameItemList.forEach { it.orderId = orderId++ }
        getLibraryGameItemListTask.onIoThread { gameItemRepository.update(gameItemList) }
    }

    private fun applicationInfoOf(packageName: String): ApplicationInfo? = try {
        packageManager.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    enum class SelectionRequest { REMOVE, UNINSTALL }

    data class LibraryItemInfo(val gameItemList: List<GameItem>, val itemAdded: Boolean)

    /**
     * The stored games that the library shows: not removed, not hidden on the library, and either a
     * shortcut or an installed package (its suspended state read from the system); pinned games
     * first, then by order id.
     */
    private inner class LibraryGameItemListTask : UseCase<Resource<List<GameItem>>, Unit>(Unit) {
        override fun doTask(eventValue: Unit): LiveData<Resource<List<GameItem>>> =
            createSwitchMap(gameItemRepository.getListExceptRemovedAsLiveData()) { gameItems, _ ->
                onIoThread {
                    val libraryItems = gameItems.filter { !it.isHiddenOnLibrary() }.filter { gameItem ->
                        if (gameItem.isUrlType()) return@filter true
                        val info = applicationInfoOf(gameItem.packageName) ?: return@filter false
                        gameItem.isSuspended = (info.flags and ApplicationInfo.FLAG_SUSPENDED) != 0
                        true
                    }.sortedWith(compareBy({ !it.isPinned() }, { it.orderId }))
                    liveData.postValue(Resource.success(libraryItems))
                }
            }
    }
}
