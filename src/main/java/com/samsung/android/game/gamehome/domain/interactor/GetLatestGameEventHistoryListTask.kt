/*
 * Builds a per-game history of recent events for the signed-in user. doTask watches the zipped
 * user id and last event time, checks sign-in, then fetches events newer than that time.
 * handleLatestResult turns each response status into a value on the shared liveData, merging games
 * and events through buildHistoryList and buildEvents. Both settings objects are registered on
 * creation and unregistered in onRelease.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.GameEventHistoryItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.observe
import com.samsung.android.game.gamehome.utility.extension.zip
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetLatestGameEventHistoryListTask(
    initValue: Unit
) : UseCase<Resource2<List<GameEventHistoryItem>>, Unit>(initValue) {

    private val context: Context by inject()
    private val serviceRepository: GameLauncherServiceRepository by inject()
    private val gameLauncherSettings by inject<GameLauncherSettings>()
    private val accountSettings by inject<AccountSettings>()
    private val accountUtil: AccountUtil by inject()

    /**
     * Must stay paired with the unregister calls in onRelease.
     */
    init {
        gameLauncherSettings.register()
        accountSettings.register()
    }

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.unregister()
        accountSettings.unregister()
    }

    /**
     * Builds one item per game, in response order. For example, events for packages A, A and B
     * with games A and C give A two entries and C none. The B event is dropped because no game
     * carries that package.
     */
    private fun buildHistoryList(
        response: GameEventHistoryResponse
    ): List<GameEventHistoryItem> {

        val games = response.gameList
        val events = response.eventList

        // group events by packageName
        val eventMap = events.groupBy { it.packageName }

        // merge games + events
        return games.map { game ->

            GameEventHistoryItem(
                packageName = game.packageName,
                gameName = game.gameName,
                iconUrl = game.iconUrl,
                events = buildEvents(eventMap[game.packageName])
            )
        }
    }

    private fun buildEvents(
        events: List<GameEventHistoryResponse.Event>?
    ): List<GameEventHistoryItem.EventEntry> {

        // A null list means the game had no events in eventMap, so it gets an empty list.
        if (events == null) return emptyList()

        return events.map { event ->
            GameEventHistoryItem.EventEntry(
                eventTime = event.eventTime,
                eventTitle = event.eventTitle
            )
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<GameEventHistoryItem>>> =
        createSwitchMap(accountSettings.userId.zip(gameLauncherSettings.lastEventTime)) { pair, _ ->

            if (!isSignedIn()) {
                // A signed-out user gets an error and no network request is made for this
                // emission.
                liveData.postValue(Resource2.error(AccountSignOutStatusException()))
                return@createSwitchMap
            }

            // The second value of the zipped pair is the last event time, and it becomes the lower
            // bound for the fetch.
            val lastEventTime = pair.second
            serviceRepository.fetchLatestEvents(lastEventTime)
                .observe(::handleLatestResult)
        }

    /**
     * Uses postValue, which can be called from any thread. If several values are posted before the
     * main thread runs, only the last one is delivered.
     */
    private fun handleLatestResult(resource: Resource2<GameEventHistoryResponse>): Unit =
        with(resource) {
            when (status) {

                ResourceStatus.LOADING -> {
                    liveData.postValue(Resource2.loading())
                }

                ResourceStatus.ERROR -> {
                    liveData.postValue(Resource2.error(error))
                }

                ResourceStatus.SUCCESS -> {
                    val response = data ?: run {
                        liveData.postValue(Resource2.error(NetworkNoDisplayDataException()))
                        return
                    }

                    val uiList = buildHistoryList(response)

                    // An empty merged list means the response had no games, and it is reported as
                    // NoItemsException, separately from null data.
                    if (uiList.isEmpty()) {
                        liveData.postValue(Resource2.error(NoItemsException()))
                        return
                    }

                    liveData.postValue(Resource2.success(uiList))
                }

                else -> Unit
            }
        }

    fun isSignedIn(): Boolean {
        return accountUtil.isSignedIn(context)
    }
}
