/*
 * Defers work until a view reaches a window. On attach, the listener unregisters itself and then
 * either hands the view-tree lifecycle owner of the view in [first] to the callback in [second],
 * or reports the item in [second] to the adapter's item-shown callback.
 */
package app.common

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.bigdata.GmpCouponItem
import app.promotions.ui.CouponsAdapter

/**
 * Runs a one-shot action the first time [view] is attached; [kind] selects the action.
 */
class AttachListener(
    val view: View,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : View.OnAttachStateChangeListener {

    private fun handleDetachFirst(view: View) {}

    private fun handleDetachSecond(view: View) {}

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                // Removing the listener before acting keeps the action to one run even if the view
                // is reattached; when no lifecycle owner is found, the callback is skipped and not
                // retried.
                this.view.removeOnAttachStateChangeListener(this)
                val owner = (first as View).findViewTreeLifecycleOwner()
                if (owner != null) {
                    (second as (LifecycleOwner) -> Any?).invoke(owner)
                }
            }
            else -> {
                this.view.removeOnAttachStateChangeListener(this)
                // The adapter in [first] supplies the callback, and the item in [second] is what
                // gets reported.
                val callback = (first as CouponsAdapter).onItemShown
                val item = second as GmpCouponItem?
                callback.invoke(item!!)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        val current = kind
    }
}
