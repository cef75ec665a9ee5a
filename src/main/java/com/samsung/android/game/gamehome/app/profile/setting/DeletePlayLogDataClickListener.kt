/*
 * Handles the confirm button of the play-log reset dialog. It logs the agreement and asks the view
 * model to delete all play-log data. The dialog is dismissed only when the callback reports
 * everything deleted; on failure it logs an error and stays open.
 */
package com.samsung.android.game.gamehome.app.profile.setting

import android.content.DialogInterface
import app.analytics.events.GH8ProfileEvents
import com.samsung.android.game.gamehome.log.logger.AppLogger2

internal class DeletePlayLogDataClickListener(
    private val dialogFragment: DeletePlayLogDataDialogFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogFragment.bigData.logEventWithoutDetail(GH8ProfileEvents.dataResetPopUpAgree)
        dialogFragment.viewModel.deleteAllPlayLogData { isAllDeleted ->
            if (isAllDeleted) {
                AppLogger2.info("deleteAllPlayLogData is success")
                dialogFragment.dismiss()
            } else {
                AppLogger2.error("deleteAllPlayLogData is fail")
            }
        }
    }
}
