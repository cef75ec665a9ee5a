package com.samsung.android.game.gamehome.app_domain.utility

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.samsung.android.game.gamehome.account.model.UserBirthDay
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.DeviceType
import com.samsung.android.mas.ads.AdKeyContainer
import com.samsung.android.mas.ads.ConsentPopupRequiredListener
import com.samsung.android.mas.ads.DnsConfiguration
import com.samsung.android.mas.ads.MobileAdService
import com.samsung.android.mas.ads.SAClientCredential
import com.samsung.android.mas.ads.UserAge

object AdManager {

    /**
     * Initializes MAS if it isn't initialized yet
     */
    fun initializeAds(context: Context) {
        // Returns early so that repeated calls never initialize MAS a second time.
        if (MobileAdService.isInitialized()) {
            return
        }

        val adKeys = AdKeyContainer.Builder()
            .accessKeyId("YOUR_ACCESS_KEY_ID")
            .clientKey("YOUR_CLIENT_KEY")
            .cmpDomainId("YOUR_CMP_DOMAIN_ID")
            .cmpGroupDomainId("YOUR_CMP_GROUP_DOMAIN_ID")
            .build()
        MobileAdService.initialize(context, adKeys)
    }

    fun getKrTpDetailsUrl(context: Context): String {
        return MobileAdService.getKrTpDetailsLink(context)
    }

    fun getKrPaDetailsUrl(context: Context): String {
        return MobileAdService.getKrPaDetailsLink(context)
    }

    fun getPrivacyNoticeUrl(): String
        = MobileAdService.getCmpPrivacyNoticeUrl()

    fun openPrivacyPage(context: Context) {
        MobileAdService.openCmpPrivacyPage(context)
    }

    fun shouldShowDnsSettings(context: Context): Boolean {
        return MobileAdService.shouldShowDnsSetting(context)
    }

    fun showConsentSettings(fragmentActivity: FragmentActivity) {
        MobileAdService.showCmpConsentSetting(fragmentActivity) {
            // Nothing to do when the consent setting closes
        }
    }

    fun shouldShowCmpConsent(context: Context): Boolean {
        return MobileAdService.shouldShowCmpConsentSetting(context)
    }

    /**
     * Requests consent popup if necessary, and updates ad
     * personalization user age.
     * @param onPopupShown - Important information on whether the user can watch
     * an ad now. Possible values are as follows:
     * - (false, *): User can't watch ad, try again at next transition
     * - (true, false): User can't watch ad now, but they can the second+ time
     * - (true, true): User can watch ad now
     */
    fun requestConsentPopup(
        fragmentActivity: FragmentActivity,
        userBirthDay: UserBirthDay?,
        onPopupShown: (canWatchAdsNow: Boolean, canWatchAdsAgain: Boolean) -> Unit
    ) {
        // When the ad policy isn't allowed, MAS is never asked for consent status and the callback
        // gets (false, false) straight away.
        if (!isAdPolicyAllowed(fragmentActivity)) {
            onPopupShown(false, false)
        } else {
            // The user age is set before the consent status request is made.
            applyUserAge(userBirthDay)
            MobileAdService.requestConsentStatus(
                fragmentActivity,
                ConsentPopupListener(fragmentActivity, onPopupShown)
            )
        }
    }

    /**
     * Sends consent information to ads
     */
    fun saveGcfConsent(context: Context, consentPersonalizedAds: Boolean, userBirthDay: UserBirthDay?) {
        // The consent is saved first, then the user age is updated.
        MobileAdService.saveGcfConsent(context, consentPersonalizedAds)
        applyUserAge(userBirthDay)
    }

    fun saveGcfConsentDetailed(context: Context, consentPersonalizedAds: Boolean, consentAdsPersonalizedService: Boolean, userBirthDay: UserBirthDay?) {
        MobileAdService.saveGcfConsent(context, consentPersonalizedAds, consentAdsPersonalizedService)
        applyUserAge(userBirthDay)
    }

    /**
     * Sends client information to ad service
     */
    fun setClientCredentials(accessToken: String, clientId: String, countryCode: String) {
        SAClientCredential.setClientCredential(accessToken, clientId, countryCode)
    }

    fun setSamsungAccountInfoProvided(isSamsungAccountInfoProvided: Boolean) {
        DnsConfiguration.setSamsungAccountInfoProvided(isSamsungAccountInfoProvided)
    }

    fun applyUserAge(userBirthDay: UserBirthDay?) {
        if (userBirthDay == null) {
            // A missing birthday stores Int.MAX_VALUE as the age, so the user is treated as an
            // adult.
            UserAge.setUserAge(Int.MAX_VALUE)
        } else {
            UserAge.setUserBirthdate(userBirthDay.dd, userBirthDay.mm, userBirthDay.yyyy)
        }
    }

    fun isChildUser(userBirthDay: UserBirthDay?): Boolean {
        // This also overwrites the age stored in UserAge, as a side effect of the check.
        applyUserAge(userBirthDay)
        return UserAge.isChild()
    }

    /**
     * When user age and data collection consent status is known, then
     * set user age to child or adult.
     */
    fun applyUserAgeIfConsented(userBirthDay: UserBirthDay?, canSendPersonalizedAds: Boolean) {
        if (!canSendPersonalizedAds) {
            // If data collection consent wasn't given, then user is set as adult
            UserAge.setUserAge(Int.MAX_VALUE)
        } else {
            applyUserAge(userBirthDay)
        }
    }

    fun isAdPolicyAllowed(context: Context): Boolean {
        return DeviceType.run {
            // Ads are allowed only on devices that support no display switch and are not tablets.
            !isDisplaySwitchSupported() && !isTablet(context)
        }
    }

    class ConsentPopupListener(
        private val fragmentActivity: FragmentActivity,
        private val onPopupShown: (canWatchAdsNow: Boolean, canWatchAdsAgain: Boolean) -> Unit,
    ): ConsentPopupRequiredListener {

        override fun onConsentPopupRequired() {
            // Every popup result is reported as (true, true); the result argument is ignored.
            MobileAdService.showConsentPopup(fragmentActivity) { _ ->
                // User can watch ad now
                onPopupShown(true, true)
            }
        }

        override fun onConsentPopupNotRequired() {
            // This gives the same (false, false) as a failed status request.
            onPopupShown(false, false)
        }

        override fun onFailedToGetConsentStatus() {
            AppLogger2.e("Failed getting Ad popup shown status")
            onPopupShown(false, false)
        }
    }
}
