package evvevex.lib.recyclerview

/**
 * Item that can hold child items and be expanded or collapsed.
 *
 * @see [compareWithMe]
 */
abstract class IExpandableItem {

    abstract fun compareWithMe(rhs: Any?): Boolean

    var isExpanded = false
    val childList = arrayListOf<IExpandableItem>()
    // item level
    private var _level: Int? = null

    // parent. can/must use to find level.
    private var parentItem: IExpandableItem? = null

    /**
     * Records the parent so level can be computed.
     */
    fun add(item: IExpandableItem) {
        item.parentItem = this
        childList.add(item)
    }

    fun addAll(list: List<IExpandableItem>) {
        list.forEach { it.parentItem = this }
        childList.addAll(list)
    }

    /**
     * Caches the result on first computation. Later reads return the cached value.
     */
    private fun getLevelInternal(parentItem: IExpandableItem): Int {
        _level?.let {
            return it
        }
        val level = if (parentItem.parentItem != null) 1 + getLevelInternal(parentItem.parentItem!!) else 1
        _level = level
        return level
    }

    /**
     * Counts ancestors: a root is 0, its child is 1, and a grandchild is 2.
     */
    val level: Int
        get() {
            return if (parentItem != null) {
                getLevelInternal(parentItem!!)
            } else 0
        }
}
