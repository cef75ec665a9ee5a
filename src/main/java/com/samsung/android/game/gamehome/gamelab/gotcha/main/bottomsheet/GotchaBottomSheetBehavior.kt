package com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The behavior of the gotcha selector's bottom sheet (set on the sheet view in its layout).
 */
class GotchaBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    val isExpanded: Boolean
        get() = state == STATE_EXPANDED

    fun collapse() {
        state = STATE_COLLAPSED
    }

    /**
     * The callback the controller registers, one of the sheet's own kind.
     */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    companion object {
        /**
         * The behavior of [view], which must be a CoordinatorLayout child with this behavior.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): GotchaBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? GotchaBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with GotchaBottomSheetBehavior")
        }
    }
}
