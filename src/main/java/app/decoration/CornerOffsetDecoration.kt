/*
 * Rounds the corners of a list's edge rows during the item-offset pass by checking each row's
 * position: the first row gets top corners, the last gets bottom corners, and any other row has
 * its rounding cleared, so a recycled view loses corners it got at an earlier edge position.
 */
package app.decoration

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ViewEffectUtils
import com.samsung.android.view.semSetRoundedCorners
import com.samsung.android.game.gamehome.R

class CornerOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        val itemCount = state.getItemCount()
        val pos = parent.getChildAdapterPosition(view)
        // A one-item list takes only this branch, so it gets top and bottom corners here.
        if (pos == 0) {
            val context = parent.context
            val value = TypedValue()
            // If the theme attribute doesn't resolve to a resource, resourceId stays 0 and a color
            // of 0 is passed.
            context.theme.resolveAttribute(R.attr.roundedCornerColor, value, true)
            // 3: top corners; with a single item, 12 (bottom corners) is added
            ViewEffectUtils.setRoundedCorners(view, if (itemCount == 1) 3 or 12 else 3, if (value.resourceId > 0) context.resources.getColor(value.resourceId, null) else 0)
        } else if (pos == itemCount - 1) {
            val context = parent.context
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.roundedCornerColor, value, true)
            // 12: bottom corners
            ViewEffectUtils.setRoundedCorners(view, 12, if (value.resourceId > 0) context.resources.getColor(value.resourceId, null) else 0)
        } else {
            // A mask of 0 selects no corners.
            view.semSetRoundedCorners(0)
        }
    }
}
