/*
 * Checks a user's age for a country and birth date over the network and keeps the answer in the
 * local ChildRestriction table, which cacheFlow queries with a birthday string built once from
 * year, month and day. fetchResponse sends the raw year, month and day parts. mapData writes that
 * same birthday string into the response, and saveToCache stamps the validator and stores the
 * data. The remote source must be a GameLauncherServiceNetworkDataSource, or the cast in
 * fetchResponse throws ClassCastException.
 */
package app.repository.fetch

import androidx.room.coroutines.createFlow
import androidx.room.util.a_2
import blocks.DaoBlock
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import kotlinx.coroutines.flow.Flow
import format.StringFormatter
import local.LocalDataSource
import network.cache.CacheValidator
import network.result.GameLauncherHeaderResult
import remote.RemoteDataSource
import restriction.BirthdayQueryBlock
import retrofit2.Response

class ChildRestrictionSource(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val cacheTimeManager: CacheValidator,
    private val countryCode: String,
    private val year: String,
    private val month: String,
    private val day: String,
) : GameLauncherHeaderResult<UserAgeInvalidationResponse, UserAgeInvalidationResponse>() {
    /**
     * Computed once at construction and shared by cacheFlow's query and mapData, so both use the
     * identical string.
     */
    private val birthday = StringFormatter.formatBirthday(year, month, day)

    override fun cacheFlow(): Flow<UserAgeInvalidationResponse?> {
        val dao = localDataSource.childRestrictionDao
        // Room runs the query block again whenever the ChildRestriction table changes, so a later
        // write shows up as a new emission of this flow.
        return createFlow(dao.db, false, arrayOf("ChildRestriction"), BirthdayQueryBlock(birthday, 7))
    }

    override fun isCacheValid(data: UserAgeInvalidationResponse?): Boolean {
        // Freshness is decided by the shared validator under the "user_age" key, the same
        // validator that saveToCache stamps.
        return cacheTimeManager.isStale("user_age", data)
    }

    override suspend fun fetchResponse(): Response<UserAgeInvalidationResponse> {
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.checkUserAge(
            countryCode,
            year,
            month,
            day,
        )
    }

    override suspend fun saveToCache(processedData: UserAgeInvalidationResponse?) {
        cacheTimeManager.stamp(processedData)
        val dao = localDataSource.childRestrictionDao
        a_2.c(dao.db, false, true, DaoBlock(25, dao, processedData))
    }

    override fun mapData(data: UserAgeInvalidationResponse): UserAgeInvalidationResponse {
        return data.apply {
            // Mutates the response in place and returns the same object, replacing whatever
            // birthday value it already held.
            data.birthday = this@ChildRestrictionSource.birthday
        }
    }
}
