/*
 * Loads Discord guild info for a list of package names from local storage, and fetches only the
 * packages whose stored entry is missing, expired or saved under another locale. shouldFetch fills
 * cachedPackageNameList and unCachedPackageNameList, and createCall sends the latter, so
 * shouldFetch must run on the same instance before createCall. Successful responses become Guild
 * rows, with error guilds turned into placeholder entries. saveCallResult gives each row an expiry
 * of at least five minutes and the current locale before storing them.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import android.os.SystemClock
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordGuildsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.ErrorGuild
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild
import com.samsung.android.game.gamehome.utility.AppExecutors
import java.util.ArrayList
import java.util.Locale

class GetDiscordGuildsBoundResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val localDataSource: GameLauncherServiceLocalDataSource,
    appExecutors: AppExecutors,
    val packageNameList: List<String>
) : GameLauncherNetworkBoundResource<List<Guild>, DiscordGuildsResponse>(appExecutors) {
    private val ONE_MINUTES: Long = 60 * 1000
    private val DEFAULT_CACHE_TIME = 5 * ONE_MINUTES // 5 minutes

    /**
     * Only shouldFetch fills this list, so if createCall runs without it the request carries an
     * empty list.
     */
    val unCachedPackageNameList: MutableList<String> = ArrayList()
    val cachedPackageNameList: MutableList<String> = ArrayList()

    override fun loadFromDb(): LiveData<List<Guild>> {
        return localDataSource.getGuildsInfo(packageNameList)
    }

    override fun shouldFetch(data: List<Guild>?): Boolean {
        if (data == null) {
            return true
        }

        val locale = locale()
        val now = now()

        var shouldFetch = false

        for (guild in data) {
            // An entry counts as cached only while its expiry is still ahead and its locale equals
            // the current default. For example, now 1000 with timeStamp 5000 and both locales
            // "en_US" is cached, while a later now or a default of "ko_KR" leaves the package
            // uncached.
            if (now < guild.timeStamp && locale == guild.locale) {
                cachedPackageNameList.add(guild.pkg_name)
            }
        }

        for (pkgName in packageNameList) {
            if (!cachedPackageNameList.contains(pkgName)) {
                unCachedPackageNameList.add(pkgName)
                shouldFetch = true
            }
        }

        return shouldFetch
    }

    override fun createCall(): LiveData<ApiResponse<DiscordGuildsResponse>> {
        return remoteDataSource.getDiscordGuilds(unCachedPackageNameList)
    }

    override fun processResponse(response: ApiSuccessResponse<DiscordGuildsResponse>): List<Guild> {
        val guildsInfo = ArrayList<Guild>()
        // Result code "603" carries per-package errors instead of guilds. Each error becomes a
        // Guild with only the package name and expiry set, so it is saved with an expiry like a
        // real guild.
        if ("603".contentEquals(response.body.result_code)) {
            for (errorGuild: ErrorGuild in response.body.error_guilds) {
                guildsInfo.add(createGuild(errorGuild.pkg_name, errorGuild.expiresInAsSeconds))
                GLog.d(response.toString())
            }
        } else {
            for (guild: Guild in response.body.guilds) {
                guildsInfo.add(guild)
            }
        }

        return guildsInfo
    }

    override fun saveCallResult(item: List<Guild>) {
        val now = now()
        for (guild in item) {
            val timeStampBasedOnResponse = guild.expiresInAsSeconds.toLong() * 1000
            // The server expiry is floored at five minutes. For example, 600 seconds gives 600000
            // ms, which is above 300000, so timeStamp is now + 600000, while 60 seconds gives
            // 60000 and falls back to now + 300000.
            if (timeStampBasedOnResponse > DEFAULT_CACHE_TIME) {
                guild.timeStamp = now + timeStampBasedOnResponse
            } else {
                guild.timeStamp = now + DEFAULT_CACHE_TIME
            }

            guild.locale = locale()
        }

        localDataSource.insertGuildsList(item)
    }

    private fun now(): Long {
        return System.currentTimeMillis()
    }

    private fun locale(): String {
        return Locale.getDefault().toString()
    }

    private fun createGuild(package_name: String, expires: String): Guild {
        return Guild("", package_name, expires, "", "", "", "")
    }
}
