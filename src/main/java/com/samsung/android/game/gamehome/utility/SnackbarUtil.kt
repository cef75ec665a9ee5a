/*
 * Shows a short Material snackbar with one action button, tinted by the caller, whose tap runs the
 * given listener.
 */
package com.samsung.android.game.gamehome.utility

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarUtil {

    fun showSnackbar(
        view: View,
        message: String,
        actionResId: Int,
        actionTextColor: Int,
        onClickListener: View.OnClickListener
    ) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        // The action label is looked up from a string resource id rather than passed as text.
        snackbar.setAction(actionResId, onClickListener)
        snackbar.setActionTextColor(actionTextColor)
        snackbar.show()
    }
}
