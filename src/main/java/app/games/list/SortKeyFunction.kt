/*
 * Returns a sort key for a GameItem, casting the argument so that a value of any other type
 * throws.
 */
package app.games.list

import app.game.model.GameItem

class SortKeyFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                (item as GameItem)
                // Negating pinned puts higher values first in ascending order: pinned 2 gives -2,
                // which sorts before pinned 1's -1.
                return -item.pinned
            }
            else -> return (item as GameItem).openedDate
        }
    }

    companion object {
        @JvmField
        val descendingKey = SortKeyFunction(0)
        @JvmField
        val ascendingKey = SortKeyFunction(1)
    }
}
