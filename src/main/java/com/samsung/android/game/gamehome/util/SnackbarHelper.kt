package com.samsung.android.game.gamehome.util

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R

/**
 * Utility object for showing snackbars with custom text styling.
 */
object SnackbarHelper {
    /**
     * Applies center alignment to the snackbar text view.
     */
    fun Snackbar.styleSnackbarText(): Snackbar {
        // Looks up the Material snackbar's own text view by its library id.
        val snackbarView = this.view.findViewById<TextView>(R.id.snackbar_text)
        snackbarView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        snackbarView.gravity = Gravity.CENTER
        // Returns the same snackbar so calls can chain into show().
        return this
    }

    /**
     * Shows a styled snackbar with the given resource ID.
     */
    fun showSnackbarWithResId(view: View, resId: Int) {
        val snackbar = Snackbar.make(view, view.context.getString(resId), Snackbar.LENGTH_SHORT)
        snackbar.styleSnackbarText().show()
    }

    /**
     * Shows a styled snackbar with the given text string.
     */
    fun showSnackbar(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        snackbar.styleSnackbarText().show()
    }

    /**
     * Shows a centered snackbar using the settings popup text size and color.
     */
    fun showStyledSnackbar(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        val snackbarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // getDimension already returns pixels, so PX units avoid scaling the size a second time.
        snackbarTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            view.context.resources.getDimension(R.dimen.settings_snackbar_popup_text_size)
        )
        snackbarTextView.setTextColor(
            view.context.getColor(R.color.basic_token_sys_on_surface_container_fixed)
        )

        // Styling is applied before show so the first layout is already centred.
        snackbar.styleSnackbarText()
        snackbar.show()
    }
}
