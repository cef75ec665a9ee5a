/*
 * Binds expandable tree items in a flat list and toggles them on click. Expanding inserts the
 * item's visible descendants right after its row, and collapsing removes the same number of rows.
 * The item's expanded flag is then flipped and reported through onClick.
 */
package evvevex.lib.recyclerview

import android.view.View

abstract class ExpandableItemViewBinder<Data : IExpandableItem> : MultiItemViewBinder<Data>() {

    /**
     * Called after each toggle with the new expanded state and the toggled item.
     */
    var onClick: ((isExpanded: Boolean, item: IExpandableItem) -> Unit)? = null

    /**
     * Returns a view id, TOGGLE_TRIGGER_VIEW_NONE for no click handling, or
     * TOGGLE_TRIGGER_VIEW_ROOT for the whole row.
     */
    abstract fun getToggleTriggerViewResId(viewType: Int): Int

    /**
     * Counts visible descendants: each child, plus the visible descendants of any child that is
     * expanded. For example, two children where the first is expanded with three collapsed
     * children gives 5.
     */
    private fun getChildCount(data: IExpandableItem): Int {
        var count = 0
        data.childList.forEach { child ->
            count++
            if (child.isExpanded) {
                count += getChildCount(child)
            }
        }
        return count
    }

    /**
     * Walks children in the same pre-order as getChildCount, so the inserted rows match the count
     * that is later removed.
     */
    private fun getAllChildData(data: IExpandableItem, outList: MutableList<IExpandableItem>) {
        data.childList.forEach { child ->
            outList.add(child)
            if (child.isExpanded) {
                getAllChildData(child, outList)
            }
        }
    }

    override fun bind(viewHolder: ViewHolder, data: Data) {
        val resId = getToggleTriggerViewResId(viewHolder.viewType)
        val triggerView: View? = when(resId) {
            TOGGLE_TRIGGER_VIEW_NONE -> null
            TOGGLE_TRIGGER_VIEW_ROOT -> viewHolder.root
            else -> viewHolder.get(resId)
        }
        triggerView?.let {
            it.setOnClickListener { _ ->
                if (data.isExpanded) {
                    // Rows for the descendants sit directly after this item, so the removal starts
                    // at dataIndex + 1.
                    val childCount = getChildCount(data)
                    if (childCount > 0) {
                        viewHolder.adapter.removeData(
                            viewHolder.dataIndex + 1,
                            childCount
                        )
                    }
                } else {
                    val childList = arrayListOf<IExpandableItem>().apply {
                        getAllChildData(data, this)
                    }
                    viewHolder.adapter.insertData(
                        viewHolder.dataIndex + 1,
                        childList
                    )
                }

                // The flag is flipped only after the rows change, because the branch above is
                // chosen by the old state.
                data.isExpanded = !data.isExpanded
                // The activated state mirrors the expanded state, so state-based drawables can
                // show it.
                it.isActivated = data.isExpanded
                onClick?.invoke(data.isExpanded, data)
            }
        }
    }

    companion object {
        /**
         * Don't use trigger view.
         */
        const val TOGGLE_TRIGGER_VIEW_NONE = -1

        /**
         * Use whole root view as toggle trigger.
         */
        const val TOGGLE_TRIGGER_VIEW_ROOT = 0
    }
}
