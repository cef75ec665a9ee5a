package ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the rows of the play-time list (kind 0, the only one used): a quarter of the
 * default row spacing above and below each row.
 */
class PlayTimeItemDecoration(context: Context, private val kind: Int) : RecyclerView.ItemDecoration() {
    private val space = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = space
        outRect.bottom = space
    }
}
