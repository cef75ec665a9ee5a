/*
 * Recomputes the spinner's dropdown horizontal offset on each touch-down, so it uses the spinner's
 * width at the moment the dropdown opens.
 */
package app.flow

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner

class DropdownTouchListener(
    val suppressCallback: () -> Boolean,
    val dropdownWidth: Int,
    val offsetDp: Int,
    val context: Context,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Returning true consumes the touch so the spinner never handles it; otherwise false
            // lets the spinner handle it and open the dropdown.
            if (suppressCallback()) return true
            val spinner = v as Spinner
            if (spinner.width > 0 && dropdownWidth > 0) {
                // Example: width 400, dropdown 300, left padding 16 and 8 dp at density 2 give 400
                // - 300 - 16 + 16 = 100 px.
                spinner.dropDownHorizontalOffset =
                    spinner.width - dropdownWidth - spinner.paddingLeft +
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            offsetDp.toFloat(),
                            context.resources.displayMetrics,
                        ).toInt()
            }
        }
        return false
    }
}
