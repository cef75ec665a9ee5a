package com.samsung.android.game.gamehome.app.mygames.addapps

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder

/**
 * Adapter for displaying a list of [AppItem] objects in a RecyclerView within the Library Add App feature.
 *
 * @param actions Interface to handle search and selection query events.
 */
class AddAppsAdapter(private val actions: LibraryAddAppFragment.QueryState) : ListAdapter<AppItem, BindableViewHolder>(DIFF_CB) {

    companion object {
        // DiffUtil Callback for optimizing RecyclerView's updates
        private val DIFF_CB = object : DiffUtil.ItemCallback<AppItem>() {
            // Rows are matched by package name, so a row whose label or selection changes is
            // updated in place rather than removed and inserted again.
            override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
                // Items are the same if they share the same package name
                return (oldItem.packageName == newItem.packageName)
            }

            override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
                // Contents are the same if the items are equal
                return (oldItem == newItem)
            }
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * The view model hands the same items on in each list, so the diff never rebinds the former
     * last row; it is rebound here once rows follow it, so that its divider shows again.
     */
    override fun onCurrentListChanged(previousList: List<AppItem>, currentList: List<AppItem>) {
        val formerLast = currentList.indexOf(previousList.lastOrNull() ?: return)
        if (formerLast in 0 until currentList.size - 1) notifyItemChanged(formerLast)
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int, payloads: MutableList<Any>) {
        // Bind the item using payloads for more granular updates
        bindItemWithPayloads(holder, position, payloads)
    }

    /**
     * Helper function to bind data to the view holder.
     *
     * @param holder Bindable view holder for the item.
     * @param position Position of the item in the RecyclerView.
     */
    private fun bindItem(holder: BindableViewHolder, position: Int) {
        val item = getItem(position)
        // Only the last row gets isAdded = true, and the view holder hides that row's divider.
        // With 5 items, only position 4 is flagged. The flag is recomputed on every bind because
        // the last position moves as the list changes.
        item.isAdded = (position == itemCount - 1)
        holder.bind(item)
    }

    /**
     * Helper function to bind data to the view holder with payloads for more granular updates.
     *
     * @param holder Bindable view holder for the item.
     * @param position Position of the item in the RecyclerView.
     * @param payloads Payloads for updating partial data.
     */
    private fun bindItemWithPayloads(holder: BindableViewHolder, position: Int, payloads: MutableList<Any>) {
        // A query-text payload rebinds only the title, leaving the checkbox, icon and click
        // listener as they are. The last-row flag is still refreshed first.
        if (payloads.contains("PAYLOAD_QUERY_TEXT_CHANGED")) {
            val item = getItem(position)
            item.isAdded = (position == itemCount - 1)
            (holder as? AddAppViewHolder)?.bindTitle(item)
        } else {
            // Any other payload falls back to the default RecyclerView behaviour, which does a
            // full bind through onBindViewHolder(holder, position).
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * There is a single row type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddAppViewHolder {
        // Create a new ViewHolder for this adapter
        return AddAppViewHolder(parent, actions)
    }
}
