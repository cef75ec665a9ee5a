/*
 * Compares snapshots of an old and a new list for a GameListController. j and k report the new and
 * old sizes. a and c look up the pair at the given positions and pass it to the d_2 held in field
 * b of the owner's differ, through its b and d methods.
 */
package app.diff

import androidx.recyclerview.widget.d_2
import com.google.android.gms.internal.measurement.o2_2
import app.gamelist.GameListController
import java.util.Collections

class GameListDiffCallback<T>(
    val owner: GameListController,
    oldList: ArrayList<T>,
    newList: List<T>
) : d_2() {

    /**
     * toList copies each list, so later edits to the caller's lists cannot shift these positions.
     */
    val oldItems: List<T> = Collections.unmodifiableList(oldList.toList())
    val newItems: List<T> = Collections.unmodifiableList(newList.toList())

    override fun j() = newItems.size

    override fun k() = oldItems.size

    override fun a(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return ((owner.differ as o2_2).b as d_2).b(oldItem, newItem)
    }

    override fun c(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return ((owner.differ as o2_2).b as d_2).d(oldItem, newItem)
    }

    override fun i(oldPosition: Int, newPosition: Int): Any? {
        oldItems[oldPosition]
        newItems[newPosition]
        (owner.differ as o2_2).b as d_2
        // The item callback supplies no change payload.
        return null
    }
}
