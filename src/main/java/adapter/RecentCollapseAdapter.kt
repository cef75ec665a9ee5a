package adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.recent.RecentGameItem
import com.samsung.android.game.gamehome.app.recent.RecentGameViewHolder
import recentlist.RecentGamesActions

/**
 * The recent games list (app/recent/RecentGamesFragment): one RecentGameViewHolder a game. A row is
 * the same game when its package and item id match. The rows bind no lifecycle-bound data, so the
 * view's lifecycle owner is not kept.
 */
class RecentCollapseAdapter(
    private val actions: RecentGamesActions,
    @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner
) : ListAdapter<RecentGameItem, RecentGameViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecentGameViewHolder(parent, actions)

    override fun onBindViewHolder(holder: RecentGameViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecentGameItem>() {
            override fun areItemsTheSame(oldItem: RecentGameItem, newItem: RecentGameItem) =
                oldItem.game.packageName == newItem.game.packageName && oldItem.game.itemId == newItem.game.itemId

            override fun areContentsTheSame(oldItem: RecentGameItem, newItem: RecentGameItem) = oldItem == newItem
        }
    }
}
