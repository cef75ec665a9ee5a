/*
 * Positive-button handler for the achievement success dialog: it first logs the detail-click
 * BigData event for the mission id, then invokes the caller's callback.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.DialogInterface

internal class DialogDetailClickListener(
    private val context: Context,
    private val type: String,
    private val onButtonClicked: (Unit) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AchievementUtil.sendDialogDetailButtonEvent(context, type)
        onButtonClicked.invoke(Unit)
    }
}
