/*
 * Holds the marketing agreement state for the news and offers screen. gameMarketingAgreed starts
 * from the repository, and the switch updates it and stores it through
 * changeGameMarketingAgreement. The fragment's onPause then sends it to the Turkey and global
 * acceptance use cases. Each public method launches its work in viewModelScope, so that work is
 * cancelled when the view model is cleared.
 */
package com.samsung.android.game.gamehome.app.setting.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.app_domain.usecase.SetGlobalMarketingAgreeUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SetTurkeyMarketingAgreeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

class NewsAndOffersViewModel(
    application: Application,
    private val settingRepository: SettingsRepositoryOps,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val turkeyMarketingUseCase: SetTurkeyMarketingAgreeUseCase,
    private val marketingAcceptanceUseCase: SetGlobalMarketingAgreeUseCase,
) : AndroidViewModel(application) {
    /**
     * This is set to true inside a coroutine; the two check methods send nothing until that
     * coroutine has run.
     */
    private var initialized = false

    /**
     * The value is read once at construction, so later repository changes made elsewhere are not
     * seen here.
     */
    var gameMarketingAgreed: Boolean = settingRepository.isGameMarketingAgreed()

    /**
     * This is true only when a stored birthday is non-empty and the child flow emits true. The
     * cast throws ClassCastException if the provider is another implementation.
     */
    private val isChild: Flow<Boolean> =
        (samsungAccountSettingProvider as SamsungAccountSettingProviderImpl).let { provider ->
            combine(
                provider.dataStore.getString("pref_key_user_birthday", ""),
                provider.childrenUserFlow(),
            ) { birthday, childAccount ->
                birthday.isNotEmpty() && childAccount
            }
        }

    init {
        viewModelScope.launch {
            initialized = true
        }
    }

    fun changeGameMarketingAgreement(agreed: Boolean) {
        viewModelScope.launch {
            settingRepository.setGameMarketingAgreed(agreed)
        }
    }

    fun checkAndSetTurkeyMarketingAcceptance() {
        viewModelScope.launch {
            if (initialized) {
                turkeyMarketingUseCase(gameMarketingAgreed)
            }
        }
    }

    fun checkAndSetMarketingAcceptance() {
        viewModelScope.launch {
            if (initialized) {
                marketingAcceptanceUseCase(SetGlobalMarketingAgreeUseCase.EventParams(gameMarketingAgreed))
            }
        }
    }
}
