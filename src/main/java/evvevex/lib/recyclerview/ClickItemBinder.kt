package evvevex.lib.recyclerview

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.IdRes

abstract class ClickItemBinder<Data : ItemData> : ItemBinderBase<Data>() {

    /**
     * Every rebind sets the click listener again for the new data.
     */
    override fun unbind(viewHolder: ItemViewHolder, data: Data) {
        bindClickListener(viewHolder, data)
    }

    @CallSuper
    open fun bindClickListener(viewHolder: ItemViewHolder, data: ItemData) {
        // The ID from viewIdFor chooses the target: -1 means no clickable view, 0 means the whole
        // item root, and any other value is looked up inside the item.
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
