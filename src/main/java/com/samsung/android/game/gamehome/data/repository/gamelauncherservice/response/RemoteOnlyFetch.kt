/*
 * Fetches the privacy policy from the remote API, with no local cache and no parameters. The
 * mapper's input and output types are the same, so only fetchRemote is supplied.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class RemoteOnlyFetch(
    private val remoteDataSource: GameLauncherRemoteApi
) : PassThroughMapper<ApiRespPrivacyPolicy, ApiRespPrivacyPolicy> {
    override suspend fun fetchRemote() = remoteDataSource.fetchPrivacyPolicy()
}
