/*
 * Shows a confirmation dialog for deleting expired coupons. Cancel logs a cancel event and closes.
 * Delete closes, logs a confirm event, then asks the view model shared with the parent fragment to
 * remove them.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.gmp.StringResources

class CouponsRemoveDialog : CouponsRemoveDialogBase() {
    /**
     * Must be assigned before either button is tapped, or tracking throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bigData: BigData

    // Shared with the parent fragment that shows the coupons.
    val viewModel: CouponsViewModel by viewModels({ requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(this.requireContext())
            .setTitle(StringResources.promotions_remove_expired)
            .setNeutralButton(StringResources.button_cancel) { dialog, which ->
                bigData.trackEvent(BigDataEvents.CouponsScreen.deleteCouponsCancel)
                dialog.dismiss()
            }
            .setPositiveButton(StringResources.delete) { dialog, which ->
                dialog.dismiss()
                bigData.trackEvent(BigDataEvents.CouponsScreen.deleteCouponsOK)
                // The view model is resolved lazily here, and requireParentFragment throws if this
                // dialog has no parent fragment.
                viewModel.removeExpired()
            }
            .setView(view)
            .create()
    }
}
