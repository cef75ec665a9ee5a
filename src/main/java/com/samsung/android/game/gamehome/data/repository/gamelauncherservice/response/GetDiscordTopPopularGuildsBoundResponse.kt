/*
 * Keeps the list of top popular Discord guilds in local storage, and fetches the whole list again
 * when it is empty or when any entry is expired or stored under a different locale.
 * processResponse gives every guild in one response the same expiry time and the current locale.
 * saveCallResult then replaces the stored list outright.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import android.os.SystemClock
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordTopPopularGuildsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import com.samsung.android.game.gamehome.utility.AppExecutors
import java.util.ArrayList
import java.util.Locale

class GetDiscordTopPopularGuildsBoundResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val localDataSource: GameLauncherServiceLocalDataSource,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<List<TopGuilds>, DiscordTopPopularGuildsResponse>(appExecutors) {
    private val ONE_SECONDS: Long = 1000
    private val ONE_MINUTES = 60 * ONE_SECONDS
    private val DEFAULT_CACHE_TIME = 5 * ONE_MINUTES // 5 minutes

    override fun loadFromDb(): LiveData<List<TopGuilds>> {
        return localDataSource.getTopPopularGuildsInfo()
    }

    override fun shouldFetch(data: List<TopGuilds>?): Boolean {
        // An empty list is treated like missing data, so a fetch is requested.
        if (data == null || data.isEmpty()) {
            return true
        }

        val locale = locale()
        val now = now()

        var shouldFetch = false

        for (topGuild in data) {
            // One stale entry is enough to fetch the whole list again. Because the test is now <=
            // timeStamp, an entry is still valid at exactly its expiry time.
            if (!(now <= topGuild.timeStamp && locale == topGuild.locale)) {
                shouldFetch = true
                break
            }
        }

        return shouldFetch
    }

    override fun createCall(): LiveData<ApiResponse<DiscordTopPopularGuildsResponse>> {
        return remoteDataSource.getDiscordTopPopularGuilds()
    }

    override fun processResponse(response: ApiSuccessResponse<DiscordTopPopularGuildsResponse>): List<TopGuilds> {
        val guildsInfo = ArrayList<TopGuilds>()

        // Expiry defaults to five minutes when expires_in is null. Otherwise it is expires_in
        // seconds converted to milliseconds, raised to at least five minutes: 120 gives 120000,
        // which is below 300000, so 300000 is used, while 900 gives 900000.
        var timeStampBasedOnResponse = DEFAULT_CACHE_TIME
        val expiresIn = response.body.expires_in
        if (expiresIn != null) {
            timeStampBasedOnResponse = expiresIn.toLong() * ONE_SECONDS
            if (timeStampBasedOnResponse < DEFAULT_CACHE_TIME) {
                timeStampBasedOnResponse = DEFAULT_CACHE_TIME
            }
        }

        val timeStamp = now() + timeStampBasedOnResponse
        val locale = locale()

        for (topGuild: TopGuilds in response.body.guilds) {
            topGuild.timeStamp = timeStamp
            topGuild.locale = locale

            guildsInfo.add(topGuild)
        }

        return guildsInfo
    }

    override fun saveCallResult(item: List<TopGuilds>) {
        // The stored list is cleared first so that guilds missing from the latest response do not
        // stay stored alongside the new list.
        localDataSource.removeAllTopPopularGuildsInfo()
        localDataSource.insertTopPopularGuildsInfo(item)
    }

    private fun now(): Long {
        return System.currentTimeMillis()
    }

    private fun locale(): String {
        return Locale.getDefault().toString()
    }
}
