/*
 * Clips a view to a rounded rectangle over its whole bounds, with one fixed corner radius.
 */
package app.setting.listener

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
    private val radius: Float
) : ViewOutlineProvider() {
    /**
     * The bounds are read from the view on each call.
     */
    override fun getOutline(view: View, outline: Outline) {
        val scaledView = view

        outline.setRoundRect(
            0, 0,
            scaledView.width, scaledView.height,
            radius
        )
    }
}
