/*
 * Binds a Portrait3Item to the same curation card layout that the Square3 binder uses. The helper
 * fills the card, plays the highlight effect and applies list padding. The card's RecyclerView
 * then shows the item's games through GameItemDelegate, which gets the card's sectionId for its
 * impression logging. The nested list follows the outer adapter's lifecycle owner, so the holder
 * must be a BindableViewHolder.
 */
package app.main.gamelist

import app.foryou.SpacingItemDecoration
import app.gamelist.Portrait3Item
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
/**
 * 포트레이트3 Curation 아이템
 */
class CurationItemDelegate(private val actions: GameCardTracker) : ViewHolderStateBinder<Portrait3Item, MainContentsCurationCardViewBinding>() {
    override fun bindData(viewHolder: Bindable, item: Portrait3Item) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, item)
        CurationCardBindHelper.playHighlightEffect(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, viewHolder.scopeOf(), item)
        CurationCardBindHelper.applyListPadding(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, item)
        // 게임 리스트
        RecyclerViewBuilder((ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding).recyclerView)
                .registerViewBinder(GameItemDelegate(actions, item.sectionId, item.rcuId))
                .addItemDecoration(SpacingItemDecoration(5))
                .setHorizontalLinear(false)
                .bindLifecycle((viewHolder as BindableViewHolder).adapter.lifecycleOwner)
                .setDataList(item.itemList)
    }
}
