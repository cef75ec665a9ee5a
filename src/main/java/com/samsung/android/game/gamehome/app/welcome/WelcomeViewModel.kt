/*
 * Holds the welcome flow's consent flags and carries the user's choices to settings, the server
 * and analytics. sendLoggingAfterAgree records the flags and sends analytics. saveGcfConsent
 * stores ad consent. goToMainActivityAfterFinishingTasks runs, in one coroutine, the global
 * marketing update, then the hide-games setting, then terms registration, and reports success
 * through consentResult or failure through its callback. checkPrivateAd picks stepIndex from the
 * ad policy and the country. All work runs in viewModelScope, so it is cancelled when the view
 * model is cleared.
 */
package com.samsung.android.game.gamehome.app.welcome

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.app.Activity
import com.samsung.android.game.gamehome.app_domain.usecase.SetGlobalMarketingAgreeUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.user.RegisterUserTask
import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask
import com.samsung.android.game.gamehome.app_domain.utility.AdManager
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.WelcomePageScreen
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.firstResult
import com.samsung.android.game.gamehome.utility.extension.successFlow
import app.events.OneShotValue
import com.samsung.android.game.gamehome.feature.FeatureProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.flow.switching.SettingsRepositoryOps

class WelcomeViewModel(
    application: Application,
    private val featureProvider: FeatureProvider,
    private val settingRepository: SettingsRepositoryOps,
    private val welcomeLogger: WelcomeLogger,
    private val bigData: BigData,
    private val setGlobalMarketingAgreeUseCase: SetGlobalMarketingAgreeUseCase,
    private val userTncUseCase: RegisterUserTask,
    val locationRepository: GetLocationInfoUseCase,
    val samsungAccountSettingProvider: AccountSettingService,
    private val userAccountUseCase: UpdateUserSettingsTask,
) : AndroidViewModel(application) {

    /**
     * In this class, sendLoggingAfterAgree only ever turns tncAgreed, ppAgreed, marketingAgreed,
     * gcfConsentAgreed and personalAdAgreed from false to true, so they build up over calls from
     * several pages; it overwrites appHiddenAgreed on every call.
     */
    var tncAgreed: Boolean = false
    var ppAgreed: Boolean = false
    var marketingAgreed: Boolean = false
    var appHiddenAgreed: Boolean = false
    var gcfConsentAgreed: Boolean = false
    /** The (global) personalised-ad consent given on this page; the welcome page starts from it. */
    var personalAdAgreed: Boolean = false
    /**
     * Ensures the data-processing analytics fire at most once per view model.
     */
    var loggingSent: Boolean = false
    /**
     * Starts at 4, the same value checkPrivateAd picks when ads are not allowed, until
     * checkPrivateAd runs.
     */
    var stepIndex: Int = 4
    var isFirstLaunch: Boolean = true
    /**
     * Set to true only after terms registration succeeds; a failure never posts here.
     */
    val consentResult: MutableLiveData<OneShotValue<Boolean>> = MutableLiveData()
    /**
     * Only read by sendLoggingPageOpen as the "From" value; nothing in this class writes it.
     */
    var countryCode: String = ""

    private suspend fun doTaskToSetAppHiddenAgree(value: Boolean) {
        // Does nothing where hiding games is not supported; the local setting is written before
        // the server update.
        if (featureProvider.isHideGamesSupported()) {
            settingRepository.setGameHomeHidden(value)
            userAccountUseCase(value).firstResult()
        }
    }

    private suspend fun doTaskToSetTncAndPp(value: Boolean, callback: () -> Unit) {
        // Both local writes happen before the server call, so they remain even when registration
        // fails.
        settingRepository.setTncReadVersion(200625, true)
        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.putBoolean("pref_key_pi_process_check", value)

        // Any exception from the registration flow lands in onFailure and runs callback instead of
        // posting consentResult; this includes the flow ending with no element, which makes first
        // throw.
        runCatching {
            userTncUseCase(value)
                .successFlow()
                .first()
        }.onSuccess {
            // Assigning value directly is allowed because viewModelScope runs on the main thread.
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
        // Waits for the first login state before saving, and a null Korean choice is saved as
        // false.
        viewModelScope.launch {
            AdManager.saveGcfConsentDetailed(
                context, personalAdAgree, personalAdKrAgree ?: false,
                samsungAccountSettingProvider.observeLoginState().first()
            )
        }
    }

    fun goToMainActivityAfterFinishingTasks(
        apphidden: Boolean,
        marketingAgree: Boolean = false,
        marketing: Boolean? = null,
        marketingKorea: Boolean = false,
        callback: () -> Unit) {
        // The three steps run in order inside one coroutine, so an exception in an earlier step
        // skips the later ones; a null marketing skips only the global marketing update.
        viewModelScope.launch {
            marketing?.let { setGlobalMarketingAgreeUseCase(SetGlobalMarketingAgreeUseCase.EventParams(it, marketingKorea)) }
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
        // All flag updates happen inside the launched coroutine, so they are not yet applied when
        // this method returns.
        viewModelScope.launch {
            appHiddenAgreed = appHiddenAgree
            if (termsAndCondAgree == true) {
                tncAgreed = true
                ppAgreed = true
            }
            if (marketingAgree == true) {
                marketingAgreed = true
            }
            if (personalAdAgree == true) {
                personalAdAgreed = true
            }
            if (personalAdAgree == true || personalAdKrAgree == true) {
                gcfConsentAgreed = true
            }

            // Fires on whichever call first makes both flags true. For example, a call with
            // termsAndCondAgree=true and marketingAgree=true sends dataProcessAgree, and a later
            // identical call sends nothing.
            if (!loggingSent && tncAgreed && marketingAgreed) {
                loggingSent = true
                bigData.newEvent(WelcomePageScreen.dataProcessAgree).send()

                if (marketingAgreed && appHiddenAgree) {
                    bigData.newEvent(WelcomePageScreen.hideIconAgree).send()
                }

                // These use this call's arguments, not the stored flags, so a null argument is
                // logged as false.
                if (gcfConsentAgreed) {
                    welcomeLogger.logPopupAgree(personalAdAgree == true)
                    welcomeLogger.logPopupDecline(personalAdKrAgree == true)
                }
            }

            // Runs on every call that passes marketingAgree, even false, once the country code is
            // non-empty; getCountryCode suspends until a location result arrives.
            if (marketingAgree != null && getCountryCode().isNotEmpty()) {
                welcomeLogger.logSelectDecline(marketingAgreed)
                welcomeLogger.logSelectAgree(personalMarketingAgree ?: false)
            }

        }

    }

    /**
     * Which personalised-ad consent the next welcome page asks for (stepIndex 1 = global,
     * 2 = Korean, 4 = none where the ad policy does not allow ads), then [onChecked].
     */
    fun checkPrivateAd(context: Context, onChecked: () -> Unit) {
        viewModelScope.launch {
            // Checked in order: the ad policy comes first, so a disallowed policy gives 4 even in
            // Korea.
            stepIndex = when {
                !AdManager.isAdPolicyAllowed(context) -> 4
                CountryCodeUtil.isKorea(getCountryCode()) -> 2
                else -> 1
            }
            // Called only after stepIndex is set, and from inside the coroutine.
            onChecked()
        }
    }

    /**
     * The Turkiye page's agree button: its three choices are the flags it keeps here (data sharing =
     * tncAgreed, marketing = ppAgreed, hide the app icon = isFirstLaunch); logged and applied as the
     * other welcome pages do.
     */
    fun agree() {
        // marketingKorea stays at its default false, so the terms step receives false; the empty
        // callback means a registration failure shows nothing.
        sendLoggingAfterAgree(appHiddenAgree = isFirstLaunch, marketingAgree = ppAgreed, termsAndCondAgree = tncAgreed)
        goToMainActivityAfterFinishingTasks(apphidden = isFirstLaunch, marketing = ppAgreed, callback = {})
    }

    /** The welcome page was shown; countryCode holds where the app was launched from ("Icon"/"HUN"). */
    fun sendLoggingPageOpen(activity: Activity) {
        // Sends countryCode as it stands, which is empty until it is set outside this class.
        bigData.newEvent(WelcomePageScreen.pageOpen).put("From", countryCode).send()
    }

    suspend fun getCountryCode(): String {
        // Returns cc2 from the location flow's first emission; first throws if the flow completes
        // without emitting.
        return locationRepository().first().cc2
    }
}
