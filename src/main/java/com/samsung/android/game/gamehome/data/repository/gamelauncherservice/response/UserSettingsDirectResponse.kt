/*
 * Wraps the enabled flag in a UserSettingsRequestBody and sends it through the remote API's
 * updateUserSettings call from fetchRemote. The result is returned untyped with no further
 * mapping.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody

class UserSettingsDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val enabled: Boolean,
) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.updateUserSettings(UserSettingsRequestBody(enabled))
    }
}
