/*
 * Sends one settings change carrying the enabled flag, with type picking the call.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody
import network.result.GameLauncherPassthrough
import remote.RemoteDataSource

class UserSettingsTask(private val remoteDataSource: RemoteDataSource, private val enabled: Boolean, private val type: Int) : GameLauncherPassthrough() {
    override suspend fun fetchResponse(): Any = when (type) {
        // Type 0 calls enable or disable according to the flag; any other type posts the flag in a
        // UserSettingsRequestBody to setUserSettings.
        0 -> with((remoteDataSource as GameLauncherServiceNetworkDataSource).apiService) { if (enabled) enable() else disable() }
        else -> (remoteDataSource as GameLauncherServiceNetworkDataSource).apiService.setUserSettings(
            UserSettingsRequestBody(enabled)
        )
    }
}
