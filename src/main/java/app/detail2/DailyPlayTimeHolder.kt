/*
 * Binds the daily play time section of a detail screen. bind accepts only DetailDailyPlayTimeInfo.
 * With a non-empty list, it wires the shared adapter, a ContentsScrollListener and a
 * GallerySnapHelper into a horizontal RecyclerView, shows the list, line and legend, and gives the
 * list to the adapter. With an empty list, it hides them and shows a not-available message
 * instead. onViewAttached works apart from bind: it sends a TIMELINE_EXPAND analytics event tagged
 * with the package name from the fragment's arguments.
 */
package app.detail2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsKeys
import app.common.viewholder.LifecycleViewHolder
import com.samsung.android.game.gamehome.app.detail.model.DetailDailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import app.library.addapps.ItemListAdapter
import app.support.ContentsScrollListener
import app.ui.binding2.DetailDailyPlayTimeViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailActions

class DailyPlayTimeHolder(
    parent: ViewGroup,
    val dailyPlayAdapter: ItemListAdapter,
    val detailActions: DetailActions
) : LifecycleViewHolder(
    DetailDailyPlayTimeViewBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
    1
) {
    override fun bind(data: DetailInfo) {
        // Other DetailInfo subtypes leave every view as the previous bind set it.
        if (data !is DetailDailyPlayTimeInfo) {
            return
        }
        val binding = binding as DetailDailyPlayTimeViewBinding
        binding.header.title.text =
            binding.header.title.context.getString(R.string.detail_daily_play_time)

        val list = data.list
        val lineBinding = binding.timeLines
        val legendBinding = binding.legends

        if (list.isNotEmpty()) {
            with(binding.recyclerView) {
                adapter = dailyPlayAdapter
                // Each bind starts with no fling listener and no scroll listeners on this
                // RecyclerView, whatever earlier binds of this holder attached.
                onFlingListener = null
                clearOnScrollListeners()
                k(ContentsScrollListener(this@DailyPlayTimeHolder, 8))
                isNestedScrollingEnabled = false
                GallerySnapHelper().apply {
                    DecelerateInterpolator()
                    fallbackDistance = 100f
                    scale = 0.5f
                    snapPosition = 1
                    a(this@with)
                }
                // Horizontal with reverseLayout true, so item 0 sits at the end side: the right
                // edge in a left-to-right layout.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            }
            binding.recyclerView.visibility = View.VISIBLE
            lineBinding.horizontalLine.visibility = View.VISIBLE
            binding.message.visibility = View.GONE
            legendBinding.legend.visibility = View.VISIBLE
            // The list reaches the adapter only in this branch; the empty branch never calls the
            // adapter.
            dailyPlayAdapter.e(list)
        } else {
            // INVISIBLE rather than GONE keeps the RecyclerView's space in the layout while the
            // message is shown.
            binding.recyclerView.visibility = View.INVISIBLE
            lineBinding.horizontalLine.visibility = View.GONE
            binding.message.apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.detail_not_exist_daily_play_time)
            }
            legendBinding.legend.visibility = View.GONE
        }
    }

    /**
     * Reads the package name from the fragment's args and sends the event through detailLogger's
     * bigData; nothing here depends on bind having run.
     */
    override fun onViewAttached() {
        with(detailActions.fragment) {
            with(detailLogger) {
                val packageName = args.packageName
                val event = bigData.event(AnalyticsKeys.TIMELINE_EXPAND)
                event.setPackageName(packageName)
                event.send()
            }
        }
    }
}
