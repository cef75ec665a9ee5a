/*
 * Either reads the dashboard rank for a profile image and nickname or saves them as the user's
 * profile, chosen by type, and maps the response to match.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardRankResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileRequestBody
import network.result.GameLauncherErrorResult
import remote.RemoteDataSource

class UserProfileTask(private val remoteDataSource: RemoteDataSource, private val profileImage: String, private val nickname: String, private val type: Int) : GameLauncherErrorResult() {
    override suspend fun fetchResponse(): Any = with((remoteDataSource as GameLauncherServiceNetworkDataSource).apiService) {
        when (type) {
            0 -> getDashboardRank(profileImage, nickname)
            else -> setUserProfile(UserProfileRequestBody(profileImage, nickname, false))
        }
    }

    /**
     * Sees the same type as fetchResponse because both read the constructor's field: 0 unwraps
     * rankItem, any other value returns the SetUserProfileResponse as it is.
     */
    override fun mapData(apiResponse: Any): Any = when (type) {
        0 -> (apiResponse as DashboardRankResponse).rankItem
        else -> apiResponse as SetUserProfileResponse
    }
}
