/*
 * Clears the stored Samsung account session: blanks the access token, encrypted token, guid and
 * API region, and resets the token expiry through the provider.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

class ResetAccountDataUseCase(private val settingProvider: SamsungAccountSettingProvider) {

    suspend operator fun invoke() {
        settingProvider.setAccessToken("")
        settingProvider.setEncryptedAccessToken("")
        settingProvider.setGuid("")
        settingProvider.resetTokenExpiry()
        settingProvider.setApiRegion("")
    }
}
