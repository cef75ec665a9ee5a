/*
 * Clears stored account values on the IO dispatcher, then updates the account reset flag.
 */
package com.samsung.android.game.gamehome.app.test.interactor

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAccountDataUseCase(private val settingProvider: AccountSettingService, private val gameLauncherSettingRepository: SettingsRepositoryOps) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            settingProvider.run {
                // Gender, both tokens and birth date are overwritten with empty strings.
                saveGender("")
                saveAccessToken("")
                saveRefreshToken("")
                resetUserProfile()
                saveBirthDate("")
            }
            // Runs only after every clearing call above returns.
            gameLauncherSettingRepository.setAccountDataReset(false)
        }
    }
}
