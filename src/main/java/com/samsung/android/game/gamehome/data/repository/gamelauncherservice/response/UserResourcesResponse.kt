/*
 * Calls fetchCategories on the remote API. The processResponse override of GameLauncherErrorMapper
 * then narrows the reply to its userResourceList.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserResourcesResponse

class UserResourcesResponse(private val remoteDataSource: GameLauncherRemoteApi) : GameLauncherErrorMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.fetchCategories()
    }

    override suspend fun processResponse(response: Any?): Any? {
        // A reply that is not a GetUserResourcesResponse throws ClassCastException at this cast.
        return extractUserResources(response as GetUserResourcesResponse)
    }

    /**
     * A null list stays null, and the element type stays unchecked as List<*>.
     */
    suspend fun extractUserResources(response: GetUserResourcesResponse): List<*>? {
        return response.userResourceList
    }
}
