/*
 * Adjusts how views draw. The image helpers act on an ImageView's content, the inset helper keeps
 * a view lifted above the system bars, and the corner helper rounds the chosen corners and colors
 * them.
 */
package com.samsung.android.game.gamehome.app.extension

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.samsung.android.view.semSetRoundedCorners
import com.samsung.android.view.semSetRoundedCornerColor

internal fun ImageView.setGrayscale(isGrayscale: Boolean) {
    if (isGrayscale) {
        setColorFilter(
            ColorMatrixColorFilter(
                ColorMatrix().apply {
                    // Zero saturation maps every pixel to its gray value.
                    setSaturation(0f)
                }
            )
        )
    } else {
        // Removes any color filter on the view, not only one set by this helper.
        clearColorFilter()
    }
}

/** Shows the placeholder while the image view holds nothing (a loaded image is kept). */
internal fun ImageView.applyPlaceholder(@DrawableRes placeholder: Int) {
    if (drawable == null) setImageResource(placeholder)
}

internal fun View.applyBottomInsetTranslation() {
    // Replaces any inset listener already set on this view; requesting insets makes the first
    // translation happen without waiting for a layout change.
    ViewCompat.setOnApplyWindowInsetsListener(this, ::translateByBottomInset)
    ViewCompat.requestApplyInsets(this)
}

private fun translateByBottomInset(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    // For a 48 px navigation bar the view moves up 48 px; returning CONSUMED keeps child views
    // from seeing these insets.
    view.translationY = -insets.bottom.toFloat()
    return WindowInsetsCompat.CONSUMED
}

internal fun View.setRoundedCorners(corners: Int, color: Int) {
    semSetRoundedCorners(corners)
    semSetRoundedCornerColor(corners, color)
}
