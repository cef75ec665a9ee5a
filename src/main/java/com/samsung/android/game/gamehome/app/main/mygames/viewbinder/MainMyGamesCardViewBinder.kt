package com.samsung.android.game.gamehome.app.main.mygames.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.MainContentsMyGamesCardBinding
import app.consent.BlocklistStoreLegacy
import app.foryou.SpacingItemDecoration
import app.foryou.SwitchableAccessibilityDelegate
import app.helper.AppHelper
import evvevex.lib.recyclerview.b_2
import evvevex.lib.recyclerview.c_2
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.k_2
import evvevex.lib.recyclerview.m_2
import evvevex.lib.recyclerview.t_2
import evvevex.lib.recyclerview.u_2
import app.flow.ViewClickListener
import ui.mygames.GameCompactItem
import ui.mygames.GameListItem
import app.recommend.RecommendationInfo

class MainMyGamesCardViewBinder(
    val viewModel: BlocklistStoreLegacy,
) : c_2<RecommendationInfo, MainContentsMyGamesCardBinding>() {

    var adapter: k_2? = null

    override fun f(viewHolder: t_2, data: RecommendationInfo) {
        (g_2.e(viewHolder) as MainContentsMyGamesCardBinding).header.apply {
            setOnClickListener(ViewClickListener(this@MainMyGamesCardViewBinder, 21))
            val enterToSeeAll = context.getString(R.string.main_home_my_games_card_header)
            val viewMore = context.getString(R.string.view_more)
            // Joins the two strings with a comma. For example, the headers "My games" and "View
            // more" give "My games, View more".
            val contentDescription = "$enterToSeeAll, $viewMore"
            accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            this.contentDescription = contentDescription
        }

        // Binds once right away with the current layout; a null value counts as false, so the
        // compact item layout is used until the observed flow emits.
        bindCardItems(viewHolder, data.thirdSlot.listLayout.value ?: false, data.rank, data.position, data.rcuId, data.algoId, data.loopback, data.utmInfo, data.itemId, data.pcAlgoId)

        // Rebinds the card items whenever the observed layout changes
        b_2.a(h(viewHolder)) {
            // Each emitted value rebuilds the inner list with the emitted layout. The ranking and
            // tracking fields are still taken from the same data item.
            viewModel.observeItemList(data).collect { isVertical ->
                bindCardItems(viewHolder, isVertical, data.rank, data.position, data.rcuId, data.algoId, data.loopback, data.utmInfo, data.itemId, data.pcAlgoId)
            }
        }
    }

    fun bindCardItems(
        viewHolder: t_2,
        isVertical: Boolean,
        rank: Int,
        position: Int,
        rcuId: String?,
        algoId: String?,
        loopback: String?,
        utmInfo: String?,
        itemId: String?,
        pcAlgoId: String?
    ) {
        // True selects GameListItem and false selects GameCompactItem. Both get the same view
        // model, rank, position and tracking ids.
        val viewBinder = when (isVertical) {
            true -> GameListItem(viewModel, rank, position, rcuId, algoId, loopback, utmInfo, itemId, pcAlgoId)
            false -> GameCompactItem(viewModel, rank, position, rcuId, algoId, loopback, utmInfo, itemId, pcAlgoId)
        }

        // Builds the adapter of the card's inner recycler view
        val builder = m_2((g_2.e(viewHolder) as MainContentsMyGamesCardBinding).recyclerView)
        builder.e(false)
        builder.d = AppHelper()
        builder.b(viewBinder)
        builder.a(SpacingItemDecoration(15))
        builder.h((viewHolder as u_2).i.k)
        // Every call builds a new adapter and overwrites this reference, so it always points to
        // the adapter from the last bind.
        adapter = builder.c()
    }
}
