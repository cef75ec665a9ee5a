/*
 * Builds a cold flow, run on the IO dispatcher, that maps Discord friend ids to their activity
 * lists. It first checks sign-in, the feature switch and Discord readiness, and throws
 * NotSupportedException if any check fails. It returns an empty map when there is no cached status
 * and either the token is invalid or the connection is not confirmed. Otherwise it fetches
 * presence and then recent posts, caching each payload. The two private helpers share one pattern:
 * a checked call that succeeds waits for permission and then runs again unchecked.
 */
package com.samsung.android.game.gamehome.discord.domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingProvider
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.DiscordMainDataMapper
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.network.ApiResponse
import com.samsung.android.game.gamehome.discord.network.model.ActivityList
import com.samsung.android.game.gamehome.discord.network.model.DiscordPayloadCache
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDiscordFriendActivityDataUsecase(private val featureProvider: FeatureProvider, private val accountProvider: AccountSettingProvider, private val discordCommonInterface: DiscordCommonInterface, private val discordRepository: AuthRepository) {
    /**
     * The exception is thrown inside the flow builder, so it reaches the collector rather than the
     * caller of invoke.
     */
    operator fun invoke(eventValue: List<String>): Flow<Map<String, ActivityList>> = flow {
        if (accountProvider.isSignedOut() || !featureProvider.isFeatureEnabled()) {
            throw NotSupportedException()
        }
        if (!discordCommonInterface.isDiscordReady()) {
            throw NotSupportedException()
        }
        // A cached status skips both the token check and the connection check.
        if (discordRepository.isStatusCached()) {
            emit(fetchPresenceData(eventValue, true))
        } else {
            if (!discordRepository.isTokenValid()) {
                Logger.log("token is not valid  and forbidden to request status")
                emit(hashMapOf())
            } else {
                // first() takes only the next connection value and then stops collecting.
                val check = discordCommonInterface.observeConnection().first()
                Logger.log(" $check")
                if (check != SaExtendedResult.True) {
                    emit(hashMapOf())
                } else {
                    emit(fetchPresenceData(eventValue, true))
                }
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The unchecked call always takes the first branch, so there is at most one retry. For
     * example, a successful presence with checkStatus true clears its data, waits for permission
     * and, if granted, fetches presence again with checkStatus false.
     */
    private suspend fun fetchPresenceData(friendIds: List<String>, checkStatus: Boolean): Map<String, ActivityList> {
        val presence = discordCommonInterface.fetchPresence()
        val data = presence?.data
        if (data != null) {
            // The payloads are cached before clear() empties this response's data once it is mapped.
            DiscordPayloadCache.cachePresence(data.payloads)
        }
        if (presence == null || !presence.isSuccessful() || !checkStatus) {
            val result = fetchRecentAndPost(friendIds, true, presence)
            // The data is cleared only after fetchRecentAndPost has filtered it, because that
            // filtering reads the same data.
            data?.clear()
            return result
        } else {
            data?.clear()
            val permission = discordCommonInterface.observePermission().first()
            if (permission != SaExtendedResult.True) {
                return hashMapOf()
            }
        }
        // Permission granted: retry once without the status check
        return fetchPresenceData(friendIds, false)
    }

    private suspend fun fetchRecentAndPost(friendIds: List<String>, checkStatus: Boolean, presenceResponse: ApiResponse<ActivityList?>?): Map<String, ActivityList> {
        // When there is no presence data, default entries are built from the requested ids.
        val presenceMap = presenceResponse?.data?.filterByIds(friendIds.toHashSet()) ?: ActivityList.createDefault(friendIds)
        val recent = discordCommonInterface.fetchRecentPosts()
        if (recent != null) {
            DiscordPayloadCache.cacheRecent(recent.data)
        }
        // A null or failed recent response still leads to mapping, with null posts.
        if (recent == null || !recent.isSuccessful() || !checkStatus) {
            val recentPosts = recent?.data
            presenceMap.forEach {
                DiscordMainDataMapper.mapPresence(it.key, it.value.getSummary(), it.value, recentPosts)
            }

            return presenceMap
        } else {
            // If permission is denied, an empty map is returned instead of partial data.
            val permission = discordCommonInterface.observePermission().first()
            if (permission != SaExtendedResult.True) {
                return hashMapOf()
            }
        }
        // Permission granted: retry once without the status check
        return fetchRecentAndPost(friendIds, false, presenceResponse)
    }
}
