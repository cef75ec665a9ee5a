/*
 * Shared base for dashboard game row binders. It keeps the AppConfig actions that subclasses call
 * on click, and offers static helpers that draw a game's icon and its rank badge.
 */
package app.mygames.dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import app.image.AppIconLoader
import profile.playstats.PlayItem
import androidx.viewbinding.ViewBinding
import config.AppConfig
import evvevex.lib.recyclerview.ItemViewBinder2
import java.util.Locale

abstract class BaseGameItemBinder<T : PlayItem, VB : ViewBinding>(val actions: AppConfig) : ItemViewBinder2<T, VB>() {

    companion object {
        @JvmStatic
        fun bindGameIcon(item: PlayItem, iconView: ImageView) {
            // Clips the image to the view's outline.
            iconView.clipToOutline = true
            // Installed games that are not IP1 use the icon of the app on the device. Otherwise
            // the icon URL is loaded with deleted_game_icon supplied as well, and when there is no
            // URL that drawable is set directly.
            if (!item.isIp1Game && item.isAppInstalled) {
                AppIconLoader.loadAppIcon(iconView, item.packageName)
            } else {
                val gameIconUrl = item.iconUrl
                if (gameIconUrl != null) {
                    AppIconLoader.loadImageUrl(iconView, R.drawable.deleted_game_icon, gameIconUrl)
                } else {
                    iconView.setImageResource(R.drawable.deleted_game_icon)
                }
            }
        }

        @JvmStatic
        fun bindRank(rank: Int, rankBackground: TextView, textView: TextView) {
            // Ranks above 3 hide both views. INVISIBLE keeps their layout space, so rows stay
            // aligned. Ranks 3 or below, including 0 and negatives, are shown.
            if (rank > 3) {
                rankBackground.visibility = View.INVISIBLE
                textView.visibility = View.INVISIBLE
            } else {
                rankBackground.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                val color = textView.context.getColor(R.color.gamer_profile_dashboard_highlight_text_color)

                // Formats with the default locale, so the digits follow the user's locale.
                textView.text = String.format(Locale.getDefault(), "%d", rank)
                textView.setTextColor(color)
            }
        }
    }
}
