/*
 * Counts Discord online users on the IO dispatcher, returning 0 whenever access is refused or
 * anything throws. invoke goes straight to fetching when the repository holds a cached token;
 * otherwise it needs a valid token and a True profile result first. fetchAndPost caches the
 * activity items from the response body and returns the size of its item list, refreshing the
 * online state and retrying once when the first response is missing or unsuccessful.
 */
package com.samsung.android.game.gamehome.discord.domain.usecase

import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.network.model.DiscordPayloadCache
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetDiscordOnlineUsersUseCase(
    private val discordCommonInterface: DiscordCommonInterface,
    private val discordRepository: AuthRepository
) {
    suspend fun invoke(): Int = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            Logger.log("begin do GetDiscordOnlineUsersTask")
            if (discordRepository.hasCachedToken()) {
                return@withContext fetchAndPost(true)
            }
            if (!discordRepository.isTokenValid()) {
                Logger.log("discord token is not valid and forbidden to request")
                return@withContext 0
            }

            val result =
                discordCommonInterface.fetchProfileFlow()?.first()
            Logger.log("discord $result")
            if (result == null || result != SaExtendedResult.True) {
                return@withContext 0
            }
            return@withContext fetchAndPost(true)
        }.getOrElse {
            // Any exception from the token checks, flows or network calls ends here as a count of
            // 0.
            return@withContext 0
        }
    }

    /**
     * onlineFlag true allows one retry; the nested call passes false, so there are at most two
     * fetches.
     */
    private suspend fun fetchAndPost(onlineFlag: Boolean) : Int {
        val response = discordCommonInterface.fetchActivityList()
        response?.body()?.let { item ->
            DiscordPayloadCache.cacheActivities(item.getActivityItems())
            item.consume()
        }

        // With onlineFlag false, a null or failed response yields its item count or 0 instead of
        // another retry.
        if (!onlineFlag || (response != null && response.isSuccessful)) {
            return response?.body()?.getItems()?.size ?: 0
        }

        // Retry once after the online state has been refreshed
        val result = discordCommonInterface.fetchOnlineFlow().first()
        if (result != SaExtendedResult.True) {
            return 0
        }

        return fetchAndPost(false)
    }
}
