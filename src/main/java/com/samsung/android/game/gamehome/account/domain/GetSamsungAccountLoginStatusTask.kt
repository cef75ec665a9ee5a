/*
 * Turns the stored account GUID into a login status stream. Building the task registers the
 * setting provider's observer, and doTask feeds the provider's GUID LiveData through
 * createSwitchMap, posting success with the GUID or a sign-out error. onRelease unregisters that
 * observer again.
 */
package com.samsung.android.game.gamehome.account.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.AccountErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class GetSamsungAccountLoginStatusTask(initValue: Unit? = null) : UseCase<Resource<String>, Unit>(initValue) {

    private val saSettingProvider: SamsungAccountSettingProvider by inject()

    init {
        saSettingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<String>> {
        return createSwitchMap(saSettingProvider.guidAsLiveData) { value, _ ->
            if (value.isEmpty()) {
                postResult(Resource.error(AccountErrorType.SIGN_OUT_STATUS))
            } else {
                postResult(Resource.success(value))
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        saSettingProvider.unregisterSettingObserver()
    }
}
