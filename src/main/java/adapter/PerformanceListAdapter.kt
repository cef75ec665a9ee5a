/*
 * Shows a list of PerformanceRow items. Each row loads the app's icon and label by package name,
 * and shows a text and a background picked from its performance level. A tap passes the row's
 * current adapter position to the listener. DiffUtil treats rows as the same item when the package
 * names match, and rebinds a row when its level, frame or low-resolution flag changes.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import listener.ListItemListener
import model.PerformanceRow

/**
 * The performance list (app/performance/PerformanceFragment), the half of the R8-merged RecentCollapseAdapter that
 * takes a ListItemListener: one row a game, with its icon, name and performance level as the Koin-era
 * ui/performance/PerformanceViewBinder shows them; a tap reports the row's position.
 */
class PerformanceListAdapter(private val listener: ListItemListener) :
    ListAdapter<PerformanceRow, PerformanceListAdapter.RowHolder>(DIFF) {

    /**
     * Looks up the three views once for each holder, so binding a recycled row does not search the
     * layout again.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.game_icon)
        val title: TextView = view.findViewById(R.id.game_title)
        val performance: TextView = view.findViewById(R.id.game_performance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val holder = RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.performance_row, parent, false))
        // The listener is attached once, when the holder is made, not on each bind. It reads the
        // position at tap time, so a recycled holder reports its current row.
        holder.itemView.setOnClickListener {
            // The position is NO_POSITION while the row is being removed or before a pending
            // change is laid out, and such taps are dropped.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClicked(holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val app = getItem(position).app
        ImageLoader.loadAppIcon(holder.icon, app.packageName)
        holder.title.text = PackageUtil.getLabel(holder.itemView.context, app.packageName)
        // Any level other than SAVE_POWER or NORMAL gets the performance text. The when below must
        // keep the same branches so that the text and the background always match.
        when (app.performanceLevel) {
            PerformanceMode.SAVE_POWER -> holder.performance.setText(R.string.performance_focus_on_power_saving)
            PerformanceMode.NORMAL -> holder.performance.setText(R.string.performance_balanced)
            else -> holder.performance.setText(R.string.performance_forcus_on_performance)
        }
        holder.performance.setBackgroundResource(
            when (app.performanceLevel) {
                PerformanceMode.SAVE_POWER -> R.drawable.shape_performance_each_item_value_background_save
                PerformanceMode.NORMAL -> R.drawable.shape_performance_each_item_value_background
                else -> R.drawable.shape_performance_each_item_value_background_high
            }
        )
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PerformanceRow>() {
            // Two rows with the same package name count as one item, whatever their other fields
            // are.
            override fun areItemsTheSame(oldItem: PerformanceRow, newItem: PerformanceRow) =
                oldItem.app.packageName == newItem.app.packageName

            // Frame and the low-resolution flag are not drawn in onBindViewHolder, but a change in
            // either still counts as new content and rebinds the row.
            override fun areContentsTheSame(oldItem: PerformanceRow, newItem: PerformanceRow) =
                oldItem.app.performanceLevel == newItem.app.performanceLevel && oldItem.app.frame == newItem.app.frame &&
                    oldItem.app.isLowResolution == newItem.app.isLowResolution
        }
    }
}
