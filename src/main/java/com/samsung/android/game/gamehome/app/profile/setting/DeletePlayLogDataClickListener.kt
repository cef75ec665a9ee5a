package com.samsung.android.game.gamehome.app.profile.setting

import android.content.DialogInterface
import app.analytics.events.GH8ProfileEvents
import app.handlers.DispatchFunction

internal class DeletePlayLogDataClickListener(
    private val dialogFragment: DeletePlayLogDataDialogFragment
) : DialogInterface.OnClickListener {

    /**
     * Logs the agreement event first, then asks the view model to delete all play-log data; the
     * button index is not read.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogFragment.bigData.logEventWithoutDetail(GH8ProfileEvents.dataResetPopUpAgree)
        val viewModel = dialogFragment.viewModelLazy.value
        val uiModelFactory = DispatchFunction(
            dialogFragment,
            25
        )
        viewModel.deleteAllPlayLogData(uiModelFactory)
    }
}
