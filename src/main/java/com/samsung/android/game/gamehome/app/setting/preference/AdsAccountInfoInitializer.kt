/*
 * Passes the Samsung account's access token and MCC country to the ads SDK's client credential,
 * then sets the ad user's age from the account birthday. run reads every value from the provider
 * held by the manager, and the credential is set before the age.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.mas.ads.SAClientCredential
import com.samsung.android.mas.ads.UserAge

internal class AdsAccountInfoInitializer(
    private val manager: ThemeAdsPreferenceManager,
    private val requireBirthdate: Boolean,
) {
    suspend fun run() {
        val repo: SamsungAccountSettingProvider = manager.samsungAccount

        SAClientCredential.setClientCredential(
            repo.getAccessToken(),
            "YOUR_MAS_CLIENT_ID",
            repo.getMccCountry()
        )

        val userBirthDateEntity = repo.getUserBirthday()

        // When the birthday is not required or the provider returns null, the age is set to
        // Integer.MAX_VALUE; otherwise day, month and year are passed in that order.
        if (!requireBirthdate) UserAge.setUserAge(Integer.MAX_VALUE)
        else if (userBirthDateEntity == null) UserAge.setUserAge(Integer.MAX_VALUE)
        else {
            UserAge.setUserBirthdate(
                userBirthDateEntity.dd,
                userBirthDateEntity.mm,
                userBirthDateEntity.yyyy
            )
        }
    }
}
