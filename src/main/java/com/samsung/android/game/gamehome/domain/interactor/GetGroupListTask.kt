/*
 * Loads a paged group list for one type and id, and trims the result to the pages requested so
 * far. loadNextPage sends the next page number as an event, doTask routes it into a switch map
 * that re-runs the request whenever locale data changes, and handleGroupInfo maps each response
 * status onto the shared liveData. pageIndex is shared state between these steps: it advances
 * before the request and is stepped back if the request fails.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetGroupListTask(private val eventParams: GetGroupListTask.EventParams) : UseCase<Resource2<GroupInfo>, Int>(0) {
    /**
     * Counts the pages requested so far, starting at 0 to match the initial input passed to
     * UseCase. handleGroupInfo reads it to size the trimmed list, so it must stay in step with the
     * last page sent.
     */
    private var pageIndex: Int = 0
    private val serviceRepository: GameLauncherServiceRepository by inject()
    private val gameLauncherSettings by inject<GameLauncherSettings>()

    init {
        // Paired with the unregister call in onRelease, so the observer lives exactly as long as
        // this task.
        gameLauncherSettings.registerSettingObserver()
    }

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.unregisterSettingObserver()
    }

    fun loadNextPage() {
        // Pre-increment, so the first call requests page 1 after the initial page 0.
        sendEvent(++pageIndex)
    }

    override fun doTask(input: Int): LiveData<Resource2<GroupInfo>> = loadGroupInfo(input)

    // The page actually requested is the current input passed to the callback, not the parameter.
    protected fun loadGroupInfo(page: Int): LiveData<Resource2<GroupInfo>> =
        createSwitchMap(gameLauncherSettings.observeLocaleData()) { _, requestedPage ->
            with(serviceRepository) {
                // Each emission fetches the requested page and forwards every status update to
                // handleGroupInfo.
                UseCaseRunner.observe(submitRating(
                    eventParams.type,
                    eventParams.id,
                    requestedPage
                ).asResourceLiveData(), ::handleGroupInfo)
            }
        }

    private fun handleGroupInfo(resource: Resource2<GroupInfo>): Unit = with(resource) {
        when (status) {
            ResourceStatus.SUCCESS -> {
                data?.let {
                    if (it.gameList.isEmpty()) {
                        // A successful response with no games is reported as an error rather than
                        // as an empty success.
                        liveData.value = Resource2.error(NetworkNoDisplayDataException())
                        return
                    }
                    // The same object is then emitted, so this mutation is what observers see.
                    it.pageIndex = pageIndex
                    // Each page holds 100 games; keep only the pages loaded so far.
                    val requiredSize = (pageIndex + 1) * 100
                    if (requiredSize < it.gameList.size) {
                        it.gameList = it.gameList.subList(0, requiredSize)
                    }
                    liveData.value = Resource2.success(resource.data)
                } ?: run {
                    liveData.value = Resource2.error(NetworkNoDisplayDataException())
                }
            }
            ResourceStatus.LOADING -> liveData.value = Resource2.loading()
            ResourceStatus.ERROR -> {
                liveData.value = Resource2.error(resource.error)
                // Rolls back the increment from loadNextPage so the next call requests the failed
                // page again. If page 0 fails, pageIndex becomes -1 and the next call sends 0.
                pageIndex--
            }
            else -> {
                // Do nothing.
            }
        }
    }

    companion object {
    }

    data class EventParams(
        val type: String,
        val id: String
    )
}
