/*
 * Wraps MobileAdService for three jobs: one-time SDK setup, the ad consent popup flow, and opening
 * the CMP privacy setting and notice pages. initAd skips setup when the service is already
 * initialized. showAdConsentPopup reports each outcome through a callback with two Booleans, where
 * the first Boolean says whether the popup was shown.
 */
package com.samsung.android.game.gamehome.domain.utility

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.mas.ads.AdKeyContainer
import com.samsung.android.mas.ads.ConsentPopupActionListener
import com.samsung.android.mas.ads.ConsentPopupRequiredListener
import com.samsung.android.mas.ads.ConsentSettingActionListener
import com.samsung.android.mas.ads.MobileAdService

object AdHelper {

    fun initAd(context: Context) {

        // This guard lets initAd be called repeatedly, because later calls leave the existing
        // setup untouched.
        if (MobileAdService.isInitialized()) {
            return
        }
        val adKeys = AdKeyContainer.Builder()
            .accessKeyId("YOUR_ACCESS_KEY_ID")
            .clientKey("YOUR_CLIENT_KEY")
            .cmpDomainId("YOUR_CMP_DOMAIN_ID")
            .build()
        MobileAdService.initialize(context, adKeys)
    }

    fun showAdConsentPopup(
        fragmentActivity: FragmentActivity,
        appName: String,
        onPopupShown: (Boolean, Boolean) -> Unit
    ) {
        // Each outcome of the status request calls onPopupShown once: after the popup closes, when
        // no popup is needed, or when the request fails.
        MobileAdService.requestConsentStatus(fragmentActivity, object: ConsentPopupRequiredListener {
            override fun onConsentPopupRequired() {
                MobileAdService.showConsentPopup(
                    fragmentActivity, object : ConsentPopupActionListener {
                        override fun onPopupClosed(consentAllByUser: Boolean) {
                            // Declining full consent gives (true, true), while accepting
                            // everything gives (true, false).
                            if (consentAllByUser.not()) onPopupShown(true, true)
                            else onPopupShown(true, false)
                        }
                    }
                )
            }

            override fun onConsentPopupNotRequired() {
                // Gives (false, true), so it differs from the failure case below, which gives
                // (false, false).
                onPopupShown(false, true)
            }

            override fun onFailedToGetConsentStatus() {
                GLog.e("Failed getting Ad popup shown status")
                onPopupShown(false, false)
            }
        })
    }

    fun shouldShowPrivacySettings(context: Context): Boolean {
        return MobileAdService.shouldShowCmpConsentSetting(context)
    }

    fun openPrivacySettingsPage(fragmentActivity: FragmentActivity) {
        MobileAdService.showCmpConsentSetting(fragmentActivity, object :
            ConsentSettingActionListener {
            // Closing the settings page sends nothing back to the caller.
            override fun onSettingClosed() {}
        })
    }

    fun openPrivacyNoticePage(context: Context) {
        MobileAdService.openCmpPrivacyPage(context)
    }
}
