/*
 * Smooth-scrolls a list to the given position so that the item's start lines up with the list's
 * start.
 */
package profile.period

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SnapSmoothScroller(context: Context?, private val position: Int) :
    LinearSmoothScroller(context) {
    private val millisPerInch = 50f

    init {
        targetPosition = position
    }

    /**
     * This ignores snapPreference, so the offset always moves the view's start onto the box's
     * start.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return boxStart - viewStart
    }

    /**
     * For example, at 400 dpi this gives 50 / 400 = 0.125 ms per pixel.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return millisPerInch / displayMetrics.densityDpi
    }

    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
