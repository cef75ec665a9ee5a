/*
 * Fetches Discord friend activity for a list of package names and publishes a pair of link status
 * and per-package activity map through the use case's liveData. doTask picks one of three paths: a
 * valid Discord token fetches at once, otherwise the link status is queried first if allowed,
 * otherwise False is posted with an empty map. Fetching runs in two network stages, first friends'
 * current activities and then recent activities merged into the per-package map. Each stage
 * refreshes the token once on a 401 and reruns itself with firstCall false.
 */
package com.samsung.android.game.gamehome.discord.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.discord.data.DiscordRepository
import com.samsung.android.game.gamehome.discord.network.Result
import com.samsung.android.game.gamehome.discord.network.model.ApplicationRepository
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase

/**
 * GetDiscordFriendActivityDataTask
 * fetch recent activity data for given package name.
 */
class GetDiscordFriendActivityDataTask(initValue: List<String>? = null) : UseCase<@JvmSuppressWildcards Pair<SaExtendedResult, MutableMap<String, DiscordFriendActivity>>, List<String>>(initValue) {

    private val discordCommonInterface:DiscordCommonInterface by lazy {
        getKoin().get()
    }
    /**
     * Last status posted by this task, read through getLinkedStatus.
     */
    private var saLinkedStatus: SaExtendedResult? = null
    private val discordRepository: DiscordRepository by lazy {
        getKoin().get()
    }

    fun getLinkedStatus(): SaExtendedResult? {
        return this.saLinkedStatus
    }

    override fun doTask(eventValue: List<String>): LiveData<Pair<SaExtendedResult, MutableMap<String, DiscordFriendActivity>>> {
        GLog.d("GetDiscordFriendActivityDataTask , packageNameList : $eventValue")
        // Cleared so getLinkedStatus returns null while a request is pending, until one path posts
        // a status.
        this.saLinkedStatus = null

        if (discordRepository.isDiscordTokenValid()) {
            fetchPresenceData(eventValue, true)
        } else if (discordRepository.isAllowToRequestStatusWithUpdate()) {
            // Only a True link status goes on to fetching; null or any other value is posted with
            // an empty map.
            discordCommonInterface.getLinkedStatus(androidx.lifecycle.Observer {
                GLog.d(" $it")
                if (it != null && it == SaExtendedResult.True){
                    fetchPresenceData(eventValue, true)
                }else{
                    this.saLinkedStatus = it
                    liveData.postValue(Pair(it, HashMap<String, DiscordFriendActivity>()))
                }
            })
        } else {
            // With neither a valid token nor permission to query status, False is reported without
            // any network call.
            this.saLinkedStatus = SaExtendedResult.False
            liveData.postValue(Pair(SaExtendedResult.False, HashMap<String, DiscordFriendActivity>()))
            GLog.d("token is not valid  and forbidden to request status")
        }
        return liveData
    }

    private fun fetchPresenceData(packageNameList: List<String>, firstCall: Boolean) {
        onNetworkIoThread {
            val activitiesRes =
                discordCommonInterface.getFriendsActivities()
            activitiesRes?.result?.let {
                ApplicationRepository.updatePackageMap(it.applicationList)
                it.filterSpotify()
            }
            // A first 401 refreshes the token and reruns this stage with firstCall false, so a
            // second 401 falls through to the recent stage instead of refreshing again.
            if (activitiesRes?.has401() == true && firstCall) {
                discordCommonInterface.refreshToken(androidx.lifecycle.Observer {
                    if (it != SaExtendedResult.True) {
                        this.saLinkedStatus = it
                        liveData.postValue(Pair(it, HashMap<String, DiscordFriendActivity>()))
                    } else {
                        //perform fetch activities again
                        fetchPresenceData(packageNameList, false)
                    }
                })
            } else {
                // Passes true so the recent stage still gets its own single refresh, even after
                // this stage has retried.
                fetchRecentAndPost(packageNameList, true, activitiesRes)
            }
        }
    }

    private fun fetchRecentAndPost(packageNameList: List<String>, firstCall: Boolean, activitiesRes: Result<DiscordFriendActivity>?) {
        onNetworkIoThread {
            // When there is no friend-activity result, the map is built from the package names
            // alone through createPresenceMap.
            val presenceMap = activitiesRes?.result?.filterByPackageName(HashSet(packageNameList)) ?: DiscordFriendActivity.createPresenceMap(packageNameList)
            val discordRecentRes = discordCommonInterface.getRecentActivities()
            discordRecentRes?.let {
                ApplicationRepository.updatePackageMapRecent(it.result)
            }
            // activitiesRes is carried into the retry, so friend activity is not fetched a second
            // time.
            if (discordRecentRes?.has401() == true && firstCall) {
                discordCommonInterface.refreshToken(androidx.lifecycle.Observer {
                    if (it != SaExtendedResult.True) {
                        this.saLinkedStatus = it
                        liveData.postValue(Pair(it, HashMap<String, DiscordFriendActivity>()))
                    } else {
                        //perform fetch activities again
                        fetchRecentAndPost(packageNameList, false, activitiesRes)
                    }
                })
            } else {
                val recents = discordRecentRes?.result

                // Each package entry, its recentUsers and the recent results go to
                // DiscordDataUtils.getFriendsActivitiesRecent before the map is posted; recents is
                // null if the call returned nothing.
                presenceMap.forEach { entry ->
                    DiscordDataUtils.getFriendsActivitiesRecent(entry.key, entry.value.recentUsers, entry.value, recents)
                }
                // True is posted whenever this branch runs, including when either response was
                // null.
                this.saLinkedStatus = SaExtendedResult.True
                liveData.postValue(Pair(SaExtendedResult.True, presenceMap))
            }
        }
    }

}
