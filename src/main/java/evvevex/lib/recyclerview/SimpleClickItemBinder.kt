package evvevex.lib.recyclerview

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.IdRes

abstract class SimpleClickItemBinder<Data : ItemData> : BaseItemBinder<Data>() {

    override fun unbind(viewHolder: ItemViewHolder, data: Data) {
        // The click listener is bound again on each call, replacing the one from the previous
        // data.
        bindClickListener(viewHolder, data)
    }

    @CallSuper
    open fun bindClickListener(viewHolder: ItemViewHolder, data: ItemData) {
        // -1 skips binding, 0 uses viewHolder.root, and any other ID is taken from the item view.
        val clickableView: View? = when (val viewId = viewIdFor(viewHolder.itemViewType)) {
            // Invalid view ID
            -1 -> null
            // The entire view holder item
            0 ->
                viewHolder.root
            // A specific view as a part of the item view
            else ->
                viewHolder.get(viewId)
        }

        // Bind click action
        clickableView?.setOnClickListener {
            throw NullPointerException()
        }
    }

    /**
     * Returns a view ID which contains a click listener corresponding to the given ViewType.
     * Views holding a click listener must be a part of the item view.
     *
     * @return View ID
     */
    @IdRes
    abstract fun viewIdFor(viewType: Int): Int

    companion object
}
