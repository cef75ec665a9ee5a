/*
 * Binds play-time rows through a ListAdapter typed Any, and each item is cast to PlayTimeListItem
 * in bind and diff, so the list must hold nothing else. Taps and long presses go to
 * PlayTimeActions. The check box's visibility is read from the view model at bind time rather than
 * from the item.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.playtime.PlayTimeViewModel
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import listitem.PlayTimeListItem

/**
 * The play-time list (app/playtime/PlayTimeFragment): one row a game with its icon, name and total
 * play time; in selection mode each row shows its check box. Rows redraw when the mode changes.
 */
class PlayTimeAdapter(
    private val actions: PlayTimeActions,
    private val viewModel: PlayTimeViewModel,
    lifecycleOwner: LifecycleOwner,
) : ListAdapter<Any, PlayTimeAdapter.Holder>(Diff) {

    init {
        // Selection mode isn't part of any item, so DiffUtil sees no change when it flips; this
        // full rebind updates every row's check box.
        viewModel.selectionMode.observe(lifecycleOwner) { notifyDataSetChanged() }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.findViewById(R.id.checkbox)
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val time: TextView = view.findViewById(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.play_time_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position) as PlayTimeListItem
        val game = item.game
        // Visibility and checked state are set on every bind because holders are reused for other
        // rows.
        holder.checkbox.visibility = if (viewModel.isSelectionMode()) View.VISIBLE else View.GONE
        holder.checkbox.isChecked = item.selected
        val iconUrl = game.gameIconUrl
        // An uninstalled game uses its icon URL when it has one; otherwise the package's own icon
        // is loaded.
        if (game.isInstalled() || iconUrl == null) {
            AppIconLoader.loadAppIcon(holder.icon, game.packageName)
        } else {
            AppIconLoader.loadUrl(holder.icon, iconUrl)
        }
        holder.title.text = game.gameName
        // Negative totals are clamped to zero before formatting.
        holder.time.text = TimeFormatter.formatDuration(game.totalPlayTime.coerceAtLeast(0L))
        holder.itemView.setOnClickListener { actions.onItemClick(item) }
        holder.itemView.setOnLongClickListener { actions.onItemLongClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match by package name, so a game keeps its row as its data changes.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as PlayTimeListItem).game.packageName == (newItem as PlayTimeListItem).game.packageName

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
