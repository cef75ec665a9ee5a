/*
 * Loads the Discord guilds for the given game list as a LiveData resource. doTask sets loading at
 * once, starts the API call and, when its response arrives, replaces the value with either success
 * carrying the guilds or an error type. The same liveData object is returned on every call and
 * receives each later result.
 */
package com.samsung.android.game.gamehome.discord.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * The Discord servers (guilds) of the given games, each with its channels' latest messages: the announcements shown
 * on the recent-game cards.
 */
class GetDiscordServerAnnouncementTask(initValue: List<String>? = null) :
    UseCase<@JvmSuppressWildcards Resource<List<Guild>>, List<String>>(initValue) {

    /**
     * Resolved from Koin on first use.
     */
    private val apiService: GameLauncherApiService by inject()

    override fun doTask(eventValue: List<String>): LiveData<Resource<List<Guild>>> {
        // Setting value rather than posting it requires doTask to run on the main thread.
        liveData.value = Resource.loading()
        UseCaseRunner.observe(apiService.getDiscordGuilds(eventValue)) {
            // An API error maps to NETWORK_UNKNOWN; any other non-success response maps to
            // NETWORK_NO_DISPLAY_DATA.
            liveData.value = when (it) {
                is ApiSuccessResponse -> Resource.success(it.body.guilds)
                is ApiErrorResponse -> Resource.error(NetworkErrorType.NETWORK_UNKNOWN)
                else -> Resource.error(NetworkErrorType.NETWORK_NO_DISPLAY_DATA)
            }
        }
        return liveData
    }
}
