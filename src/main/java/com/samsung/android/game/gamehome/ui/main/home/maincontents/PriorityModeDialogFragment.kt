/*
 * Shows a confirmation dialog for turning on priority mode. The positive button runs the callback
 * given to newInstance and logs an OK event; the negative button only logs a cancel event.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

class PriorityModeDialogFragment: DialogFragment() {
    /**
     * Set only through newInstance; when it is null, the OK button still logs but toggles nothing.
     */
    private var toggleMode: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.turn_on_priority_mode_popup_title)
            .setMessage(R.string.turn_on_priority_mode_popup_message)
            .setPositiveButton(R.string.turn_on){ _, _ ->
                toggleMode?.invoke()
                // Logged after the callback, even when there is no callback to run.
                BigData.logEvent(LogData.Main.priorityModeOK)
            }.setNegativeButton(R.string.button_cancel){ _, _ ->
                BigData.logEvent(LogData.Main.priorityModeCancel)
            }.create()
    }

    companion object {
        /**
         * Stores the callback in a field rather than in the fragment arguments.
         */
        fun newInstance(toggleMode: () -> Unit): PriorityModeDialogFragment {
            return PriorityModeDialogFragment().apply {
                this.toggleMode = toggleMode
            }
        }
    }
}
