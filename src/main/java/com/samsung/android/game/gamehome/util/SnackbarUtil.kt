/*
 * Shows a Material Snackbar with one action button tinted with basic_snackbar_action_text_color;
 * the overload without a length uses LENGTH_SHORT and delegates.
 */
package com.samsung.android.game.gamehome.util

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R

object SnackbarUtil {
    fun showSnackbar(
        view: View,
        message: String,
        @StringRes actionResId: Int,
        onClickListener: View.OnClickListener
    ) {
        showSnackbar(view, message, Snackbar.LENGTH_SHORT, actionResId, onClickListener)
    }

    fun showSnackbar(
        view: View,
        message: String,
        length: Int,
        @StringRes actionResId: Int,
        onClickListener: View.OnClickListener
    ) {
        val actionColor = view.context.getColor(R.color.basic_snackbar_action_text_color)
        // Snackbar.make looks up the hierarchy from view for a parent to attach to, so view must
        // be attached; length takes LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or milliseconds.
        val snackbar = Snackbar.make(view, message, length)
        snackbar.apply {
            setAction(actionResId, onClickListener)
            setActionTextColor(actionColor)
            show()
        }
    }
}
