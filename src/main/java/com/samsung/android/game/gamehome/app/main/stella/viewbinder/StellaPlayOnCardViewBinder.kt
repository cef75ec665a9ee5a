/*
 * Binds a play-on card state to a list inside a view holder. Each bind replaces this binder's
 * layout listener on the RecyclerView and wires both header clicks to StellaClickHandler. It then
 * builds a fresh adapter with game card and button binders. It also collects the item list paired
 * with the showButton flag into FlowCollectorCase. Recycling removes the listener again and drops
 * the adapter reference, so the two methods must run as a bind/recycle pair.
 */
package com.samsung.android.game.gamehome.app.main.stella.viewbinder

import android.view.View
import game.card.StellaPlayOnCardState
import app.main.card.ButtonAdapter
import app.main.card.GameCardAdapter
import app.main.card.StellaClickHandler
import com.samsung.android.game.gamehome.app.main.MainContentsCardActions
import app.ui.binding2.MainContentsPlayOnBinding
import app.foryou.SpacingItemDecoration
import kotlinx.coroutines.flow.combine
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ViewBinderAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import app.mygames.action.LayoutChangeListener
import app.support.FlowCollectorCase

class StellaPlayOnCardViewBinder(
    private val callbacks: MainContentsCardActions,
) : ViewHolderStateBinder<StellaPlayOnCardState, MainContentsPlayOnBinding>() {
    private var itemAdapter: ViewBinderAdapter? = null
    /**
     * Keyed by RecyclerView, so each view has at most one listener registered by this binder at a
     * time.
     */
    private val layoutListeners = LinkedHashMap<View, View.OnLayoutChangeListener>()

    override fun bindData(viewHolder: Bindable, data: StellaPlayOnCardState) {
        val state = data as StellaPlayOnCardState
        // The binding is looked up again below for each view; all lookups come from the same view
        // holder.
        val recyclerView = (ItemViewBinder2.bindingOf(viewHolder) as MainContentsPlayOnBinding).recyclerView

        // Remove the previous layout listener of this RecyclerView
        layoutListeners.remove(recyclerView)?.let {
            recyclerView.removeOnLayoutChangeListener(it)
        }

        val listener = LayoutChangeListener(recyclerView, 6)
        recyclerView.addOnLayoutChangeListener(listener)
        // The stored listener is what onViewRecycled and the next bind remove; without it the
        // listener could not be detached.
        layoutListeners[recyclerView] = listener

        // Header click handlers
        (ItemViewBinder2.bindingOf(viewHolder) as MainContentsPlayOnBinding).headerText.setOnClickListener(StellaClickHandler(this, 0))
        (ItemViewBinder2.bindingOf(viewHolder) as MainContentsPlayOnBinding).headerNextButton.setOnClickListener(StellaClickHandler(this, 1))

        // RecyclerView setup
        val builder = RecyclerViewBuilder((ItemViewBinder2.bindingOf(viewHolder) as MainContentsPlayOnBinding).recyclerView)
        builder.registerViewBinder(GameCardAdapter(callbacks))
        builder.registerViewBinder(ButtonAdapter(callbacks))
        builder.setHorizontalLinear(false)
        builder.addItemDecoration(SpacingItemDecoration(16))
        // The field keeps only the most recently built adapter, so a bind on another view holder
        // replaces it.
        itemAdapter = builder.buildViewBinderAdapter()

        // Data observation
        viewHolder.scopeOf().launch {
            // combine emits a new pair whenever either flow emits, once both have emitted at least
            // once. For example, a new list with showButton still true yields Pair(newList, true).
            combine(state.itemList, state.showButton) { list, showButton -> Pair(list, showButton) }
                .collect(FlowCollectorCase(23, this@StellaPlayOnCardViewBinder, viewHolder))
        }
    }

    override fun onViewRecycled(viewHolder: Bindable) {
        val recyclerView = (ItemViewBinder2.bindingOf(viewHolder) as MainContentsPlayOnBinding).recyclerView

        // Without this removal, the recycled view would keep calling the old listener after it is
        // rebound to other data.
        layoutListeners.remove(recyclerView)?.let {
            recyclerView.removeOnLayoutChangeListener(it)
        }

        itemAdapter = null
    }
}
