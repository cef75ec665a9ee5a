package com.samsung.android.game.gamehome.app.main.mygames.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.MainContentsMyGamesCardBinding
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesDiffCallback
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesListener
import com.samsung.android.game.gamehome.app.main.mygames.model.MyGamesCardModel
import app.foryou.SpacingItemDecoration
import app.foryou.SwitchableAccessibilityDelegate
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.ViewBinderAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import kotlinx.coroutines.flow.combine

/**
 * The My Games card of the main list: its header opens My Games, its inner list shows the recent
 * games in the landscape or the portrait item layout, as the card's layout flow says.
 */
class MainMyGamesCardViewBinder(
    val actions: MyGamesListener,
    val onHeaderClick: () -> Unit,
) : ViewHolderStateBinder<MyGamesCardModel, MainContentsMyGamesCardBinding>() {

    var adapter: ViewBinderAdapter? = null

    override fun bindData(viewHolder: Bindable, data: MyGamesCardModel) {
        (ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardBinding).header.apply {
            setOnClickListener { onHeaderClick() }
            val enterToSeeAll = context.getString(R.string.main_home_my_games_card_header)
            val viewMore = context.getString(R.string.view_more)
            // Joins the two strings with a comma. For example, the headers "My games" and "View
            // more" give "My games, View more".
            val contentDescription = "$enterToSeeAll, $viewMore"
            accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            this.contentDescription = contentDescription
        }

        // Binds once right away with the current layout; a null value counts as false, so the
        // portrait item layout is used until the observed flow emits.
        bindCardItems(viewHolder, data.isLandscapeItemLayout.value ?: false, data)

        // Rebinds the card items whenever the observed layout or the games change
        viewHolder.scopeOf().launch {
            data.isLandscapeItemLayout.combine(data.itemList) { isLandscape, _ -> isLandscape ?: false }.collect { isLandscape ->
                bindCardItems(viewHolder, isLandscape, data)
            }
        }
    }

    fun bindCardItems(
        viewHolder: Bindable,
        isLandscape: Boolean,
        data: MyGamesCardModel,
    ) {
        // True selects the landscape item and false the portrait one. Both get the same listener,
        // position and tracking ids (the card's slot id is its id).
        val viewBinder = when (isLandscape) {
            true -> GameCardViewBinder(actions, false, data.displayOrder, data.displayOrder, data.rcuId, data.algoId, data.loopback, data.utmInfo, data.id, data.pcAlgoId)
            false -> GameCardPortraitViewBinder(actions, false, data.displayOrder, data.displayOrder, data.rcuId, data.algoId, data.loopback, data.utmInfo, data.id, data.pcAlgoId)
        }

        // Builds the adapter of the card's inner recycler view
        val builder = RecyclerViewBuilder((ItemViewBinder2.bindingOf(viewHolder) as MainContentsMyGamesCardBinding).recyclerView)
        builder.setHorizontalLinear(false)
        builder.diffCallback = MyGamesDiffCallback()
        builder.registerViewBinder(viewBinder)
        builder.addItemDecoration(SpacingItemDecoration(15))
        builder.bindLifecycle((viewHolder as BindableViewHolder).adapter.lifecycleOwner)
        // Every call builds a new adapter and overwrites this reference, so it always points to
        // the adapter from the last bind.
        adapter = builder.buildViewBinderAdapter().also { it.submitList(data.itemList.value) }
    }
}
