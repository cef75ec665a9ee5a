/*
 * Runs one of nine service calls chosen by the integer type and returns its response; codes 0 to 7
 * each pick a fixed call and any other value falls through to fetchRecommendations.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import network.result.GameLauncherPassthrough
import remote.RemoteDataSource

class RemoteFetchTask(private val remoteDataSource: RemoteDataSource, private val type: Int) :
    GameLauncherPassthrough() {
    override suspend fun fetchResponse(): Any = with((remoteDataSource as GameLauncherServiceNetworkDataSource).apiService) {
        when (type) {
            0 -> fetchOverview()
            1 -> fetchSummary()
            2 -> fetchStatus()
            // fetchList and fetchItems get fixed arguments, false and null.
            3 -> fetchList(false)
            4 -> fetchItems(null)
            5 -> fetchNotices()
            6 -> fetchEvents()
            7 -> fetchRewards()
            else -> fetchRecommendations()
        }
    }
}
