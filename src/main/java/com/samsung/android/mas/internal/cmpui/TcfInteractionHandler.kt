/*
 * Turns a consent action string into bulk changes on the consent and vendor view models, stores
 * their state in CmpConfigPreferences, then sends the action to the server through CMP jobs. Both
 * constructors only supply the two view models: the first fetches them from a ViewModelStoreOwner,
 * the second takes them directly. The caller's ConsentCallback runs once the jobs report back,
 * whether they succeeded or not.
 */
package com.samsung.android.mas.internal.cmpui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences
import com.samsung.android.mas.internal.cmp.CmpJobFactory
import com.samsung.android.mas.internal.configuration.CmpConfigFactory
import com.samsung.android.mas.utils.MasLogger

class TcfInteractionHandler {
    companion object {
        private fun logConsentUpdate(callback: ConsentCallback, isSuccess: Boolean) {
            if (isSuccess) {
                MasLogger.logInfo("TcfInteractionHandler", "Consent is updated into Server " +
                        "successfully")
            } else {
                MasLogger.logError("TcfInteractionHandler", "Consent is failed to update into " +
                        "Server")
            }
            callback.onComplete()
        }
    }

    private val consentViewModel: ConsentViewModel
    private val vendorListViewModel: ConsentUiText

    fun interface ConsentCallback {
        fun onComplete()
    }

    constructor(owner: ViewModelStoreOwner) {
        // No factory is passed, so this returns the owner's existing instances, such as those
        // TcfFragmentWrappingActivity builds in onCreate.
        consentViewModel = ViewModelProvider(owner)[ConsentViewModel::class]

        vendorListViewModel = ViewModelProvider(owner)[ConsentUiText::class]
    }

    constructor(
        consentViewModel: ConsentViewModel,
        vendorListViewModel: ConsentUiText
    ) {
        this.consentViewModel = consentViewModel
        this.vendorListViewModel = vendorListViewModel
    }

    fun handleConsentAction(
        context: Context,
        action: String,
        callback: ConsentCallback,
        fromBanner: Boolean
    ) {
        // Allow-all and reject-all set every purpose, vendor consent, vendor legitimate interest
        // and purpose consent to the same value.
        when (action) {
            "BANNER_ALLOW_ALL",
            "PREFERENCE_CENTER_ALLOW_ALL" -> {
                consentViewModel.setAllPurposesEnabled(true)
                vendorListViewModel.setVendorsConsentAndInterest(true)
                vendorListViewModel.setPurposesConsent(true)
            }

            "BANNER_REJECT_ALL",
            "PREFERENCE_CENTER_REJECT_ALL" -> {
                consentViewModel.setAllPurposesEnabled(false)
                vendorListViewModel.setVendorsConsentAndInterest(false)
                vendorListViewModel.setPurposesConsent(false)
            }

            "BANNER_CONTINUE_WITHOUT_ACCEPTING" -> {
                // Here consent is cleared while purposes and vendor legitimate interest stay
                // enabled.
                consentViewModel.setConsentEnabled(false)
                consentViewModel.setPurposesEnabled(true)
                vendorListViewModel.setVendorsConsent(false)
                vendorListViewModel.setVendorsLegitimateInterest(true)
                vendorListViewModel.setPurposesConsent(false)
            }

            "VENDOR_LIST_CONFIRM", "PREFERENCE_CENTER_CONFIRM" -> {
            }

            else -> return
        }
        // Unrecognised actions return before this point, so nothing is saved or sent; the confirm
        // actions change nothing but are still saved and sent.
        saveUiData(context)
        sendConsentToServer(context, action, callback, fromBanner)
    }

    /**
     * handleConsentAction passes its fromBanner flag in as isUserTriggeredEvent.
     */
    fun sendConsentToServer(context: Context, action: String, callback: ConsentCallback, isUserTriggeredEvent: Boolean) {
        val cmpJobs = CmpJobFactory.createRequestJobsAlt(
            context,
            CmpConfigFactory.create(context),
            action,
            isUserTriggeredEvent
        )
        cmpJobs.runAll { isSuccess -> logConsentUpdate(callback, isSuccess) }
    }

    /**
     * Uses the same keys and values as the activity's saveUiDataToStorage, but writes to
     * CmpConfigPreferences, which the activity reads when it is not launched from the banner.
     */
    fun saveUiData(context: Context) {
        CmpConfigPreferences.putPreference(
            context,
            "pcUIData",
            consentViewModel.consentConfig.toString()
        )
        CmpConfigPreferences.putPreference(
            context,
            "googleVendors",
            vendorListViewModel.purposesJson.toString()
        )
        CmpConfigPreferences.putPreference(
            context,
            "iab2V2Vendors",
            vendorListViewModel.vendorsJson.toString()
        )
    }


}
