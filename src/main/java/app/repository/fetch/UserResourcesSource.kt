/*
 * Requests the user's resources and passes on only the userResourceList from the reply, with no
 * caching.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserResourcesResponse
import network.result.GameLauncherErrorResult
import remote.RemoteDataSource
import retrofit2.Response

class UserResourcesSource(
    private val remoteDataSource: RemoteDataSource,
) : GameLauncherErrorResult<Any?, GetUserResourcesResponse>() {
    override suspend fun fetchResponse(): Response<GetUserResourcesResponse> {
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.getUserResources()
    }

    override fun mapData(data: GetUserResourcesResponse): Any {
        // Every other field of the response is dropped here.
        return data.userResourceList
    }
}
