/*
 * Builds a staged stream of Discord main-screen events by chaining four lookups: user profile,
 * friend activity, recent activity, and finally guild data from the launcher service repository.
 * Each step calls the next directly and passes along what it has gathered, so control runs through
 * fetchMe, fetchPresence, fetchRecent and fetchGuilds in that order. Only the first collection on
 * an instance emits the partial events of types 0, 1 and 2. Every collection ends with one
 * complete event of type 4 or 5. Each of the three network steps may call its source a second time
 * after observeUpdates emits.
 */
package com.samsung.android.game.gamehome.discord.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.DiscordMainDataMapper
import com.samsung.android.game.gamehome.discord.network.model.ActivityList
import com.samsung.android.game.gamehome.discord.network.model.DiscordGuildsPayload
import com.samsung.android.game.gamehome.discord.network.model.DiscordPayloadCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.t0
import kotlinx.coroutines.withContext

class GetDiscordMainDataUsecase(
    private val discordCommonInterface: DiscordCommonInterface,
    private val discordRepository: AuthRepository,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    /**
     * The type field is 0, 1 or 2 for the partial events of a first load and 4 or 5 for the final
     * one. The fields are filled in step order; for example, type 1 carries only the guilds
     * payload and the friend activity, placed in profile.
     */
    class MainDataEvent(
        val type: Int,
        val guildsPayload: DiscordGuildsPayload?,
        val profile: ActivityList?,
        val presence: ActivityList?,
        val friends: List<*>?,
        val initInfo: ProfileInfo
    )

    class ProfileInfo(val id: String?, val name: String?, val rank: Int?)

    private var firstLoad = true

    operator fun invoke(eventValue: ProfileInfo): Flow<MainDataEvent> = flow {
        // The flag flips when collection starts, not when invoke is called. So only the first
        // collected flow of this instance sees isFirst as true, and later ones emit just the final
        // event.
        val isFirst = firstLoad
        firstLoad = false

        if (isFirst) emit(
            MainDataEvent(
                0,
                null,
                null,
                null,
                null,
                eventValue
            )
        )
        fetchMe(this, true, isFirst, eventValue)
    }

    private suspend fun fetchMe(
        collector: FlowCollector<MainDataEvent>,
        retry: Boolean,
        isFirst: Boolean,
        initInfo: ProfileInfo
    ) {
        val res = withContext(t0.b()) { discordCommonInterface.getUserProfile() }
        // A null or failed result moves on at once. A successful result on the first pass is set
        // aside and the call is repeated once after the next update; the second pass always moves
        // on with whatever it gets.
        if (res == null || !res.isSuccess || !retry) {
            fetchPresence(collector, true, isFirst, initInfo, res?.data)
        } else {
            // Wait for the next update, then fetch once more without retrying
            discordCommonInterface.observeUpdates().first()
            fetchMe(collector, false, isFirst, initInfo)
        }
    }

    private suspend fun fetchPresence(
        collector: FlowCollector<MainDataEvent>,
        retry: Boolean,
        isFirst: Boolean,
        initInfo: ProfileInfo,
        guildsPayload: DiscordGuildsPayload?
    ) {
        val res = withContext(t0.b()) { discordCommonInterface.getFriendActivity() }
        // The items are cached on every pass that returns data, including a pass whose result is
        // then discarded for the retry.
        val presence = res?.data?.also {
            DiscordPayloadCache.cacheFriendActivity(it.items)
            it.markCached()
        }
        if (res == null || !res.isSuccess || !retry) {
            // Later steps get an empty ActivityList rather than null when no data came back.
            val fallback = presence ?: ActivityList()
            if (isFirst) collector.emit(
                MainDataEvent(
                    1,
                    guildsPayload,
                    fallback,
                    null,
                    null,
                    initInfo
                )
            )
            fetchRecent(collector, true, isFirst, initInfo, guildsPayload, fallback)
        } else {
            discordCommonInterface.observeUpdates().first()
            fetchPresence(collector, false, isFirst, initInfo, guildsPayload)
        }
    }

    private suspend fun fetchRecent(
        collector: FlowCollector<MainDataEvent>,
        retry: Boolean,
        isFirst: Boolean,
        initInfo: ProfileInfo,
        guildsPayload: DiscordGuildsPayload?,
        presence: ActivityList?
    ) {
        val res = withContext(t0.b()) { discordCommonInterface.getRecentActivity() }
        // The data is cached whenever a response object exists, even if the call failed or is
        // about to be repeated.
        if (res != null) DiscordPayloadCache.cacheRecent(res.data)
        if (res == null || !res.isSuccess || !retry) {
            // Only the second and fourth arguments are supplied: the recent part of the friend
            // activity and this call's data. A null mapping result becomes an empty ActivityList.
            val items = DiscordMainDataMapper.mapActivities(
                null,
                presence?.recent,
                null,
                res?.data
            ) ?: ActivityList()
            if (isFirst) collector.emit(
                MainDataEvent(
                    2,
                    guildsPayload,
                    presence,
                    items,
                    null,
                    initInfo
                )
            )
            // This event is emitted on every collection, whether or not this is the first load.
            collector.emit(fetchGuilds(initInfo, guildsPayload, presence, items))
        } else {
            discordCommonInterface.observeUpdates().first()
            fetchRecent(collector, false, isFirst, initInfo, guildsPayload, presence)
        }
    }

    private suspend fun fetchGuilds(
        initInfo: ProfileInfo,
        guildsPayload: DiscordGuildsPayload?,
        presence: ActivityList?,
        items: ActivityList?
    ): MainDataEvent {
        // Suspends until the guilds LiveData delivers a successful value and skips failed ones.
        // The flow stays suspended if no successful value ever arrives.
        val friendsRes = gameLauncherServiceRepository.guildsLiveData().asFlow().filter { it.isSuccess }.first()
        // For example, an empty presence.list with three entries in items.list gives 5, while both
        // lists empty or null gives 4.
        val type = if (!presence?.list.isNullOrEmpty() || !items?.list.isNullOrEmpty()) {
            5
        } else {
            4
        }
        return MainDataEvent(
            type,
            guildsPayload,
            presence,
            items,
            friendsRes.data,
            initInfo
        )
    }

    companion object
}
