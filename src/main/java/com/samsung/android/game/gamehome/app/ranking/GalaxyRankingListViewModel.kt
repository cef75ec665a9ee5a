/*
 * Holds a ranking list screen's state as LiveData. loadItemList collects a group from the use
 * case, turns each game into a GalaxyRankingItem with its installed state checked, and publishes
 * the title, description and items. On failure it sets one of two error flags instead.
 * updatePackageStatus refreshes one package's installed flag in place, and launchGame starts a
 * game through LaunchGameTask.
 */
package com.samsung.android.game.gamehome.app.ranking

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.GetGroupInfoUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.PackageUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GalaxyRankingListViewModel(
    application: Application,
    private val launchGameTask: LaunchGameTask,
    private val getGroupListUseCase: GetGroupInfoUseCase,
) : AndroidViewModel(application) {
    val serverError = MutableLiveData<Boolean>()
    val networkError = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<GalaxyRankingItem>?>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    private val exceptionHandler = ErrorLoggingHandler()
    var firstLoad = true

    /**
     * Re-checks installed for every item whose packageName matches and returns the index of the
     * last match. It returns -1 when items is null or nothing matches; for packages [a, b, a] and
     * "a" it returns 2. The list is changed in place and not reassigned.
     */
    fun updatePackageStatus(packageName: String): Int {
        var itemAt = -1
        items.value?.forEachIndexed { i, galaxyRankingItem ->
            if (galaxyRankingItem.packageName == packageName) {
                galaxyRankingItem.installed = isPackageInstalled(packageName)
                itemAt = i
            }
        }
        return itemAt
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return PackageUtils.isPackageInstalled(getApplication(), packageName)
    }

    fun launchGame(anchorView: View, packageName: String) = viewModelScope.launch {
        viewModelScope.launch(exceptionHandler) {
            // The task emits once the launch is done; a failure is thrown and handled above.
            launchGameTask.launchGame(packageName, anchorView).first()
        }
    }

    /**
     * The catch sits before map, so it only sees failures from the use case flow. After a failure
     * the flow ends without emitting and items keeps its old value. Each call starts a new
     * collection in viewModelScope.
     */
    fun loadItemList(groupType: String, groupId: String) {
        getGroupListUseCase(groupType, groupId)
            .catch { error ->
                AppLogger2.logError("getGroupListUseCase failed $error")
                // If there is no network when the failure happens, networkError is set; otherwise
                // the failure counts as a server error.
                if (!NetworkUtil.isNetworkAvailable(getApplication())) {
                    networkError.value = true
                } else {
                    serverError.value = true
                }
            }
            .map { groupInfo ->
                title.value = groupInfo.title
                description.value = groupInfo.description
                // Every item gets the group's title and false for isInVariousThemePage, and its
                // installed flag is then checked per package.
                groupInfo.gameList.map { netItem -> netItem.toGalaxyRankingItem(groupInfo.title, false) }
                    .onEach { item ->
                        item.installed = isPackageInstalled(item.packageName)
                    }
            }
            .onEach {
                // A successful emission clears both error flags before publishing the list.
                networkError.value = false
                serverError.value = false
                items.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Logs any exception it receives and does nothing else.
     */
    private class ErrorLoggingHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger2.logException(exception)
        }
    }
}
