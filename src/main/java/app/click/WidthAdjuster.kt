/*
 * Runnable posted after layout that widens a ConstraintLayout child measured narrower than 10dp.
 * It raises the child's percent width to the larger of the given weight and the fraction of the
 * parent that 10dp takes.
 */
package app.click

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.max
import kotlin.math.roundToInt

class WidthAdjuster(
        val view: View,
        val minWeight: Float
) : Runnable {
    override fun run() {
        val parent = view.parent as? ViewGroup ?: return
        val parentWidth = parent.width

        // A parent that has not been measured yet has width 0; returning here avoids dividing by
        // it.
        if (parentWidth == 0) return

        val density = view.resources.displayMetrics.density
        // Smallest visible width: 10dp
        val minWidth = (10.0f * density).roundToInt()

        if (view.width < minWidth) {
            // Example: density 2 and a parent 400px wide give minWidth 20 and a fraction of 0.05,
            // so a weight of 0.01 becomes 0.05.
            val newWeight = max(minWeight, minWidth.toFloat() / parentWidth)
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentWidth = newWeight
            }.also {
                view.layoutParams = it
            }
            view.requestLayout()
        }
    }
}
