package com.samsung.android.game.gamehome.gamelab.utility

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * Sizes for the gamelab screens, which set once at their start whether they run on a phone.
 */
object DimensionHelper {
    var isPhone = true
        private set

    fun init(context: Context, isPhone: Boolean) {
        this.isPhone = isPhone
    }

    fun dimenToPx(view: View, @DimenRes id: Int): Float = view.resources.getDimension(id)

    fun getDimension(view: View, @DimenRes id: Int): Float = view.resources.getDimension(id)

    @ColorInt
    fun getColor(view: View, @ColorRes id: Int): Int = view.context.getColor(id)

    /** The view's top-left corner on the screen. */
    fun locationOf(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
