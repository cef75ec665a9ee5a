/*
 * Fetches the most popular Discord guilds from the game launcher service and posts their list on
 * the use case's liveData. doTask turns the repository call into a status LiveData and attaches an
 * observer with observeForever, so no lifecycle ever detaches it and the observer has to remove
 * itself.
 */
package com.samsung.android.game.gamehome.discord.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordTopPopularGuildsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class GetDiscordUnlinkedDataTask(initValue: Unit? = null) : UseCase<List<TopGuilds>, Unit>(initValue) {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<List<TopGuilds>> {
        val lv = gameLauncherServiceRepository.getDiscordTopPopularGuilds().asStatusLiveData()

        lv.observeForever(object : Observer<Resource<DiscordTopPopularGuildsResponse?>> {
            override fun onChanged(it: Resource<DiscordTopPopularGuildsResponse?>) {
                // Statuses without a result are ignored. The first status that has a result
                // removes the observer, so the list is posted once. The posted list is null if the
                // data or its guilds are null.
                if (it.hasResult()) {
                    lv.removeObserver(this)
                    liveData.postValue(it.data?.guilds)
                }
            }
        })

        return liveData
    }
}
