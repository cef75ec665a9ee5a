/*
 * Shows a confirmation dialog before play log data is deleted, and logs when the dialog is shown
 * and when the user cancels. The delete button hands this fragment to
 * DeletePlayLogDataClickListener. The view model is scoped to the activity, so it is the same
 * instance that other fragments of that activity get.
 */
package com.samsung.android.game.gamehome.app.profile.setting

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.analytics.events.GH8ProfileEvents
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeletePlayLogDataDialogFragment : DeletePlayLogDataHiltDialogFragment() {

    internal val viewModel: GamerProfileSettingsViewModel by activityViewModels()

    @Inject
    lateinit var bigData: BigDataLogger

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext()).apply {
        // Logged each time the dialog is built, which includes re-creation after a configuration
        // change.
        bigData.logEventWithoutDetail(GH8ProfileEvents.dataResetPopUpShown)
        setMessage(R.string.profile_setting_this_cant_be_undone)
        setNegativeButton(R.string.button_cancel) { dialog, _ ->
            bigData.logEventWithoutDetail(GH8ProfileEvents.dataResetPopUpDeny)
            dialog.dismiss()
        }
        setPositiveButton(R.string.delete, DeletePlayLogDataClickListener(this@DeletePlayLogDataDialogFragment))
    }.create()

}
