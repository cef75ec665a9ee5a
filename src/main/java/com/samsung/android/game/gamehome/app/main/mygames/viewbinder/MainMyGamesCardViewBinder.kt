package com.samsung.android.game.gamehome.app.main.mygames.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.MainContentsMyGamesCardBinding
import app.consent.BlocklistStoreLegacy
import app.foryou.SpacingItemDecoration
import app.foryou.SwitchableAccessibilityDelegate
import app.helper.AppHelper
import evvevex.lib.recyclerview.ViewHolderScope
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.ViewBinderAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import app.flow.ViewClickListener
import ui.mygames.GameCompactItem
import ui.mygames.GameListItem
import app.recommend.RecommendationInfo

class MainMyGamesCardViewBinder(
    val viewModel: BlocklistStoreLegacy,
) : ViewHolderStateBinder<RecommendationInfo, MainContentsMyGamesCardBinding>() {

    var adapter: ViewBinderAdapter? = null

    override fun bindData(viewHolder: Bindable, data: RecommendationInfo) {
        (ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardBinding).header.apply {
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
        viewHolder.scopeOf().launch {
            // Each emitted value rebuilds the inner list with the emitted layout. The ranking and
            // tracking fields are still taken from the same data item.
            viewModel.observeItemList(data).collect { isVertical ->
                bindCardItems(viewHolder, isVertical, data.rank, data.position, data.rcuId, data.algoId, data.loopback, data.utmInfo, data.itemId, data.pcAlgoId)
            }
        }
    }

    fun bindCardItems(
        viewHolder: Bindable,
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
        val builder = RecyclerViewBuilder((ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardBinding).recyclerView)
        builder.setHorizontalLinear(false)
        builder.diffCallback = AppHelper()
        builder.registerViewBinder(viewBinder)
        builder.addItemDecoration(SpacingItemDecoration(15))
        builder.bindLifecycle((viewHolder as BindableViewHolder).adapter.lifecycleOwner)
        // Every call builds a new adapter and overwrites this reference, so it always points to
        // the adapter from the last bind.
        adapter = builder.buildViewBinderAdapter()
    }
}
