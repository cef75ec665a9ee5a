/*
 * Shared base for the play log detail row binders, holding the click listener and helpers that
 * fill the rank badge, game icon and name views. Subclasses call these helpers from bind with
 * their own row binding.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachPlayLogDetailSelectionListener
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayLogDetail
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import java.util.Locale
abstract class EachPlayLogDetailViewBinder<M : PlayLogDetail, VB : ViewBinding>(
    val actions: EachPlayLogDetailSelectionListener) : ItemViewBinder2<M, VB>() {
    fun bindGameName(data: PlayLogDetail, gameName: TextView) {
        gameName.text = data.playedDuration
    }

    fun bindGameIcon(item: PlayLogDetail, gameIcon: ImageView) {
        // Clipping to the outline lets the icon take the shape of the view's outline.
        gameIcon.clipToOutline = true
        if (item.isCompleted || !item.isSelected) {
            val name = item.name
            if (name != null) {
                AppIconLoader.loadUrlSized(gameIcon, name, R.drawable.deleted_game_icon)
            } else {
                gameIcon.setImageResource(R.drawable.deleted_game_icon)
            }
        } else {
            AppIconLoader.loadAppIcon(gameIcon, item.playTime)
        }
    }

    fun bindRank(rank: Int, rankImageBackground: View, rankText: TextView) {
        // Only ranks of 3 or less show the badge. For example, rank 2 shows "2" and rank 4 hides
        // both views. INVISIBLE keeps their space, so rows stay aligned.
        if (rank > 3) {
            rankImageBackground.visibility = View.INVISIBLE
            rankText.visibility = View.INVISIBLE
        } else {
            rankImageBackground.visibility = View.VISIBLE
            rankText.visibility = View.VISIBLE
            val color = rankText.context.getColor(R.color.gamer_profile_dashboard_highlight_text_color)
            // Formatting with the default locale renders the number in the user's digits.
            rankText.text = String.format(Locale.getDefault(), "%d", rank)
            rankText.setTextColor(color)
        }
    }
}
