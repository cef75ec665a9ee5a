package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves `spacing` pixels below the last row of the list it decorates. */
class SpacingItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    var spacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (itemCount > 0 && parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.bottom = spacing
        }
    }
}
