/*
 * Binds one legend row of the favorite-genre chart, setting its text and tinting its dot from the
 * shared chart color array. The color index follows the same slots that PlayLogSummaryAdapter uses
 * for the pie slices.
 */
package app.playlog.dashboard

import app.text.bindText
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import profile.playstats.GameGenre
import app.ui.binding2.FavoriteGenreItemBinding2

class GenreItemAdapter : ItemViewBinder2<GameGenre, FavoriteGenreItemBinding2>() {
    override fun bind(viewHolder: BindableViewHolder, item: GameGenre) {
        val data = item as GameGenre

        val binding = viewHolder.getBinding() as FavoriteGenreItemBinding2
        binding.genreText.bindText(data.genre)

        val position = viewHolder.dataPosition
        val dot = binding.rankDot
        val colors = dot.context.resources.getIntArray(R.array.my_play_log_category_chart).toMutableList()
        // Index 6 for cold-start placeholder items, index 5 for "ETC", otherwise the row's
        // position; for example, the third row uses colors[2].
        val colorPos = when {
            data.isColdStartCaseItem -> 6
            data.genre == "ETC" -> 5
            else -> position
        }
        // Positions past the end of the color array fall back to the last color instead of
        // throwing.
        dot.setColorFilter(colors.getOrElse(colorPos) { colors.last() })
    }
}
