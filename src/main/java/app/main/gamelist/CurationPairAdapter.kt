/*
 * Binds a curation card whose inner list shows the card's games two at a time. After the shared
 * helper calls fill the card, apply its highlight and set the list padding, bindData splits the
 * Landscape4Item's items into GameGroup pairs. It gives those pairs to the card's inner recycler,
 * where GameGroupAdapter draws each pair using the card's position and rcuId.
 */
package app.main.gamelist

import app.foryou.SpacingItemDecoration
import app.gamelist.GameDisplayItem
import app.gamelist.Landscape4Item
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
internal class CurationPairAdapter(private val actions: GameCardTracker) :
    ViewHolderStateBinder<Landscape4Item, MainContentsCurationCardViewBinding>() {
    override fun bindData(viewHolder: Bindable, data: Landscape4Item) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, data)
        CurationCardBindHelper.playHighlightEffect(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, viewHolder.scopeOf(), data)
        CurationCardBindHelper.applyListPadding(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, data)
        val binding2 = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding
        val itemList = data.itemList
        // Group the items in pairs, one group per list entry
        val groupedList = LinkedHashMap<Int, ArrayList<GameDisplayItem>>()
        for (entity in itemList.mapIndexed { index, item ->
            Pair(
                index,
                item
            )
        }) {
            // The index divided by 2 gives the pair key. With 5 items, indices 0-1, 2-3 and 4 form
            // keys 0, 1 and 2, so the last group holds one item and GameGroupAdapter hides its
            // empty second slot.
            val groupKey = entity.first / 2
            // Reuses the list already stored for this key, or creates one and stores it before the
            // first add.
            val groupList = groupedList[groupKey].takeIf { it != null } ?: ArrayList<GameDisplayItem>().also {
                groupedList[groupKey] = it
            }
            groupList.add(entity.second)
        }
        val recyclerViewData = groupedList.map { GameGroup(it.value) }
        RecyclerViewBuilder(binding2.recyclerView).apply {
            registerViewBinder(GameGroupAdapter(actions, data.position, data.rcuId))

            addItemDecoration(
                SpacingItemDecoration(
                    4,
                )
            )

            setHorizontalLinear(false)
            bindLifecycle((viewHolder as BindableViewHolder).adapter.lifecycleOwner)
            setDataList(recyclerViewData)
        }
    }
}
