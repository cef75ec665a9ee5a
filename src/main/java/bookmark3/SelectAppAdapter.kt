/*
 * Shows items in a RecyclerView through ListAdapter's diffing, creating a SelectAppViewHolder for
 * every view type and giving each holder the shared view model and action handler.
 */
package bookmark3

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModel
import app.flow.DiffCallback
import app.analytics.DelegatingHandler
import app.common.viewholder.StellaViewHolder

class SelectAppAdapter(val viewModel: BookmarkSelectAppViewModel, val actions: DelegatingHandler) : ListAdapter<Any, RecyclerView.ViewHolder>(
    DiffCallback(3)
) {
    /**
     * Casts every holder to StellaViewHolder and hands it the list item at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder as StellaViewHolder).bind(getItem(position)) }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { return SelectAppViewHolder(parent, viewModel, actions) }
}
