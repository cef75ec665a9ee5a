/*
 * Binds one genre row in the play-history category grid: a tinted icon, the localized genre name
 * with its game count and percent, and a click that passes the genre to onClickCategory.
 */
package com.samsung.android.game.gamehome.ui.history

import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.model.Genre
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.util.TextUtil
import java.util.Locale
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class CategoryItemViewBinder(private val colorList: List<Int>,
                             private val etcColorIndex: Int) : ItemViewBinder<Genre>(R.layout.view_playhistory_genre_item) {
    var onClickCategory: ((Genre) -> Unit)? = null

    /**
     * The tint comes from the row's position in colorList, matching the pie slice at that index;
     * the etc genre uses etcColorIndex instead.
     */
    override fun bind(viewHolder: ViewHolder, genre: Genre) {
        (viewHolder.get(R.id.genre_icon) as ImageView)
                .setColorFilter(colorList[if (genre.isEtc()) etcColorIndex else viewHolder.dataIndex])
        (viewHolder.get(R.id.genre_name) as TextView).apply {
            val categoryName = GameGenreUtil.getGenreName(viewHolder.context, genre.name)
            val count = genre.count
            // Urdu puts the percent sign before the number, and %% gives a literal sign. Count 3
            // and percent 42.7 give " 3 (42%)" because toInt truncates.
            val formatString = if (TextUtil.isUrdu()) " %d (%%%d)" else " %d (%d%%)"
            text = categoryName + String.format(Locale.getDefault(), formatString, count, genre.percent.toInt())
            contentDescription = categoryName + if (count == 1) viewHolder.context.getString(R.string.playlog_game, 1)
                                                                else viewHolder.context.getString(R.string.playlog_games, count)
        }
        viewHolder.root.setOnClickListener { onClickCategory?.invoke(genre) }
    }
}
