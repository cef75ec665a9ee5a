/*
 * Loads the linked Discord user's profile into the use case's liveData, and posts null when the
 * account is not linked, when the token refresh fails or when the response has no result. doTask
 * checks the linked status first. fetchData calls getMe on the network IO thread and posts to the
 * LiveData it is given. When has401 reports true on the first attempt, it refreshes the token and
 * retries once with first set to false.
 */
package com.samsung.android.game.gamehome.discord.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile
import com.samsung.android.game.gamehome.domain.interactor.UseCase

import org.koin.core.component.inject

class GetDiscordProfileTask(
    initValue: Unit? = null,
) : UseCase<DiscordProfile, Unit>(initValue) {

    private val discordCommonInterface: DiscordCommonInterface by inject()

    override fun doTask(eventValue: Unit): LiveData<DiscordProfile> {
        discordCommonInterface.getLinkedStatus(Observer {
            if (it == SaExtendedResult.True) {
                fetchData(liveData, true)
            } else {
                liveData.postValue(null)
            }
        })
        return liveData
    }

    fun fetchData(data: MutableLiveData<DiscordProfile>, first: Boolean) {
        onNetworkIoThread {
            val me = discordCommonInterface.getMe()

            if (me?.has401() == true && first) {
                discordCommonInterface.refreshToken(Observer {
                    if (it != SaExtendedResult.True) {
                        data.postValue(null)
                    } else {
                        fetchData(data, false)
                    }
                })
            } else {
                data.postValue(me?.result)
            }
        }
    }
}
