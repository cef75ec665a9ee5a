/*
 * Records two marketing-screen choices: each public method starts a coroutine on the IO dispatcher
 * and returns at once, passing a fixed agreement value to a use case or calling the settings
 * repository.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.game.gamehome.app_domain.usecase.SetGlobalMarketingAgreeUseCase
import app.flow.switching.SettingsRepositoryOps
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MarketingAgreementViewModel @Inject constructor(
    application: Application,
    private val setGlobalMarketingAgreeUseCase: SetGlobalMarketingAgreeUseCase,
    private val settingRepository: SettingsRepositoryOps,
) : AndroidViewModel(application) {

    /**
     * Always passes true, so this can only record acceptance, and callers get no result or
     * completion signal.
     */
    fun setMarketingAgreeAcceptance() {
        CoroutineScope(Dispatchers.IO).launch {
            setGlobalMarketingAgreeUseCase(SetGlobalMarketingAgreeUseCase.EventParams(true))
        }
    }

    /**
     * Like the method above, callers cannot tell when the repository call finishes or whether it
     * failed.
     */
    fun setMarketingAgreePopupConditionShown() {
        CoroutineScope(Dispatchers.IO).launch {
            settingRepository.setPopupConditionShown()
        }
    }
}
