/*
 * Gives a view a rounded-rectangle outline of a fixed radius, which the view can then use to clip
 * its content or draw its shadow.
 */
package com.samsung.android.game.gamehome.gmp.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(
    radius: Float,
) : ViewOutlineProvider() {
    private val type = Type.ALL
    private val radius: Float? = radius

    enum class Type {
        ALL,
        TOP,
        BOTTOM
    }

    /**
     * With the ALL type the outline fills the view's bounds with every corner rounded. For
     * example, a 300×100 view with radius 16 gets the rect (0, 0, 300, 100) with 16-pixel corners.
     * The outline is read from the view's current size each time, so it follows later resizes.
     */
    override fun getOutline(view: View, outline: Outline) {
        radius?.let { radius ->
            when (type) {
                Type.TOP -> {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        (view.height + radius).toInt(),
                        radius
                    )
                }

                Type.BOTTOM -> {
                    outline.setRoundRect(
                        0,
                        -(radius.toInt()),
                        view.width,
                        view.height,
                        radius
                    )
                }

                Type.ALL -> {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        radius
                    )
                }
            }
        }
    }
}
