/*
 * Holds a video card binding together with the AppConfig, the parent and the item width that
 * CurationListAdapter passes when it creates video holders.
 */
package app.player

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardVideoItemViewBinding

class YoutubeViewHolder(
    val binding: MainContentsCurationCardVideoItemViewBinding,
    val actions: AppConfig,
    val parent: ViewGroup,
    val itemWidth: Int
) : RecyclerView.ViewHolder(binding.root) {
    companion object { const val DEFAULT_VALUE = 0}
}
