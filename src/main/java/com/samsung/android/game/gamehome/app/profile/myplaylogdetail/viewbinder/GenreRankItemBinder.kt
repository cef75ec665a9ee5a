/*
 * Binds one legend row of the favorite-genre grid: the genre label and a colored dot whose color
 * comes from the same array that colors the pie slices.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.widget.ImageView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.util.GenreTextFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.GameGenre
import app.ui.binding2.FavoriteGenreItemBinding2
class GenreRankItemBinder : ItemViewBinder2<GameGenre, FavoriteGenreItemBinding2>() {

    override fun bind(viewHolder: BindableViewHolder, data: GameGenre) {
        GenreTextFormatter.setGenreText(viewHolder.getBinding().genreText, data.genre)
        updateRankColor((viewHolder as BindableViewHolder).dataPosition, viewHolder.getBinding().rankDot, data)
    }

    fun updateRankColor(position: Int, rankDot: ImageView, data: GameGenre) {
        val colors = rankDot.context.resources.getIntArray(R.array.my_play_log_category_chart).toList()
        // Cold-start items win over Etc, and any other item uses its adapter position, so the dot
        // matches the slice at that index. Example: position 2 gets color 2, while an Etc row gets
        // color 5 wherever it sits.
        val colorRes = when {
            data.isColdStartCaseItem -> COLOR_INDEX_COLD_START
            data.isEtc -> COLOR_INDEX_ETC
            else -> position
        }
        // Out-of-range positions fall back to the last chart color
        val targetColor = if (colorRes in colors.indices) colors[colorRes] else colors.last()
        rankDot.setColorFilter(targetColor)
    }

    companion object {
        /**
         * Same index as the background ring color in FavoriteGenreBinder.
         */
        private const val COLOR_INDEX_COLD_START = 6
        private const val COLOR_INDEX_ETC = 5
    }
}
