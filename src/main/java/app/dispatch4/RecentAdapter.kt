/*
 * Paging adapter for recent-game rows. Every row gets a RecentViewHolder2 built with the shared
 * TaggedHandler and lifecycle owner. On bind, the holder gets a MultiHandler over this adapter and
 * itself and is registered as its own view's attach listener. onViewRecycled undoes both steps.
 */
package app.dispatch4

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import app.consent3.MultiHandler
import app.flow.DiffCallback
import app.task.TaggedHandler
import com.samsung.android.game.gamehome.app_domain.model.RecentModel

class RecentAdapter2(
    val actions: TaggedHandler,
    private val lifecycleOwner: LifecycleOwner
) : PagingDataAdapter<RecentModel, RecentViewHolder2>(DiffCallback(13)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder2 {
        return RecentViewHolder2(parent, actions, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecentViewHolder2, position: Int) {
        val model = b(position)
        // A null result for the position leaves the holder unbound, with no callback and no attach
        // listener.
        if (model != null) {
            holder.bind(model)
            holder.boundCallback = MultiHandler(25, this, holder)
            holder.itemView.addOnAttachStateChangeListener(holder)
        }
    }

    override fun onViewRecycled(holder: RecentViewHolder2) {
        super.onViewRecycled(holder)
        holder.itemView.removeOnAttachStateChangeListener(holder)
        holder.boundCallback = null
    }
}
