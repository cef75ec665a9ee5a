/*
 * Serves one of two cached resources chosen by sourceType: 0 means the promotion banner, and any
 * other value means the user profile. Every overridden hook branches on this same value, so one
 * instance always reads, checks, fetches and writes the same table and type. skipCheck has two
 * meanings. For the banner it is passed to the API call. For the profile it makes the cache count
 * as valid without asking the validator.
 */
package app.repository.fetch

import androidx.room.coroutines.createFlow
import androidx.room.util.a_2
import blocks.DaoBlock
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import dao.UserProfileDao
import kotlinx.coroutines.flow.Flow
import local.LocalDataSource
import network.cache.CacheValidator
import network.result.GameLauncherPassthroughHeader
import queries.QueryBlock
import remote.RemoteDataSource
import retrofit2.Response

class ConfigFetchSource(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val cacheTimeManager: CacheValidator,
    private val skipCheck: Boolean,
    private val sourceType: Int,
) : GameLauncherPassthroughHeader<Any?, Any?>() {
    override fun cacheFlow(): Flow<Any?> {
        return when (sourceType) {
            0 -> {
                val dao = localDataSource.promotionBannerV2Dao
                createFlow(dao.db, false, arrayOf("PromotionBannerV2"), QueryBlock(dao, 11))
            }

            else -> {
                val dao = localDataSource.userProfileDao as UserProfileDao
                createFlow(dao.db, false, arrayOf("UserProfile"), QueryBlock(dao, 14))
            }
        }
    }

    /**
     * The input is cast to the type of the selected branch, so a value of the other branch's type
     * throws ClassCastException.
     */
    override fun isCacheValid(data: Any?): Boolean {
        return when (sourceType) {
            0 -> cacheTimeManager.isStale("basic", data as PromotionBannerV2Response?)
            else -> {
                val response = data as UserProfileResponse?
                if (skipCheck) {
                    true
                } else {
                    cacheTimeManager.isStale("user_profile", response)
                }
            }
        }
    }

    /**
     * These casts change only the generic argument, which is erased at run time, so they never
     * fail at the cast itself and need this suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchResponse(): Response<Any?> {
        val api = (remoteDataSource as GameLauncherServiceNetworkDataSource).api
        return when (sourceType) {
            0 -> api.getPromotionBannerV2(skipCheck) as Response<Any?>
            else -> api.getUserProfile() as Response<Any?>
        }
    }

    override suspend fun saveToCache(processedData: Any?) {
        when (sourceType) {
            0 -> {
                val response = processedData as PromotionBannerV2Response?
                cacheTimeManager.stamp(response)
                val dao = localDataSource.promotionBannerV2Dao
                a_2.c(dao.db, false, true, DaoBlock(22, dao, response))
            }

            else -> {
                val response = processedData as UserProfileResponse?
                cacheTimeManager.stamp(response)
                val dao = localDataSource.userProfileDao as UserProfileDao
                // The profile write goes through a_2.d, whose arguments come in a different order
                // from the banner's a_2.c call above.
                a_2.d(dao.db, DaoBlock(26, dao, response), false, true)
            }
        }
    }
}
