package com.samsung.android.game.gamehome.app.welcome

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.GalaxyStoreMarketingUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.user.RegisterUserTask
import com.samsung.android.game.gamehome.app_domain.usecase.user.UserSettingsTask
import com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase
import com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater
import com.samsung.android.game.gamehome.utility.extension.firstResult
import com.samsung.android.game.gamehome.utility.extension.successFlow
import app.events.OneShotValue
import com.samsung.android.game.gamehome.feature.FeatureProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.welcome.WelcomeAnalytics
import app.flow.switching.SettingsRepositoryOps

class WelcomeViewModel(
    application: Application,
    private val featureProvider: FeatureProvider,
    private val settingRepository: SettingsRepositoryOps,
    private val welcomeLogger: WelcomeAnalytics,
    private val setAppHiddenUseCase: GalaxyStoreMarketingUseCase,
    private val userTncUseCase: RegisterUserTask,
    private val multiSdkUseCase: MultiSdkUseCase,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val userAccountUseCase: UserSettingsTask,
    private val notificationListenerStateUpdater: NotificationListenerStateUpdater
) : AndroidViewModel(application) {

    /**
     * Consent flags only turn true in sendLoggingAfterAgree and accumulate across calls for the
     * life of this view model.
     */
    var tncAgreed: Boolean = false
    var ppAgreed: Boolean = false
    var marketingAgreed: Boolean = false
    var appHiddenAgreed: Boolean = false
    var gcfConsentAgreed: Boolean = false
    /**
     * Guards the batch of consent logs so it is sent at most once.
     */
    var loggingSent: Boolean = false
    var stepIndex: Int = 4
    var isFirstLaunch: Boolean = true
    val consentResult: MutableLiveData<OneShotValue<Boolean>> = MutableLiveData()
    var countryCode: String = ""

    /**
     * Does nothing unless hiding is supported; the local setting is written first, then the first
     * account result is awaited.
     */
    private suspend fun doTaskToSetAppHiddenAgree(value: Boolean) {
        if (featureProvider.isHideGameSupported()) {
            settingRepository.setGameHomeHidden(value)
            userAccountUseCase(value).firstResult()
        }
    }

    private suspend fun doTaskToSetTncAndPp(value: Boolean, callback: () -> Unit) {
        // Written before registration and kept even if registration fails.
        settingRepository.setTncReadVersion(200625, true)
        settingRepository.putBoolean("pref_key_pi_process_check", value)

        // Any throw from registration, including first() on a flow that completes empty, runs
        // callback instead of publishing a result. runCatching also catches cancellation, so
        // callback runs then too.
        runCatching {
            userTncUseCase(value)
                .successFlow()
                .first()
        }.onSuccess {
            notificationListenerStateUpdater.requestUpdate()
            // setValue needs the main thread; viewModelScope resumes on the main dispatcher after
            // first().
            consentResult.value = OneShotValue(true)
        }.onFailure {
            callback()
        }
    }

    fun saveGcfConsent(
        personalAdKrAgree: Boolean?,
        context: Context,
        personalAdAgree: Boolean
    ) {
        // The caller is not told whether the save succeeded.
        viewModelScope.launch {
            multiSdkUseCase.saveGcfConsent(personalAdKrAgree, context, personalAdAgree)
        }
    }

    fun goToMainActivityAfterFinishingTasks(
        apphidden: Boolean,
        marketingAgree: Boolean = false,
        marketing: Boolean? = null,
        marketingKorea: Boolean = false,
        callback: () -> Unit) {
        // Both tasks share one coroutine, so registration starts only after the app-hidden update
        // finishes, and a throw there skips it.
        viewModelScope.launch {
            doTaskToSetAppHiddenAgree(apphidden)
            doTaskToSetTncAndPp(marketingKorea, callback)
        }
    }

    fun sendLoggingAfterAgree(
        appHiddenAgree: Boolean,
        marketingAgree: Boolean? = null,
        termsAndCondAgree: Boolean? = null,
        personalAdAgree: Boolean? = null,
        personalAdKrAgree: Boolean? = null,
        personalMarketingAgree: Boolean? = null
    ) {
        viewModelScope.launch {
            // Only appHiddenAgreed is overwritten; the other flags are set on true and never
            // cleared by false or null.
            appHiddenAgreed = appHiddenAgree
            if (termsAndCondAgree == true) {
                tncAgreed = true
                ppAgreed = true
            }
            if (marketingAgree == true) {
                marketingAgreed = true
            }
            if (personalAdAgree == true || personalAdKrAgree == true) {
                gcfConsentAgreed = true
            }

            // Needs TnC and marketing agreed in this or an earlier call; after the first send the
            // batch never repeats.
            if (!loggingSent && tncAgreed && marketingAgreed) {
                loggingSent = true
                welcomeLogger.sendPPConsentLogAsList()
                welcomeLogger.sendBigModeLogAsList()

                if (marketingAgreed) {
                    welcomeLogger.sendAppHiddenConsentLogAsList(
                        getCountryCode(),
                        appHiddenAgree,
                        samsungAccountSettingProvider.isLoggedIn()
                    )
                }

                if (gcfConsentAgreed) {
                    // Uses this call's arguments, while gcfConsentAgreed may have been set by an
                    // earlier call.
                    welcomeLogger.sendGcfConsentLogAsList(
                        getCountryCode(),
                        personalAdKrAgree,
                        personalAdAgree,
                        samsungAccountSettingProvider.isLoggedIn()
                    )
                }
            }

            // Not guarded by loggingSent: sent on every call with a non-null marketingAgree, even
            // false, once the country code is non-empty.
            if (marketingAgree != null && getCountryCode().isNotEmpty()) {
                welcomeLogger.sendMarketingConsentLogAsList(
                    getCountryCode(),
                    personalMarketingAgree ?: false,
                    marketingAgreed,
                    samsungAccountSettingProvider.isLoggedIn()
                )
            }

        }

    }

    /**
     * Suspends for the flow's first emission on every call; first() throws if the flow completes
     * without one.
     */
    suspend fun getCountryCode(): String {
        return multiSdkUseCase.getCountryCode().first().alpha2Code
    }
}
