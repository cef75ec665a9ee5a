/*
 * Wraps one remote call for a PassThroughMapper: fetchRemote passes forceRefresh to
 * remoteDataSource.setAutoUpdate and returns its possibly null response, with no local load or
 * save overridden.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

internal class BooleanFetchResource(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val forceRefresh: Boolean
) : PassThroughMapper<Boolean?, BooleanParamResponse?>() {

    override suspend fun fetchRemote(): BooleanParamResponse? {
        return remoteDataSource.setAutoUpdate(forceRefresh)
    }
}
