package com.samsung.android.game.gamehome.discord.domain.usecase

import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GetDiscordProfileUsecase(
    private val discordCommonInterface: DiscordCommonInterface
) {
    /**
     * Each profile emission maps to a fetch when True and to null otherwise; flowOn runs upstream
     * and fetch on IO.
     */
    suspend operator fun invoke(): Flow<DiscordProfile?> {
        return discordCommonInterface.isLinked().asFlow().map { result ->
            if (result == SaExtendedResult.True) {
                return@map fetchData(true)
            }
            return@map null
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun fetchData(onlineFlag: Boolean): DiscordProfile? {
        val response = discordCommonInterface.getMe()
        // A missing response or one that is not a 401 returns its result, possibly null; the
        // nested call passes false, so at most two fetches.
        if (response == null || !response.has401() || !onlineFlag) {
            return response?.result
        }

        // Retry once after the online state has been refreshed
        val result = suspendCancellableCoroutine<SaExtendedResult?> { continuation ->
            discordCommonInterface.refreshToken(Observer { continuation.resume(it) })
        }
        if (result != SaExtendedResult.True) {
            return null
        }

        return fetchData(false)
    }
}
