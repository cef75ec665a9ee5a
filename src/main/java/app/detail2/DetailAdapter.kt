/*
 * Feeds a RecyclerView in one of two modes, fixed by adapterType at construction. In GALAXY_TYPE
 * mode each item is a DetailInfo whose viewType picks one of nine holders in onCreateViewHolder,
 * and binding goes through the shared StellaViewHolder.bind. In any other mode every row is a
 * YouTubeViewHolder bound with a VideoAndScreenShot. Every override checks the mode again, so
 * submitted items must match it or the casts throw ClassCastException.
 */
package app.detail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.viewholder.ScopedViewHolder
import app.common.viewholder.StellaViewHolder
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.VideoAndScreenShot
import app.flow.DiffCallback
import app.library.addapps.ItemListAdapter
import app.playlog.dashboard.PlayLogDetailAdapter
import bookmark3.SelectAppViewHolder
import app.ui.binding2.DetailDescriptionItemBinding
import com.samsung.android.game.gamehome.databinding.DetailFooterItemViewBinding
import com.samsung.android.game.gamehome.databinding.DetailPlayTimeItemViewBinding
import com.samsung.android.game.gamehome.databinding.DetailStoreRankingItemViewBinding
import com.samsung.android.game.gamehome.databinding.DetailVideoScreenShotItemViewBinding
import com.samsung.android.game.gamehome.app.detail.DetailActions
import com.samsung.android.game.gamehome.app.detail.adapter.DetailOverviewViewHolder

/**
 * lifecycleOwner and detailActions are only passed on to the holders that need them; adapterType
 * never changes after construction, so one instance serves one mode.
 */
class DetailAdapter(private val lifecycleOwner: LifecycleOwner,
    private val detailActions: DetailActions, private val adapterType: Int)
    : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback(
    if (adapterType == OTHER_TYPE) 16 else 14)) {

    /**
     * In other modes the default view type 0 is returned for every position, and
     * onCreateViewHolder ignores viewType there.
     */
    override fun getItemViewType(position: Int) = when (adapterType) {
        GALAXY_TYPE -> (getItem(position) as DetailInfo).viewType
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            // This unchecked cast means every holder made for GALAXY_TYPE must extend
            // StellaViewHolder; the item goes in untyped, and the holders here return early on
            // items of the wrong type.
            GALAXY_TYPE -> (holder as StellaViewHolder).bind(getItem(position))
            else -> (holder as YouTubeViewHolder).bind(getItem(position) as VideoAndScreenShot)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (adapterType) {
        GALAXY_TYPE -> {
            // viewType values 0 to 8 each map to one holder, and RankingHolder is reused for three
            // layouts told apart by its second argument; any other value throws
            // IndexOutOfBoundsException.
            when (viewType) {
                0 -> DetailOverviewViewHolder(parent, detailActions)
                1 -> PlayTimeViewHolder(DetailPlayTimeItemViewBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false), 1)
                2 ->
                    DailyPlayTimeHolder(parent, ItemListAdapter(detailActions), detailActions)

                3 -> RankingHolder(DetailStoreRankingItemViewBinding.inflate(LayoutInflater.from(parent.context), parent,false), 2)
                4 -> SelectAppViewHolder(parent, lifecycleOwner, detailActions)
                5 -> RankingHolder(DetailDescriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent,false), 0)
                6 -> GalaxyGamersViewHolder(parent, detailActions)
                7 -> PlayLogDetailAdapter(parent, detailActions)
                8 -> RankingHolder(DetailFooterItemViewBinding.inflate(LayoutInflater.from(parent.context), parent,false), 1)
                else -> throw IndexOutOfBoundsException()
            }
        }

        else -> {
            val v = DetailVideoScreenShotItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            YouTubeViewHolder(v, lifecycleOwner, detailActions)
        }
    }

    /**
     * Only in GALAXY_TYPE mode does the base recycling run first and then a ScopedViewHolder get
     * cancelScopes called with its binding; video rows only get the base recycling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (adapterType == GALAXY_TYPE) {
            true -> (holder as StellaViewHolder).run {
                super.onViewRecycled(this)
                if (this is ScopedViewHolder) this.cancelScopes(binding)
            }

            else -> super.onViewRecycled(holder)
        }
    }

    companion object {
        /**
         * Values for adapterType; anything other than GALAXY_TYPE takes the video and screenshot
         * path.
         */
        const val GALAXY_TYPE = 0
        const val OTHER_TYPE = 1
    }
}
