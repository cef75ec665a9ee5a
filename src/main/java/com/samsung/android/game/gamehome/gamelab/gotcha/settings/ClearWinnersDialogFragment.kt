/*
 * Confirmation dialog for clearing the winners history. Its positive button calls clearHistory on
 * the GotchaViewModel shared with the hosting activity, and its negative button does nothing
 * beyond dismissing the dialog.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClearWinnersDialogFragment : AppCompatDialogFragment() {

    /**
     * Resolved from the activity's scope, so this is the same instance the activity's other
     * screens use.
     */
    private val viewModel: GotchaViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).setMessage(
            getString(R.string.gotcha_clear_winners_dialog_message)
        ).setPositiveButton(
            getString(R.string.gotcha_winners_preference_summary)
        ) { _, _ -> run { viewModel.clearHistory(requireActivity()) }
        }.setNegativeButton(
            R.string.cancel
        ) { _, _ -> }.create()
    }

    companion object {
        /**
         * Tag under which the settings screen shows this dialog.
         */
        const val TAG: String = "ClearWinnersDialogFragment"
    }
}
