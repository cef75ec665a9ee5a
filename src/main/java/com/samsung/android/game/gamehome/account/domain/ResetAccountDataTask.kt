/*
 * Wipes the locally stored account session: the user id, access and refresh tokens and API server
 * URL are overwritten with "", and the account info is cleared. Success is then reported through
 * setResult inside doTask itself, with no background step.
 */
package com.samsung.android.game.gamehome.account.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class ResetAccountDataTask(
    initValue: Unit
) : UseCase<Resource2<Unit>, Unit>(initValue) {

    private val accountSettings: AccountSettings by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<Unit>> {
        accountSettings.setUserId("")
        accountSettings.setAccessToken("")
        accountSettings.setRefreshToken("")
        accountSettings.clearAccountInfo()
        accountSettings.setApiServerUrl("")
        setResult(Resource2.success(Unit))
        return liveData
    }
}
