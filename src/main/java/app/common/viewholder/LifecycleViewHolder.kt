package app.common.viewholder

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * A ViewHolder that, in mode 1, registers a lifecycle observer
 * once its item view is attached to a window.
 */
abstract class LifecycleViewHolder(
    val binding: ViewBinding,
    jointAttachMode: Int,
) : StellaViewHolder(binding.root) {

    init {
        // Only mode 1 registers anything. Other values leave the holder with no lifecycle observer
        // and no attach callback.
        when (jointAttachMode) {
            1 -> {
                // Already attached, so no attach event will arrive for this attach. Register and
                // notify right away.
                if (itemView.isAttachedToWindow) {
                    itemView.findViewTreeLifecycleOwner()?.apply {
                        lifecycle.addObserver(ResumePauseObserver(this@LifecycleViewHolder))
                    }
                    onViewAttached()
                }
                else {
                    // start lifecycle on first attach event
                    itemView.addOnAttachStateChangeListener(ViewAttachListener(itemView, this, 0))
                }
                // A detach listener is added only when the view was attached at construction. It
                // removes itself on the first detach.
                if (itemView.isAttachedToWindow) {
                    itemView.addOnAttachStateChangeListener(ViewAttachListener(itemView, this, 1))
                }
            }
        }
    }

    /**
     * Called once the item view is attached (mode 1).
     */
    open fun onViewAttached() {
    }
}
