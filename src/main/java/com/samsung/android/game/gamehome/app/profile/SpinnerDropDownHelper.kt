/*
 * Sizes and places a Spinner's dropdown so it is as wide as its longest item and stays inside the
 * right screen edge. postDropDownSetup posts setupDropDown, which resolves the side offset in dp,
 * measures each item through an inflated TextView, and sets dropDownWidth. It then posts
 * setDropDownOffset, which reads the spinner's screen position and shifts the dropdown left when
 * it would overflow. Each stage logs its own exceptions instead of throwing.
 */
package com.samsung.android.game.gamehome.app.profile

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger2

object SpinnerDropDownHelper {

    private fun setDropDownOffset(
        context: Context,
        spinner: Spinner,
        dropDownWidth: Int,
        dropDownOffsetDp: Int,
    ) {
        try {
            val displayMetrics = context.resources.displayMetrics
            val screenWidth =
                (spinner.rootView as? ViewGroup)?.width
                    ?: displayMetrics.widthPixels
            val location = IntArray(2)
            spinner.getLocationOnScreen(location)
            val spinnerLeft = location[0]
            val spinnerRight = spinnerLeft + spinner.width
            val rightEdge = spinnerRight + dropDownWidth
            // Example: screen 1080, spinnerLeft 600, spinner width 200 and dropdown width 400 give
            // rightEdge 1200 and remainingSpace -120; with 10dp at density 3 (30px), the offset
            // becomes 1080 - 30 - 400 - 600 = 50.
            val remainingSpace = screenWidth - rightEdge
            val offsetPx = dpToPx(dropDownOffsetDp, displayMetrics)
            // When at least offsetPx of space remains on the right, dropDownHorizontalOffset is
            // left unchanged.
            if (remainingSpace < offsetPx) {
                val horizontalOffset =
                    screenWidth - offsetPx - dropDownWidth - spinnerLeft
                spinner.dropDownHorizontalOffset = horizontalOffset
            }
        } catch (e: Exception) {
            AppLogger2.logError("Failed to set dropdown offset", e)
        }
    }

    private fun setupDropDown(
        @DimenRes offsetDimenResId: Int?,
        context: Context,
        fixedDropDownOffsetDp: Int,
        items: Array<String>,
        spinner: Spinner,
        @LayoutRes itemLayoutResId: Int?,
    ) {
        try {
            // A dimension resource is converted back into whole dp by dividing by density and
            // truncating: 50px at density 3 gives 16dp, which dpToPx later turns into 48px.
            val dropDownOffsetDp =
                if (offsetDimenResId != null) {
                    val offsetPx = context.resources.getDimensionPixelSize(offsetDimenResId)
                    val density = context.resources.displayMetrics.density
                    (offsetPx / density).toInt()
                } else {
                    fixedDropDownOffsetDp
                }
            // A rootView that is not a ViewGroup, or an empty items array (maxOf throws), raises
            // an exception here; the catch logs it and leaves the dropdown width unset.
            val maxItemWidth = measureMaxItemWidth(
                context,
                items = items,
                spinner.rootView as ViewGroup,
                itemLayoutResId
            )
            spinner.dropDownWidth = maxItemWidth
            // The offset is computed in a separately posted runnable, which runs after this one
            // has set the new dropDownWidth.
            postDropDownOffset(spinner, context, maxItemWidth, dropDownOffsetDp)
        } catch (e: Exception) {
            AppLogger2.logError("Failed to setup dropdown", e)
        }
    }

    private fun measureMaxItemWidth(
        context: Context,
        items: Array<String>,
        root: ViewGroup,
        @LayoutRes itemLayoutResId: Int?
    ): Int {
        val layoutResId = itemLayoutResId ?: R.layout.dashboard_my_play_log_spinner_drop_down_item_view
        return items.maxOf { measureItemWidth(context, it, root, layoutResId) }
    }

    private fun measureItemWidth(
        context: Context,
        text: String,
        root: ViewGroup,
        @LayoutRes layoutResId: Int
    ): Int {
        return try {
            // Inflating against root without attaching gives the TextView layout params from root
            // while keeping it out of the hierarchy.
            val itemView = LayoutInflater.from(context).inflate(layoutResId, root, false) as TextView
            itemView.text = text
            // UNSPECIFIED on both axes lets the text measure at its natural width, unconstrained
            // by any parent.
            itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            itemView.measuredWidth
        } catch (e: Exception) {
            AppLogger2.logError("Failed to measure dropdown item width: $text", e)
            // A failed measurement yields the fixed width 522, so the remaining items are still
            // measured.
            522
        }
    }

    private fun dpToPx(dp: Int, metrics: DisplayMetrics): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            metrics
        ).toInt()
    }

    private fun postDropDownOffset(
        spinner: Spinner,
        context: Context,
        dropDownWidth: Int,
        dropDownOffsetDp: Int,
    ) {
        spinner.post {
            setDropDownOffset(context, spinner, dropDownWidth, dropDownOffsetDp)
        }
    }

    fun postDropDownSetup(
        spinner: Spinner,
        context: Context,
        items: Array<String>,
        @DimenRes sideMarginDimenResId: Int? = null,
        fixedDropDownOffsetDp: Int = 10,
        @LayoutRes itemLayoutResId: Int? = null
    ) {
        // Posting moves the work onto the spinner's message queue instead of running it during the
        // caller's current call.
        spinner.post {
            setupDropDown(
                sideMarginDimenResId,
                context,
                fixedDropDownOffsetDp,
                items,
                spinner,
                itemLayoutResId
            )
        }
    }
}
