/*
 * A constructor's handler type alone fixes the DiffCallback mode and the viewType field. That
 * field, not RecyclerView's view type argument, drives holder creation, the item casts in binding
 * and the search-list payload path, so one instance only ever produces one holder type. Submitted
 * items must match the list picked by the handler, or the casts throw ClassCastException.
 */
package app.library.addapps

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DelegatingHandler
import app.benefit.BenefitViewHolder
import app.ui.binding2.CategoryTabItemBinding
import com.samsung.android.game.gamehome.databinding.DetailDailyPlayTimeItemViewBinding
import app.category.list.CategoryEmptyViewHolder
import app.category.list.CategoryInfo
import com.samsung.android.game.gamehome.app.category.CategoryItemClickListener
import com.samsung.android.game.gamehome.app.detail.DetailActions
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingViewHolder
import com.samsung.android.game.gamehome.app.ranking.RankingListActions
import app.consent.OneTrustDataAdapter
import com.samsung.android.game.gamehome.app.detail.model.DailyPlayTimeInfo
import app.flow.DiffCallback
import app.migration.StyleHolder
import app.game.model.BenefitItem
import playlog.PlayLogDetailAdapter
import ui.playtime.PlayTimeBinder
import app.model.recommend.RankingItem
import app.common.viewholder.StellaViewHolder

// One adapter class serving several lists; viewType selects the list and actions its handler.
class ItemListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Overload resolution picks the list; for example, passing a DetailActions gives viewType 3
     * and DiffCallback(17).
     */
    constructor(actions: SearchQueryState) : super(DiffCallback(2)) { viewType = 0; this.actions = actions }
    constructor(actions: OneTrustDataAdapter) : super(DiffCallback(4)) { viewType = 1; this.actions = actions }
    constructor(actions: DelegatingHandler) : super(DiffCallback(7)) { viewType = 2; this.actions = actions }
    constructor(actions: DetailActions) : super(DiffCallback(17)) { viewType = 3; this.actions = actions }
    constructor(actions: RankingListActions) : super(DiffCallback(18)) { viewType = 4; this.actions = actions }
    constructor(actions: StyleHolder) : super(DiffCallback(20)) { viewType = 5; this.actions = actions }

    val viewType: Int
    val actions: Any

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> SearchResultHolder(parent, actions as SearchQueryState)
            1 -> PlayLogDetailAdapter(parent, actions as OneTrustDataAdapter)
            2 -> {
                val binding = CategoryTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryEmptyViewHolder(binding, actions as DelegatingHandler)
            }
            3 -> {
                val binding = DetailDailyPlayTimeItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The daily play time holder is built with 0 and does not receive actions.
                PlayTimeBinder(binding, 0)
            }
            4 -> GalaxyRankingViewHolder(parent, actions as RankingListActions)
            else -> BenefitViewHolder(parent, actions as StyleHolder)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            // Each full bind recomputes last; for example, with 5 items only position 4 gets true.
            // Because last is outside AppItem.equals, setting it does not disturb diffing.
            0 -> {
                (viewHolder as StellaViewHolder).bind(
                    (getItem(position) as AppItem).also { it.last = position == itemCount - 1 }
                )
            }
            // The item must be non-null, or !! throws.
            1 -> (viewHolder as StellaViewHolder).bind(getItem(position)!!)
            2 -> {
                viewHolder as CategoryEmptyViewHolder
                val item = getItem(position) as CategoryInfo
                val textView = viewHolder.binding.textView
                textView.text = item.entity.getCategoryTitle()
                textView.isSelected = item.isSelected
                // Selected tabs use style 1, bold, and others use 0, normal; a failure creating
                // the font is swallowed and the previous typeface stays.
                runCatching {
                    textView.typeface = Typeface.create("sec", if (item.isSelected) 1 else 0)
                }
                // A new click listener is set on each bind, replacing the one from the holder's
                // previous item.
                textView.setOnClickListener(CategoryItemClickListener(viewHolder, item))
            }
            3 -> {
                viewHolder as PlayTimeBinder
                viewHolder.bindPlayTime(getItem(position) as DailyPlayTimeInfo)
            }
            // A null item binds nothing, leaving the holder's previous content.
            4 -> {
                viewHolder as GalaxyRankingViewHolder
                (getItem(position) as RankingItem?)?.let { viewHolder.bind(it) }
            }
            else -> {
                viewHolder as BenefitViewHolder
                viewHolder.bindItem(getItem(position) as BenefitItem)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (viewType) {
            0 -> {
                viewHolder as StellaViewHolder
                // AddAppsCallback sends this payload on each query change; only the title
                // highlight is redrawn, though last is still recomputed.
                if (payloads.contains("PAYLOAD_QUERY_TEXT_CHANGED")) {
                    val item = (getItem(position) as AppItem).also { it.last = position == itemCount - 1 }
                    (viewHolder as? SearchResultHolder)?.highlightTitle(item)
                } else {
                    // Without the payload, the base adapter falls through to the full two-argument
                    // bind.
                    super.onBindViewHolder(viewHolder, position, payloads)
                }
            }
            else -> super.onBindViewHolder(viewHolder, position, payloads)
        }
    }
}
