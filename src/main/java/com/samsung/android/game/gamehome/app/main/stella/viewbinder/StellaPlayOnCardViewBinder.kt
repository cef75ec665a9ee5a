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
import evvevex.lib.recyclerview.a
import evvevex.lib.recyclerview.c_2
import evvevex.lib.recyclerview.e
import evvevex.lib.recyclerview.k_2
import evvevex.lib.recyclerview.m_2
import evvevex.lib.recyclerview.t_2
import app.mygames.action.LayoutChangeListener
import app.support.FlowCollectorCase

class StellaPlayOnCardViewBinder(
    private val callbacks: MainContentsCardActions,
) : c_2<StellaPlayOnCardState, MainContentsPlayOnBinding>() {
    private var itemAdapter: k_2? = null
    /**
     * Keyed by RecyclerView so a recycled view carries at most one layout listener across repeated
     * binds.
     */
    private val layoutListeners = LinkedHashMap<View, View.OnLayoutChangeListener>()

    override fun f(viewHolder: t_2, data: Any) {
        val state = data as StellaPlayOnCardState
        val recyclerView = (viewHolder.e() as MainContentsPlayOnBinding).recyclerView

        // Remove the previous layout listener of this RecyclerView
        layoutListeners.remove(recyclerView)?.let {
            recyclerView.removeOnLayoutChangeListener(it)
        }

        // The listener from an earlier bind of this same view is removed above, so rebinding
        // replaces the listener instead of stacking a new one.
        val listener = LayoutChangeListener(recyclerView, 6)
        recyclerView.addOnLayoutChangeListener(listener)
        layoutListeners[recyclerView] = listener

        // Header click handlers
        (viewHolder.e() as MainContentsPlayOnBinding).headerText.setOnClickListener(StellaClickHandler(this, 0))
        (viewHolder.e() as MainContentsPlayOnBinding).headerNextButton.setOnClickListener(StellaClickHandler(this, 1))

        // RecyclerView setup
        val builder = m_2((viewHolder.e() as MainContentsPlayOnBinding).recyclerView)
        builder.b(GameCardAdapter(callbacks))
        builder.b(ButtonAdapter(callbacks))
        builder.e(false)
        builder.a(SpacingItemDecoration(16))
        // A new adapter is built on every bind and replaces the reference kept from the previous
        // bind.
        itemAdapter = builder.c()

        // Data observation
        h(viewHolder).a {
            // Emits again when either the list or showButton changes; nothing is collected until
            // both flows have produced a value.
            combine(state.itemList, state.showButton) { list, showButton -> Pair(list, showButton) }
                .collect(FlowCollectorCase(23, this@StellaPlayOnCardViewBinder, viewHolder))
        }
    }

    /**
     * Undoes bind: removes this view's listener and drops the adapter, so a recycled holder keeps
     * neither.
     */
    override fun i(viewHolder: t_2) {
        val recyclerView = (viewHolder.e() as MainContentsPlayOnBinding).recyclerView

        layoutListeners.remove(recyclerView)?.let {
            recyclerView.removeOnLayoutChangeListener(it)
        }

        itemAdapter = null
    }
}
