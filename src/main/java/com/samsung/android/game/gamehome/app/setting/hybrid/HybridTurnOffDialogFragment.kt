/*
 * Shows a two-button alert dialog to confirm turning the feature off. Confirming sends an empty
 * fragment result under "hybrid_confirm_turn_off" to the parent fragment manager, and either
 * button logs a click event through the injected bigData.
 */
package com.samsung.android.game.gamehome.app.setting.hybrid

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HybridTurnOffDialogFragment: HiltSettingsHybridFragment() {

    /**
     * Filled in by Hilt when the fragment attaches, which happens before the dialog's buttons can
     * be clicked.
     */
    @Inject lateinit var bigData: BigData

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.settings_ip2_auto_hybrid_turn_off_popup_title))
            .setMessage(getString(R.string.settings_ip2_auto_hybrid_turn_off_popup_summary))
            .setPositiveButton(getString(R.string.settings_ip2_auto_hybrid_turn_off_popup_turn_off)) { dialog, _ ->
                parentFragmentManager.setFragmentResult("hybrid_confirm_turn_off", bundleOf())
                bigData.trackEvent(BigDataEvents.SettingsScreen.ip2AutoPopupTurnOffClicked)
            }
            .setNegativeButton(getString(R.string.settings_ip2_auto_hybrid_turn_off_popup_cancel)) { dialog, _ ->
                dialog.dismiss()
                // Cancelling sends no fragment result, so the parent sees no change.
                bigData.trackEvent(BigDataEvents.SettingsScreen.ip2AutoPopupCancelClicked)
            }
            .create()
    }

}
