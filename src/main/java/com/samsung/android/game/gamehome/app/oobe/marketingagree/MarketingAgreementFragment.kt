/*
 * Shows the marketing consent popup and logs both its display and the answer it closed with. On
 * dismissal it also tells the view model that the popup was shown. Dismissal itself only sets a
 * flag: the step-finished result with step 4 is sent later from onDestroy, so the parent hears of
 * it once the fragment is torn down.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.analytics.events.MainEvents
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.stella.sdk.ui.ButtonClickListener

class MarketingAgreementFragment : Hilt_MarketingAgreementFragment() {
    /** MarketingAgreeClickListener reads it as viewModel.getValue(). */
    val viewModel: Lazy<MarketingAgreementViewModel> = viewModels<MarketingAgreementViewModel>()

    /** Injected by Hilt_MarketingAgreementFragment, with mainLogger. */
    lateinit var settingRepository: SettingsRepositoryOps
    /**
     * Read in onDismiss to choose between the OK and cancel events; since it starts false, closing
     * the popup without it being set logs cancel.
     */
    var agreeChecked = false

    lateinit var mainLogger: MainLogger

    private var popupDismissed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mainLogger.bigData.logEventWithoutDetail(MainEvents.marketingPopupShown)
        return AlertDialog.Builder(context)
            .setTitle(R.string.main_marketing_popup_header)
            .setMessage(R.string.main_marketing_popup_description)
            .setNegativeButton(R.string.button_no, ButtonClickListener(2))
            .setPositiveButton(R.string.button_yes, MarketingAgreeClickListener(this))
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (popupDismissed) {
            setFragmentResult("startpopupstepfinished", bundleOf("step" to 4))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val eventName =
            if (agreeChecked) MainEvents.marketingPopupOK else MainEvents.marketingPopupCancel
        mainLogger.bigData.logEventWithoutDetail(eventName)

        popupDismissed = true
        // Reading value creates the ViewModel on first access if it has not been created yet.
        viewModel.value.setMarketingAgreePopupConditionShown()
    }
}
