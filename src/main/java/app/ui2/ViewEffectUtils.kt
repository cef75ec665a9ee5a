/*
 * Provides two view effects: a fully desaturated color filter on an image that can be switched on
 * and off, and platform rounded corners with a corner color.
 */
package app.ui2

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import com.samsung.android.view.semSetRoundedCornerColor
import com.samsung.android.view.semSetRoundedCorners

object ViewEffectUtils {
    fun setGrayscale(imageView: ImageView, isGrayscale: Boolean) {
        if (isGrayscale) {
            // Saturation 0 turns every pixel into its gray equivalent.
            imageView.setColorFilter(ColorMatrix().apply { setSaturation(0f) }
                .let(::ColorMatrixColorFilter))
        } else {
            // This removes any color filter on the image, including ones set by other code.
            imageView.clearColorFilter()
        }
    }

    fun setRoundedCorners(view: View, radius: Int, color: Int) {
        view.semSetRoundedCorners(radius)
        view.semSetRoundedCornerColor(radius, color)
    }
}
