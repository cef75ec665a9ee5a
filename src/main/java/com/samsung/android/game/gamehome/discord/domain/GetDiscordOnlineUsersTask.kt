/*
 * Counts the user's online Discord friends and posts the count as Resource.success on the use
 * case's liveData, posting 0 on every path that cannot fetch a count. doTask picks a path from the
 * repository state: a valid token fetches at once; otherwise, if an update request is allowed, a
 * linked-status check decides between fetching and posting 0; if not, it posts 0 directly.
 * fetchAndPost runs on the network IO thread, updates the ApplicationRepository package map from
 * the response, and refreshes the token when has401 reports true.
 */
package com.samsung.android.game.gamehome.discord.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.discord.data.DiscordRepository
import com.samsung.android.game.gamehome.discord.network.model.ApplicationRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class GetDiscordOnlineUsersTask : UseCase<Resource<Int>, Unit>(null) {

    private val discordCommonInterface: DiscordCommonInterface by inject()
    private val discordRepository: DiscordRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Int>> {
        GLog.d("begin do GetDiscordOnlineUsersTask")

        if (discordRepository.isDiscordTokenValid()) {
            fetchAndPost(true)
        } else {
            if (discordRepository.isAllowToRequestStatusWithUpdate()) {
                discordCommonInterface.getLinkedStatus(Observer { result ->
                    GLog.d("discord $result")
                    if (result != null && result == SaExtendedResult.True) {
                        fetchAndPost(true)
                    } else {
                        liveData.postValue(Resource.success(0))
                    }
                })
            } else {
                GLog.d("discord token is not valid and forbidden to request")
                liveData.postValue(Resource.success(0))
            }
        }
        return liveData
    }

    /**
     * The first flag limits the token refresh to a single retry: the retry passes false, so a
     * second has401 result posts the count or 0 instead of refreshing again.
     */
    private fun fetchAndPost(first: Boolean) {
        onNetworkIoThread {
            val friendsActivities = discordCommonInterface.getFriendsActivities()

            // update friends application list
            if (friendsActivities?.result != null) {
                ApplicationRepository.updatePackageMap(friendsActivities.result.applicationList);
                friendsActivities.result.filterSpotify()
            }

            if (first && (friendsActivities?.has401() == true)) {
                discordCommonInterface.refreshToken(Observer {
                    if (it != SaExtendedResult.True) {
                        liveData.postValue(Resource.success(0))
                    } else {
                        fetchAndPost(false)
                    }
                })
            } else {
                // A null response, null result or null presences list each post 0; otherwise the
                // count is the size of the presences list, so three presences post 3.
                if (friendsActivities?.result?.presences == null) {
                    liveData.postValue(Resource.success(0))
                } else {
                    liveData.postValue(Resource.success(friendsActivities.result.presences.size))
                }
            }
        }
    }
}
