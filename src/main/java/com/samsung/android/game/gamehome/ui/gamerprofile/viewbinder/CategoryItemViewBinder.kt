/*
 * Binds one Genre row with a colored icon, the genre name followed by its game count and percent,
 * and a click callback. The color index follows the same order as the chart slices in
 * CategoriesViewBinder, and Etc rows take the fixed Etc color.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.model.Genre
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.util.TextUtil
import java.util.Locale
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class CategoryItemViewBinder(
    private val colorList: List<Int>,
    private val etcColorIndex: Int
) : ItemViewBinder<Genre>(R.layout.view_playhistory_genre_item) {

    var onClickCategory: ((Genre) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, genre: Genre) {
        // Non-Etc rows use their position, so colorList needs an entry for every row index.
        val colorIndex = if (genre.isEtc) etcColorIndex else viewHolder.dataIndex
        viewHolder.get<ImageView>(R.id.genre_icon).setColorFilter(colorList[colorIndex])

        val categoryName = GameGenreUtil.getGenreName(viewHolder.context, genre.name)
        val gameCount = genre.count
        // Urdu puts the percent sign before the number. A count of 3 at 42.7 percent gives " 3
        // (42%)" or " 3 (%42)", because toInt drops the fraction.
        val genreDescription = if (TextUtil.isUrdu()) " %d (%%%d)" else " %d (%d%%)"

        val description = String.format(
            Locale.getDefault(),
            genreDescription,
            gameCount,
            genre.percent.toInt()
        )

        val descriptionWithoutNumber = if (gameCount == 1) {
            viewHolder.context.getString(R.string.playlog_game, 1)
        } else {
            viewHolder.context.getString(R.string.playlog_games, gameCount)
        }

        viewHolder.get<TextView>(R.id.genre_name).apply {
            setText(categoryName + description)
            // The spoken description leaves out the percentage and uses the singular string for
            // exactly one game.
            contentDescription = categoryName + descriptionWithoutNumber
        }

        viewHolder.root.setOnClickListener {
            onClickCategory?.invoke(genre)
        }
    }
}
