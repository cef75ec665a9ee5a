package com.samsung.android.game.gamehome.discord.domain.usecase

import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.network.model.DiscordGuildsPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetDiscordProfileUsecase(
    private val discordCommonInterface: DiscordCommonInterface
) {
    /**
     * Each profile emission maps to a fetch when True and to null otherwise; flowOn runs upstream
     * and fetch on IO.
     */
    suspend operator fun invoke(): Flow<DiscordGuildsPayload?> {
        return discordCommonInterface.fetchProfileFlow().map { result ->
            if (result == SaExtendedResult.True) {
                return@map fetchData(true)
            }
            return@map null
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun fetchData(onlineFlag: Boolean): DiscordGuildsPayload? {
        val response = discordCommonInterface.fetchProfile()
        // A missing or failed response returns its body, possibly null; the nested call passes
        // false, so at most two fetches.
        if (response == null || !response.isSuccessful || !onlineFlag) {
            return response?.body()
        }

        // Retry once after the online state has been refreshed
        val result = discordCommonInterface.fetchOnlineFlow().first()
        if (result != SaExtendedResult.True) {
            return null
        }

        return fetchData(false)
    }
}
