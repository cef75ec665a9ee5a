/*
 * Loads a Discord main screen's data in stages and posts each stage's result to the use case's
 * liveData. doTask starts a chain on the network IO thread that fetches the profile, then friends'
 * activities, then recent activities. Each of these steps retries once after a token refresh when
 * its response reports 401. The chain ends on the UI thread by observing the top popular guilds
 * until a result arrives. Each stage passes everything gathered so far to the next, and only the
 * first doTask call posts the intermediate statuses.
 */
package com.samsung.android.game.gamehome.discord.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.discord.network.model.ApplicationRepository
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity
import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordTopPopularGuildsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class GetDiscordMainDataTask(
    initValue: InitInfo? = null
) : UseCase<GetDiscordMainDataTask.ResultInfo, GetDiscordMainDataTask.InitInfo>(initValue) {

    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()
    private val discordCommonInterface by inject<DiscordCommonInterface>()
    /**
     * Stays true until the first doTask call and decides whether statuses 0, 1 and 2 are posted.
     */
    private var firstLoad = true

    override fun doTask(eventValue: InitInfo): LiveData<ResultInfo> {
        GLog.d()
        // Read and cleared before any network work starts. On a first call every status is posted
        // (0, 1, 2, then 4 or 5); any later call posts only the final 4 or 5.
        val initData = firstLoad
        firstLoad = false
        if (initData) {
            // postValue can be called from any thread, and later stages post from worker threads.
            // Values posted before the main thread dispatches can be merged, so an observer may
            // see only the latest one.
            liveData.postValue(
                ResultInfo(
                    0,
                    null,
                    null,
                    null,
                    null,
                    eventValue
                )
            )
        }
        fetchMe(firstTime = true, initData, eventValue)
        // Returns at once, and results arrive later through the same liveData.
        return liveData
    }

    /**
     * firstTime is true only on the first attempt. If the retry after a refresh also gets 401, or
     * the response is null, the chain goes on with a null profile.
     */
    private fun fetchMe(firstTime: Boolean, initData: Boolean, eventValue: InitInfo) {
        onNetworkIoThread {
            val me = discordCommonInterface.getMe()
            // On the first 401, refresh the token and retry once
            if (me?.has401() == true && firstTime) {
                // The refresh callback calls fetchMe again with firstTime false, so there is at
                // most one retry.
                discordCommonInterface.refreshToken {
                    fetchMe(firstTime = false, initData, eventValue)
                }
            } else {
                // Each stage starts with firstTime true again, so every stage gets its own single
                // retry.
                fetchPresence(firstTime = true, initData, eventValue, me?.result)
            }
        }
    }

    private fun fetchPresence(
        firstTime: Boolean,
        initData: Boolean,
        eventValue: InitInfo,
        userProfile: DiscordProfile?
    ) {
        onNetworkIoThread {
            val presence = discordCommonInterface.getFriendsActivities()
            // Runs before the 401 check, so any response carrying a result updates the package map
            // and is filtered, even one that is about to be retried.
            if (presence?.result != null) {
                ApplicationRepository.updatePackageMap(presence.result.applicationList)
                presence.result.filterSpotify()
            }

            if (presence?.has401() == true && firstTime) {
                discordCommonInterface.refreshToken {
                    fetchPresence(false, initData, eventValue, userProfile)
                }
            } else {
                // A missing response or result becomes an empty DiscordFriendActivity, so later
                // stages receive a non-null value.
                val friendActivities = presence?.result ?: DiscordFriendActivity()
                if (initData) liveData.postValue(
                    ResultInfo(
                        1,
                        userProfile,
                        friendActivities,
                        null,
                        null,
                        eventValue
                    )
                )
                fetchRecent(
                    firstTime = true,
                    initData,
                    eventValue,
                    userProfile,
                    friendActivities
                )
            }
        }
    }

    private fun fetchRecent(
        firstTime: Boolean, initData: Boolean, eventValue: InitInfo,
        userProfile: DiscordProfile?,
        friendActivity: DiscordFriendActivity?
    ) {
        onNetworkIoThread {
            val recent = discordCommonInterface.getRecentActivities()
            // Runs whenever a response exists, even if its result is null or it reports 401.
            if (recent != null) {
                ApplicationRepository.updatePackageMapRecent(recent.result)
            }

            if (recent?.has401() == true && firstTime) {
                discordCommonInterface.refreshToken {
                    fetchRecent(
                        false,
                        initData,
                        eventValue,
                        userProfile,
                        friendActivity
                    )
                }
            } else {
                // Combines the friends' recentUsers with the recent result and falls back to an
                // empty object when the helper returns null.
                val recentActivities = DiscordDataUtils.getFriendsActivitiesRecent(
                    null,
                    friendActivity?.recentUsers,
                    null,
                    recent?.result
                ) ?: DiscordFriendActivity()
                if (initData) liveData.postValue(
                    ResultInfo(
                        2,
                        userProfile,
                        friendActivity,
                        recentActivities,
                        null,
                        eventValue
                    )
                )
                // The guild fetch has no 401 retry.
                fetchGuilds(eventValue, userProfile, friendActivity, recentActivities)
            }
        }
    }

    private fun fetchGuilds(
        eventValue: InitInfo,
        userProfile: DiscordProfile?,
        friendActivity: DiscordFriendActivity?,
        recent: DiscordFriendActivity?
    ) {
        // observeForever must be called on the main thread.
        onUiThread {
            val topPopularGuilds = gameLauncherServiceRepository.getDiscordTopPopularGuilds().asStatusLiveData()
            topPopularGuilds.observeForever(object : Observer<Resource<DiscordTopPopularGuildsResponse?>> {
                override fun onChanged(resource: Resource<DiscordTopPopularGuildsResponse?>) {
                    if (resource.hasResult()) {
                        // The observer removes itself on the first result, so it ignores resources
                        // without a result and posts the final status once.
                        topPopularGuilds.removeObserver(this)
                        // For example, no friend presences but two recent presences gives status
                        // 5; both empty or null gives 4.
                        val hasPresences = !friendActivity?.presences.isNullOrEmpty() ||
                                !recent?.presences.isNullOrEmpty()
                        if (hasPresences) {
                            liveData.postValue(
                                ResultInfo(
                                    5,
                                    userProfile,
                                    friendActivity,
                                    recent,
                                    resource.data?.guilds,
                                    eventValue
                                )
                            )
                        } else {
                            liveData.postValue(
                                ResultInfo(
                                    4,
                                    userProfile,
                                    friendActivity,
                                    recent,
                                    resource.data?.guilds,
                                    eventValue
                                )
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Passed unchanged into every ResultInfo, so observers can tie each result to the request that
     * produced it.
     */
    class InitInfo(
        val packageName: String?,
        val data: String?,
        val action: Int?
    )

    /**
     * Fields stay null until their stage has loaded: status 0 carries only initInfo, and guilds
     * are set only in 4 or 5.
     */
    class ResultInfo(
        val resultStatus: Int,
        val profile: DiscordProfile?,
        val friendActivity: DiscordFriendActivity?,
        val recent: DiscordFriendActivity?,
        val guilds: List<TopGuilds>?,
        val initInfo: InitInfo
    )

    /**
     * The code posts literal numbers that equal these constants.
     */
    companion object {
        const val START = 0
        const val NOW_PLAY_LOADED = 1
        const val RECENT_PLAYED_LOADED = 2
        const val FINISHED_WITH_FRIENDS = 5
        const val FINISHED_NOT_FRIENDS = 4
    }
}
