package app.common.viewholder

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * A listener that reacts to the item view being attached (mode 0) or detached (other modes).
 */
class ViewAttachListener(
    val view: View,
    val viewHolder: LifecycleViewHolder,
    val mode: Int,
) : View.OnAttachStateChangeListener {

    /**
     * On the first attach, registers the lifecycle observer and notifies the view holder.
     */
    override fun onViewAttachedToWindow(view: View) {
        // Non-zero modes ignore attach events.
        when (this.mode) {
            0 -> {
                // lifecycle starts only once
                this.view.removeOnAttachStateChangeListener(this)

                // Looked up from the holder's item view. With no owner, only onViewAttached runs.
                val lifecycleOwner = this.viewHolder.itemView.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    lifecycleOwner.lifecycle.addObserver(ResumePauseObserver(this.viewHolder))
                }
                this.viewHolder.onViewAttached()
            }
            else -> {
            }
        }
    }

    private fun handleAttach(view: View) {}

    /**
     * Removes itself on the first detach.
     */
    override fun onViewDetachedFromWindow(view: View) {
        // Mode 0 stays registered across detaches until the first attach removes it. Other modes
        // remove themselves on the first detach.
        when (this.mode) {
            0 -> {
            }
            else -> {
                this.view.removeOnAttachStateChangeListener(this)
            }
        }
    }

    private fun handleDetach(view: View) {}
}
