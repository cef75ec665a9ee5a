/*
 * Small dialog helpers: colour a showing dialog's positive button, gate features on the platform
 * version check, and anchor a dialog under the centre of a preference's on-screen bounds through
 * calls to named platform members.
 */
package com.samsung.android.game.gamehome.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import androidx.preference.Preference
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.libse.SemMembers

object DialogUtils {
    /** Applies the delete button text color to the positive button of a showing dialog.
     */
    fun AlertDialog.colorPositiveButton(context: Context) {
        // Buttons are looked up only once the dialog is showing, because before that getButton can
        // return null.
        if (!this.isShowing) return

        context.getColor(R.color.basic_dialog_delete_button_text_color).also { color ->
            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
        }
    }

    fun isSupportedDevice(context: Context) = SamsungPlatformUtils.isSemPlatformAtLeast11(context)

    fun AlertDialog.anchorDialogToPreference(preference: Preference) {
        val anchorRect = Rect()
        SemMembers.call(RuntimeException::class.java, preference, "seslGetPreferenceBounds", anchorRect)
        // The anchor x is the horizontal midpoint and y is the bottom edge, so bounds from 100 to
        // 300 wide give x 200.
        SemMembers.call(
            RuntimeException::class.java, this, "semSetAnchor",
            anchorRect.left + (anchorRect.right - anchorRect.left) / 2,
            anchorRect.bottom
        )
    }
}
