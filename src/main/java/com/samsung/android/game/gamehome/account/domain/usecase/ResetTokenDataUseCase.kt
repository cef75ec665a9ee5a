/*
 * Resets the stored account settings on the IO dispatcher, setting the age group to -1 and
 * marketing consent back to true.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetTokenDataUseCase(private val settingProvider: AccountSettingService) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            settingProvider.saveAgeGroup(-1)
            settingProvider.setMarketingConsent(true)
        }
    }
}
