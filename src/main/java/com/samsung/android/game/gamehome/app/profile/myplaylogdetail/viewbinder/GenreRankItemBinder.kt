package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import android.widget.ImageView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.util.GenreTextFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.GameGenre
import com.samsung.android.game.gamehome.databinding.FavoriteGenreRecyclerviewItemBinding
import evvevex.lib.recyclerview.c0
import evvevex.lib.recyclerview.k

/**
 * Shows one genre row: its label and a rank dot colored to match the genre's slice in the pie
 * chart.
 */
class GenreRankItemBinder : k<GameGenre, FavoriteGenreRecyclerviewItemBinding>() {

    override fun f(viewHolder: c0, data: GameGenre) {
        GenreTextFormatter.setGenreText(h(viewHolder).genreText, data.genre)
        updateRankColor(viewHolder.j(), h(viewHolder).rankDot, data)
    }

    /**
     * Uses the same color array as the pie chart, so a row and its slice get the same color when
     * they share an index. Throws if the array is empty.
     */
    fun updateRankColor(position: Int, rankDot: ImageView, data: GameGenre) {
        val colors = rankDot.context.resources.getIntArray(R.array.my_play_log_category_chart).toList()
        val colorRes = when {
            // Cold-start rows use index 6, the same color as the background ring in
            // FavoriteGenreBinder.
            data.isColdStartCaseItem -> COLOR_INDEX_COLD_START
            // Etc always takes color 5, wherever it sits in the list.
            data.isEtc() -> COLOR_INDEX_ETC
            else -> position
        }
        // Out-of-range positions fall back to the last chart color
        val targetColor = if (colorRes in colors.indices) colors[colorRes] else colors.last()
        rankDot.setColorFilter(targetColor)
    }

    companion object {
        private const val COLOR_INDEX_COLD_START = 6
        private const val COLOR_INDEX_ETC = 5
    }
}
