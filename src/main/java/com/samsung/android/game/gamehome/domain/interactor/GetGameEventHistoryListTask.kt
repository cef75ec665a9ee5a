/*
 * Fetches game event history one page at a time, optionally for one package, and adds each page to
 * a running list that is posted through the use case's liveData. doTask clears that list when the
 * package changes or no timestamp is given, calls the API, and turns the response into a
 * Resource2. On success it groups events by game, then stores the next timestamp and the package.
 * It also raises the saved event history update time. reload() sends the stored timestamp and
 * package again, so the next page is added to the same list.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.domain.data.GameEventHistory
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Resource2.ResourceFactory
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetGameEventHistoryListTask(
    initValue: EventParam
) : UseCase<Resource2<GetGameEventHistoryListTask.Result>, GetGameEventHistoryListTask.EventParam>(initValue) {

    private val repository: GameLauncherApiService by inject()

    private val settings: GameLauncherSettings by inject()

    /**
     * Paging cursor for reload(). It stays 0 until a response carries nextTimestamp, and goes back
     * to 0 when the package changes.
     */
    private var timestamp: Long = 0L

    /**
     * Set only after a successful call that produced history. After a failed first call for a new
     * package, the next call still sees a changed package and resets again.
     */
    private var packageName: String? = null

    private val gameEventHistoryList = mutableListOf<GameEventHistory>()

    override fun doTask(eventValue: EventParam): LiveData<Resource2<Result>> {

        // Changing package, including to or from null, drops the pages of the earlier package so
        // the two are never mixed.
        if (this.packageName != eventValue.packageName) {
            gameEventHistoryList.clear()
            timestamp = 0L
        }

        // A null timestamp asks for a first page, so the list starts over even when the package is
        // the same.
        if (eventValue.timeStamp == null) {
            gameEventHistoryList.clear()
        }

        // Any response that is neither success nor error becomes a success with null data, which
        // is then reported as NetworkNoDisplayDataException.
        UseCaseRunner.observe(repository.getGameEventHistory(eventValue.timeStamp, eventValue.packageName).map {
            when (it) {
                is ApiSuccessResponse -> ResourceFactory.success(it.body)
                is ApiErrorResponse -> ResourceFactory.error(it.error)
                else -> ResourceFactory.success<GameEventHistoryResponse>(null)
            }
        }) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    liveData.postValue(ResourceFactory.loading())
                }
                ResourceStatus.SUCCESS -> {
                    val data = it.data
                    if (data == null) {
                        liveData.postValue(ResourceFactory.error(NetworkNoDisplayDataException()))
                    } else {
                        // Both lists must be non-empty. An empty page, even one that ends the
                        // list, is reported as NoItemsException, not as an empty success.
                        if (data.eventList.isNotEmpty() && data.gameList.isNotEmpty()) {
                            gameEventHistoryList.addAll(buildHistoryList(data.eventList, data.gameList))
                            if (gameEventHistoryList.isNotEmpty()) {
                                packageName = eventValue.packageName
                                // Keep the previous timestamp when the response has none
                                data.nextTimestamp?.let { next -> timestamp = next }
                                // Uses the last event's time, not the largest one. The saved value
                                // only moves forward: saved 500 with a last event at 300 keeps
                                // 500.
                                val eventTime = data.eventList.last().eventTime
                                if (settings.getEventHistoryUpdateTime() < eventTime) {
                                    settings.setEventHistoryUpdateTime(eventTime)
                                }
                                // endOfList comes from the latest response, while the list holds
                                // every page gathered so far. toList() posts a copy, so later
                                // pages don't change lists already posted.
                                liveData.postValue(ResourceFactory.success(Result(data.endOfList, gameEventHistoryList.toList())))
                            } else {
                                liveData.postValue(ResourceFactory.error(NoItemsException()))
                            }
                        } else {
                            liveData.postValue(ResourceFactory.error(NoItemsException()))
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    liveData.postValue(ResourceFactory.error(it.error))
                }
            }
        }

        return liveData
    }

    /**
     * Runs the task again from the next timestamp of the last response.
     */
    fun reload() {
        // The timestamp is never null here, so doTask does not clear the list, and the new page is
        // added to the pages already gathered.
        sendEvent(EventParam(timestamp, packageName))
    }

    private fun buildHistoryList(
        eventList: List<GameEventHistoryResponse.Event>,
        gameList: List<GameEventHistoryResponse.Game>
    ): List<GameEventHistory> {
        // Each game gets only the events whose package name matches, in response order. Events for
        // packages missing from gameList are dropped.
        return gameList.map {
            GameEventHistory(
                packageName = it.packageName,
                gameName = it.gameName,
                iconUrl = it.iconUrl,
                eventList = eventList.filter { event ->
                    event.packageName == it.packageName
                }.map { event ->
                    GameEventHistory.Event(
                        eventTime = event.eventTime,
                        eventTitle = event.eventTitle
                    )
                }
            )
        }
    }

    data class EventParam(val timeStamp: Long? = null, val packageName: String? = null)

    data class Result(val endOfList: Boolean, val gameEventHistoryList: List<GameEventHistory>)
}
