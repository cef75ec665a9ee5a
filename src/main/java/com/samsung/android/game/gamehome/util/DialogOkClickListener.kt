/*
 * OK-button handler for the achievement success dialog: it logs the dismiss BigData event for the
 * mission id, then closes the dialog.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.DialogInterface

internal class DialogOkClickListener(private val context: Context, private val type: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AchievementUtil.sendDialogOkButtonEvent(context, type)
        dialog.dismiss()
    }
}
