package com.samsung.android.game.gamehome.app.playtime

import android.content.DialogInterface
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

/**
 * Delete of the play-time confirmation: deletes the selected games' play time of the chosen
 * device and leaves selection mode.
 */
class ConfirmClickListener(private val fragment: PlayTimeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        BigData.logEvent(LogData.PlayTime.DeletePopDelete)
        viewModel.selectedDevice?.let { viewModel.deleteSelectItems(it) }
        viewModel.selectionMode.value = false
    }
}
