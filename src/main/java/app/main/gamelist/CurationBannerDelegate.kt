/*
 * Binds a Square3Item to a curation card. Shared helper calls fill the card, run its highlight
 * effect and set list padding. The card's inner RecyclerView is then rebuilt as a non-horizontal
 * linear list of the item's games, with each row bound by GameListItemDelegate. That inner list is
 * tied to the outer adapter's lifecycle owner, so the holder passed in must be a
 * BindableViewHolder or the cast throws.
 */
package app.main.gamelist

import app.gamelist.Square3Item
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
/**
 * Square3 Curation 아이템
 */
class CurationBannerDelegate(private val actions: GameCardTracker) : ViewHolderStateBinder<Square3Item, MainContentsCurationCardViewBinding>() {
    override fun bindData(viewHolder: Bindable, item: Square3Item) {
        // Every helper call re-fetches and re-casts the holder's binding, and each cast expects
        // MainContentsCurationCardViewBinding; any other layout makes the cast throw.
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, item)
        CurationCardBindHelper.playHighlightEffect(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, viewHolder.scopeOf(), item)
        CurationCardBindHelper.applyListPadding(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, item)
        // 게임 리스트
        RecyclerViewBuilder((ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding).recyclerView)
                .registerViewBinder(GameListItemDelegate(actions, item.sectionId, item.rcuId))
                .addItemDecoration(app.foryou.SpacingItemDecoration(6))
                .setHorizontalLinear(false)
                .bindLifecycle((viewHolder as BindableViewHolder).adapter.lifecycleOwner)
                .setDataList(item.itemList)
    }
}
