/*
 * Gives each adapter-backed RecyclerView item half of the top-5 margin dimens on every side. Two
 * neighbouring items together are then separated by roughly the full margin.
 */
package profile

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R

class ProfileItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Integer division drops any remainder, so an odd 15 px dimen gives 7 px per side and a 14 px
     * gap.
     */
    private val horizontalSpacing = context.resources.getDimensionPixelSize(
        R.dimen.edit_profile_top5_item_margin_horizontal) / 2

    private val verticalSpacing = context.resources.getDimensionPixelSize(
        R.dimen.edit_profile_top5_item_margin_vertical) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views with no adapter position keep the offsets they were given.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }

        outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing

        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
    }
}
