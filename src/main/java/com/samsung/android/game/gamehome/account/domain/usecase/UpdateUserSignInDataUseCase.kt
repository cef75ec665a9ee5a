/*
 * Refreshes the user's sign-in data on the game launcher service, running on the IO dispatcher.
 * Network connectivity is required, and the access token, isLoggedIn value and birth year are read
 * from the account settings before the repository call. An error result is only logged, while no
 * connectivity or an empty stored value is thrown to the caller.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserSignInDataUseCase(
    private val context: Context,
    private val settingProvider: AccountSettingService,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Checked before any settings read, so an offline device fails fast with
        // NetworkNoConnectivityException.
        if (NetworkUtil.isConnected(context).not()) {
            throw NetworkNoConnectivityException()
        }
        val accesToken = settingProvider.getAccessToken()
        val userId = settingProvider.isLoggedIn()
        val birthYear = settingProvider.getBirthYear()

        // Both userId and birthYear must be non-empty; an empty value for either skips the request
        // and throws NotSupportedStateException.
        if (userId.isNotEmpty() && birthYear.isNotEmpty()) {
            // awaitFirstNonLoading suspends past loading emissions and returns the first settled
            // LoadState, so the use case returns normally even on LoadState.Error.
            val result = gameLauncherServiceRepository.observeUserSignIn(accesToken, settingProvider.getApiServerUrl()).awaitFirstNonLoading()
            if (result is LoadState.Error) {
                AppLogger2.info("update UserSignIn data failed ${result.exception}")
            }
        } else {
            throw NotSupportedStateException()
        }
    }
}
