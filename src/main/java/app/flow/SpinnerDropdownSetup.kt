/*
 * Posted by DropdownHelper, this measures all items, sets the dropdown width and vertical offset,
 * installs the touch listener and applies a first horizontal offset. Any exception is logged and
 * skips the remaining steps.
 */
package app.flow

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Spinner
import androidx.annotation.DimenRes
import app.logging.Forest

class SpinnerDropdownSetup(
    @DimenRes val offsetRes: Int,
    val context: Context,
    val items: Array<String>,
    val spinner: Spinner,
    val itemLayoutRes: Int,
    @DimenRes val verticalOffsetRes: Int?,
    val touchCallback: () -> Boolean,
) : Runnable {

    override fun run() {
        try {
            // Dividing by density and truncating gives whole dp, so converting back can lose a
            // pixel: 25 px at density 2 becomes 12 dp, then 24 px.
            val horizontalOffsetDp = (context.resources.getDimensionPixelSize(offsetRes) /
                context.resources.displayMetrics.density).toInt()
            val root = spinner.rootView as ViewGroup
            // 가장 넓은 항목의 폭 (항목이 없으면 NoSuchElementException)
            val maxWidth = items.maxOf { DropdownHelper.measureItemWidth(context, it, root, itemLayoutRes) }
            // With an empty items array, maxOf throws before this line, and the outer catch leaves
            // width, offsets and touch listener unchanged.
            spinner.dropDownWidth = maxWidth

            spinner.dropDownVerticalOffset = if (verticalOffsetRes != null) {
                context.resources.getDimensionPixelOffset(verticalOffsetRes)
            } else {
                0
            }

            // The listener gets the same width and dp value, so each later touch-down repeats the
            // calculation below against the spinner's current width.
            spinner.setOnTouchListener(DropdownTouchListener(touchCallback, maxWidth, horizontalOffsetDp, context))

            // If the spinner has not been laid out yet, its width is 0 and the offset waits for
            // the first touch-down.
            if (spinner.width > 0 && maxWidth > 0) {
                spinner.dropDownHorizontalOffset =
                    spinner.width - maxWidth - spinner.paddingLeft +
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            horizontalOffsetDp.toFloat(),
                            context.resources.displayMetrics,
                        ).toInt()
            }
        } catch (e: Exception) {
            Forest.error("Failed to setup dropdown", e)
        }
    }
}
