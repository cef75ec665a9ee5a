package recentlist

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R

/**
 * Spacing of the recent games grid (app/recent/RecentGamesFragment): half the item spacing on each
 * side of a game, so neighbours stand one spacing apart. R8 merged more decorations into this
 * class under other kinds; the grid's is kind 0, the only one any file creates.
 */
class RecentItemDecoration(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) : RecyclerView.ItemDecoration() {
    private val halfSpacing = context.resources.getDimensionPixelSize(R.dimen.recent_game_item_spacing) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
