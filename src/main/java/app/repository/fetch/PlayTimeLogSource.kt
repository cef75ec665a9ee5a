/*
 * Uploads one play-time log for a game. Every constructor value goes into a single
 * PlayTimeLogRequestBody, which is posted in one call. This class only builds and sends the
 * request, and overrides no cache or mapping hooks.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogRequestBody
import network.result.GameLauncherPassthrough
import remote.RemoteDataSource
import retrofit2.Response

/**
 * 游戏时长日志上传
 */
class PlayTimeLogSource(
    private val remoteDataSource: RemoteDataSource,
    private val itemId: String,
    private val startTime: Long,
    private val endTime: Long,
    private val isForeground: Boolean,
    private val duration: Long,
    private val logs: List<PlayTimeLogData>,

    ) :
    GameLauncherPassthrough<UserPlayTimeLogResponse>() {
    override suspend fun fetchResponse(): Response<UserPlayTimeLogResponse> {
        val requestBody =
            PlayTimeLogRequestBody(itemId, startTime, endTime, isForeground, duration, logs)
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.postPlayTimeLog(requestBody)
    }
}
