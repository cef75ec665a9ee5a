/*
 * Sends a list of play-time records to the server and reduces the reply to its updateTime value,
 * with no local cache involved.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UploadUserPlayTimeResponse
import network.result.GameLauncherErrorResult
import remote.RemoteDataSource
import retrofit2.Response

class PlayTimeUploadSource(
    private val remoteDataSource: RemoteDataSource,
    private val playTimeList: List<PlayTimeBean>,
) : GameLauncherErrorResult<Any?, UploadUserPlayTimeResponse>() {
    override suspend fun fetchResponse(): Response<UploadUserPlayTimeResponse> {
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api
            .uploadUserPlayTime(PlayTimeRequestBody(playTimeList, false))
    }

    override fun mapData(data: UploadUserPlayTimeResponse): Any? {
        // Only updateTime is passed on, and every other field of the response is dropped.
        return data.updateTime
    }
}
